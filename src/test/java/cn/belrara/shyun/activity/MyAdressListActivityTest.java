/*
 * Drives the my-address list reached from the Mine tab's profile screen, and the add and edit
 * screens it opens, checking rows, toasts and which row carries the default icon. Each test first
 * makes addresses on the server through the inherited address() helper, then calls open(), which
 * sets the addresses and list fields that row() and isDefault() read, so open() must come before
 * them. The default is judged from the pixel colour of each row's icon, which needs real bitmaps,
 * hence native graphics mode. Changes on other screens are seen by pausing and resuming the list
 * and waiting for its reload.
 */
package cn.belrara.shyun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.belrara.shyun.AppTestCase;
import cn.belrara.shyun.MainActivity;
import cn.belrara.shyun.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My addresses, reached from the Mine tab's profile: list, default, delete, add and edit. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyAdressListActivityTest extends AppTestCase {
    /**
     * Set by open(); null until then, so helpers that read it need open() called first.
     */
    private ActivityController<MyAdressListActivity> addresses;
    private View list;

    @Test
    public void theDefaultIsSetAndAnAddressDeletedFromTheList() {
        address("张三", "310101");
        address("李四", "310104");
        open("李四");
        // Each row shows the region names followed by the detail address, as the edit form shows
        // the two parts apart.
        assertTrue(texts(list).containsAll(List.of("张三", "13900000000", "上海市上海市黄浦区南京东路1号", "上海市上海市徐汇区南京东路1号")));
        // The address made first is the one shown as default.
        waitUntil(() -> isDefault("张三"));
        assertFalse(isDefault("李四"));

        // Tapping a row's icon makes that address the default and moves the red icon off the
        // previous one.
        click(row("李四").findViewById(R.id.iv_selected));
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()) && isDefault("李四"));
        assertFalse(isDefault("张三"));

        click(row("张三").findViewById(R.id.click_delete));
        // After a delete the list reloads, so the wait covers the removed row going and the other
        // staying.
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && !texts(list).contains("张三") && texts(list).contains("李四"));
    }

    @Test
    public void theSecondPageOfAddressesArrivesWhenScrolledTo() {
        // Eleven addresses are more than the first page holds, so secondPage() can check the next
        // page's arrival on scroll.
        for (int i = 0; i < 11; i++) address("张三" + i, "310101");
        open("张三0");
        secondPage(addresses.get(), list.findViewById(R.id.recyclerView));   // after both the screen's first loads
    }

    @Test
    public void anAddressIsAddedWithItsRegionFromThePickerAfterItsChecks() {
        open("我的地址");
        click(addresses.get(), R.id.click_add);
        AddAddressActivity add = next(addresses.get(), AddAddressActivity.class);
        // Parallel arrays: each save click is expected to fail on the first empty field, whose tip
        // is listed here, and that field is then filled; the checks run name, phone, region,
        // detail.
        String[] tips = {"收货人不能为空", "联系电话不能为空", "所在区域选择异常，请重新选择", "详细地址不能为空"};
        // 0 marks the region step, filled through the picker rather than an EditText.
        int[] fields = {R.id.et_name, R.id.et_phone, 0, R.id.et_address};
        String[] values = {"王五", "13700000000", null, "长宁路2号"};
        for (int i = 0; i < tips.length; i++) {
            click(add, R.id.click_save);
            assertEquals(tips[i], ShadowToast.getTextOfLatestToast());
            if (fields[i] != 0) ((EditText) add.findViewById(fields[i])).setText(values[i]);
            else pickRegion(add, "上海市", "上海市", "长宁区");
        }
        // The area text joins the three picked names with nothing between them.
        assertEquals("上海市上海市长宁区", ((TextView) add.findViewById(R.id.tv_area)).getText().toString());
        click(add, R.id.click_save);
        waitUntil(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the list makes it reload, bringing in the address added on the
        // other screen.
        addresses.pause().resume();
        // The new address, the only one, is expected to be shown as default.
        waitUntil(() -> texts(list).containsAll(List.of("王五", "13700000000", "上海市上海市长宁区长宁路2号")) && isDefault("王五"));
    }

    @Test
    public void anAddressIsEditedAndOnlyItsChangesAreKept() {
        address("张三", "310101");
        open("张三");
        tap(list, "上海市上海市黄浦区南京东路1号");
        EditAddressActivity edit = next(addresses.get(), EditAddressActivity.class);
        View form = edit.getWindow().getDecorView();
        // The edit form is prefilled with the address, the region and detail shown apart.
        assertTrue(texts(form).containsAll(List.of("修改地址", "张三", "13900000000", "上海市上海市黄浦区", "南京东路1号")));
        ((EditText) edit.findViewById(R.id.et_name)).setText("张小三");
        pickRegion(edit, "北京市", "北京市", "海淀区");
        click(edit, R.id.click_save);
        waitUntil(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        addresses.pause().resume();
        // Name and region changed while phone and detail address kept their old values.
        waitUntil(() -> texts(list).containsAll(List.of("张小三", "13900000000", "北京市北京市海淀区南京东路1号")));
    }

    /** Opens the list from the Mine tab's profile screen, once it shows that text. */
    private void open(String shown) {
        MainActivity main = startLoggedIn();
        tab(main, R.id.radio4);
        click(main, R.id.click_persondata);
        PersonDataActivity person = next(main, PersonDataActivity.class);
        click(person, R.id.click_adress);
        // The intent PersonDataActivity recorded is used to build the list, since Robolectric does
        // not start it.
        addresses = Robolectric.buildActivity(MyAdressListActivity.class, shadowOf(person).getNextStartedActivity()).setup();
        list = addresses.get().getWindow().getDecorView();
        waitUntil(() -> texts(list).contains(shown));
    }

    private void pickRegion(android.app.Activity screen, String... names) {
        click(screen, R.id.click_area);
        ListView areas = ShadowDialog.getLatestDialog().findViewById(R.id.lv_area);
        for (String name : names) {
            // Each level of the picker loads its names after the previous pick, so the wait covers
            // the list being refilled.
            waitUntil(() -> find(areas, name) != null);
            View item = find(areas, name);
            // performItemClick returns true only when an item click listener is set, so a picker
            // that ignored the tap fails here.
            assertTrue(areas.performItemClick(item, areas.getPositionForView(item), 0));
        }
    }

    /** Whether the row is shown with the default icon: the red one, where the other is grey. */
    private boolean isDefault(String name) {
        // Returning false instead of failing lets waitUntil keep polling while rows are missing.
        if (find(list, name) == null) return false;   // the list is being reloaded
        ImageView icon = row(name).findViewById(R.id.iv_selected);
        Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        // Samples the middle pixel: a red above 200 with green below 120 counts as the red icon,
        // where the grey one fails the green test.
        int colour = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        return Color.red(colour) > 200 && Color.green(colour) < 120;
    }

    private View row(String name) {
        // Climbs from the view showing the name up to the row container whose id is click_item.
        View view = find(list, name);
        while (view.getId() != R.id.click_item) view = (View) view.getParent();
        return view;
    }
}
