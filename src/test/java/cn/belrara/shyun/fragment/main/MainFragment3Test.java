/*
 * Exercises the cart tab of the main screen against the stub server. openCart fills the server
 * cart through the API, logs in, opens the tab and stores main and cart. Every helper finds rows
 * by their visible title inside cart, so each needs openCart to have run first. Prices follow from
 * the expected totals: one goods 2 (补水面膜 10片) is ￥89.00, and forty goods 3 (婴儿奶粉 800g) add
 * ￥9520.00, so ￥238.00 each.
 */
package cn.belrara.shyun.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.belrara.shyun.AppTestCase;
import cn.belrara.shyun.MainActivity;
import cn.belrara.shyun.R;
import cn.belrara.shyun.activity.ConfirmInfoActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart tab, its quantities, selection and total, deleting, the badge and checking out. */
@Config(qualifiers = "h1600dp")
public class MainFragment3Test extends AppTestCase {
    /**
     * Set by openCart; null until then.
     */
    private MainActivity main;
    /**
     * The tab's content container, searched by row and find.
     */
    private View cart;

    @Test
    public void quantitiesChangeOnTheServerAndTheTotalAddsUpTheCheckedItemsAndShops() {
        openCart("2", "1", "3", "39");
        // Goods 2 goes 1 → 2 → 1. A further minus at 1 leaves it at 1, as asserted below.
        tapIn("补水面膜 10片", R.id.jia);
        waitUntil(() -> count("补水面膜 10片").equals("2"));
        tapIn("补水面膜 10片", R.id.jian);
        waitUntil(() -> count("补水面膜 10片").equals("1"));
        tapIn("补水面膜 10片", R.id.jian);
        // Goods 3 starts at 39: one plus reaches 40, the next is refused with the stock toast and
        // the count stays 40.
        tapIn("婴儿奶粉 800g", R.id.jia);
        waitUntil(() -> count("婴儿奶粉 800g").equals("40"));
        tapIn("婴儿奶粉 800g", R.id.jia);
        waitUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", count("补水面膜 10片"));
        assertEquals("40", count("婴儿奶粉 800g"));

        // Only goods 2 checked gives 1 × 89 = ￥89.00; checking the other shop adds goods 3 at 40 ×
        // 238 = ￥9520.00, for ￥9609.00.
        tapIn("补水面膜 10片", R.id.dianpucheck);
        assertEquals("￥89.00", total());
        tapIn("海外直邮店", R.id.dianPuBox);
        assertEquals("￥9609.00", total());
        // With every row checked, the select-all box becomes checked as well.
        assertTrue(((CheckBox) cart.findViewById(R.id.imageView_xuanze_shoping)).isChecked());
        tapIn("婴儿奶粉 800g", R.id.dianpucheck);
        // Unchecking one item unchecks its shop box and so select-all; clicking select-all then
        // checks everything (￥9609.00) and a second click clears everything (￥0.00).
        assertFalse(((CheckBox) row("海外直邮店").findViewById(R.id.dianPuBox)).isChecked());
        click(cart.findViewById(R.id.imageView_xuanze_shoping));
        assertEquals("￥9609.00", total());
        click(cart.findViewById(R.id.imageView_xuanze_shoping));
        assertEquals("￥0.00", total());
    }

    @Test
    public void quantityTapsOnTwoRowsBeforeTheRepliesEachChangeTheirOwnRow() {
        openCart("2", "1", "5", "3");   // both of one shop
        row("补水面膜 10片").findViewById(R.id.jia).performClick();   // both before either reply
        row("黄油曲奇").findViewById(R.id.jian).performClick();
        // && binds tighter than ||, so the wait ends either when both rows show 2 or when goods 5
        // shows 1; that second outcome reaches the assertions and fails there instead of timing
        // out.
        waitUntil(() -> count("补水面膜 10片").equals("2") && count("黄油曲奇").equals("2") || count("黄油曲奇").equals("1"));
        assertEquals("2", count("补水面膜 10片"));
        assertEquals("2", count("黄油曲奇"));
    }

    @Test
    public void checkedItemsAreDeletedAfterConfirmingAndTheBadgeFollows() {
        // One each of goods 2 and goods 3: the badge shows two lines.
        openCart("2", "1", "3", "1");
        TextView badge = main.findViewById(R.id.tv_num);
        waitUntil(() -> badge.getText().toString().equals("2"));
        // In edit mode the bottom button deletes; confirming with nothing checked only shows a
        // toast.
        click(cart.findViewById(R.id.bianji));
        click(cart.findViewById(R.id.button_lijigou_mai));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("请选择将要删除的商品", ShadowToast.getTextOfLatestToast());

        tapIn("补水面膜 10片", R.id.dianpucheck);
        click(cart.findViewById(R.id.button_lijigou_mai));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("确定删除吗？"));
        clickText(dialog, "确定");
        // After goods 2 is deleted the badge drops to 1 and goods 3 remains.
        waitUntil(() -> badge.getText().toString().equals("1") && texts(cart).contains("婴儿奶粉 800g"));
        assertFalse(texts(cart).contains("补水面膜 10片"));
    }

    @Test
    public void theBadgeShowsTheServersCountOfCartLinesOnEachResume() {
        // Two lines holding four pieces show a badge of 2, so the badge counts lines; another spec
        // of goods 1 makes a third line, shown after resume.
        call(p -> p.AddGoods(map("gid", "5", "skuId", "0", "count", "3")));
        call(p -> p.AddGoods(map("gid", "1", "skuId", "11", "count", "1")));
        savedUser(PHONE);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        TextView badge = app.get().findViewById(R.id.tv_num);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        call(p -> p.AddGoods(map("gid", "1", "skuId", "12", "count", "1")));
        app.pause().resume();
        waitUntil(() -> badge.getText().toString().equals("3"));
    }

    @Test
    public void checkoutSendsEachShopWithItsOwnCheckedGoods() {
        // Goods 5 is in the cart but never checked, so it must not reach the order.
        call(p -> p.AddGoods(map("gid", "5", "skuId", "0", "count", "1")));
        openCart("2", "2", "3", "1");
        click(cart.findViewById(R.id.button_lijigou_mai));
        assertEquals("没有选择货物哟", ShadowToast.getTextOfLatestToast());

        tapIn("补水面膜 10片", R.id.dianpucheck);
        tapIn("婴儿奶粉 800g", R.id.dianpucheck);
        click(cart.findViewById(R.id.button_lijigou_mai));
        View confirm = next(main, ConfirmInfoActivity.class).getWindow().getDecorView();
        // Goods total 2 × 89 + 1 × 238 = ￥416.00; the freight, 10 + 20 = ￥30.00, is shown
        // separately.
        waitUntil(() -> texts(confirm).contains("¥416.00"));
        List<String> shown = texts(confirm);
        // The filter keeps shop names, titles, quantities and freight lines, so each shop must be
        // followed by its own goods and freight.
        assertEquals(List.of("保税仓自营店", "补水面膜 10片", "x2", "运费: ¥10.00", "海外直邮店", "婴儿奶粉 800g", "x1", "运费: ¥20.00"),
                shown.stream().filter(t -> t.endsWith("店") || t.contains("片") || t.contains("800g") || t.startsWith("x") || t.startsWith("运费"))
                        .collect(java.util.stream.Collectors.toList()));
        assertTrue(shown.contains("+ ¥30.00"));
    }

    /** Puts these goods (id, count pairs, no specs) in the cart on the server, then opens the cart tab. */
    private void openCart(String... goodsCounts) {
        // Arguments must come in id, count pairs.
        for (int i = 0; i < goodsCounts.length; i += 2) {
            // Built per pair in a fresh local, since the lambda passed to call can only capture
            // effectively final values.
            Map<String, Object> goods = map("gid", goodsCounts[i], "skuId", "0", "count", goodsCounts[i + 1]);
            call(p -> p.AddGoods(goods));
        }
        main = startLoggedIn();
        // radio3 opens the cart tab.
        main.findViewById(R.id.radio3).performClick();
        cart = main.findViewById(R.id.fl_content);
        // Every caller puts goods 2 in the cart, so its title showing means the cart has loaded.
        waitUntil(() -> texts(cart).contains("补水面膜 10片"));
    }

    private String total() {
        return ((TextView) cart.findViewById(R.id.textView_total_money)).getText().toString();
    }

    private String count(String title) {
        return ((TextView) row(title).findViewById(R.id.shuliang)).getText().toString();
    }

    private void tapIn(String title, int id) {
        click(row(title).findViewById(id));
    }

    /** The innermost row of the cart that shows that title. */
    private View row(String title) {
        // Starting from the view showing the title, the loop climbs until the parent holds an item
        // box (dianpucheck) or a shop box (dianPuBox) and returns that parent, the nearest
        // ancestor holding either box.
        View view = find(cart, title);
        while (((View) view.getParent()).findViewById(R.id.dianpucheck) == null && ((View) view.getParent()).findViewById(R.id.dianPuBox) == null) {
            view = (View) view.getParent();
        }
        return (View) view.getParent();
    }


}
