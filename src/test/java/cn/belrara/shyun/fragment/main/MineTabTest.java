/*
 * Tests the Mine tab of a logged-in user: its profile summary and each entry it opens, from
 * personal data, collections and footprints to points, promotion, sharing, customer service and
 * feedback. Server data is prepared before the app starts, mostly by reaching into the stub
 * server's state by reflection: state gives its maps, newState builds its nested Shop classes and
 * setField writes private fields. Screen helpers find list rows by visible text, feed a test
 * picture through the system picker and read the next started intent.
 */
package cn.belrara.shyun.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import cn.belrara.shyun.AppTestCase;
import cn.belrara.shyun.Constant;
import cn.belrara.shyun.MainActivity;
import cn.belrara.shyun.R;
import cn.belrara.shyun.activity.FeedBackActivity;
import cn.belrara.shyun.activity.GoodsClassifyDetailsActivity;
import cn.belrara.shyun.activity.MyCollectListActivity;
import cn.belrara.shyun.activity.MyDistributionListActivity1;
import cn.belrara.shyun.activity.MyFootPrintListActivity;
import cn.belrara.shyun.activity.MyIntegralActivity;
import cn.belrara.shyun.activity.MyWebViewActivity;
import cn.belrara.shyun.activity.PersonDataActivity;
import cn.belrara.shyun.activity.ProductPackageActivity;
import cn.belrara.shyun.activity.ShareImgActivity;
import cn.belrara.shyun.activity.SignInWebViewActivity;
import cn.belrara.shyun.fragment.distribution.MyDistributionFragment1;
import cn.belrara.shyun.fragment.distribution.MyDistributionFragment2;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The Mine tab's jobs from the start: the profile summary and what its entries open. Data that
 * other jobs would have made first (collections, footprints, an order) is put into the server's
 * state.
 */
public class MineTabTest extends AppTestCase {

    @Test
    public void theMineTabShowsMyProfileBalancePointsAndOrderCounts() throws Exception {
        // An order with only its id and owner set; the summary counts it as unpaid and leaves the
        // to-ship count hidden.
        Object order = newState("Order");
        setField(order, "id", "1");
        setField(order, "uid", "1");
        Map<String, Object> orders = state("orders");
        orders.put("1", order);
        MainActivity main = startLoggedIn();
        View mine = mineTab(main);
        waitUntil(() -> texts(mine).contains("演示用户"));
        List<String> texts = texts(mine);
        // User "1" is a senior member: the senior label shows, the upgrade entry is hidden and
        // UserGrade becomes "1".
        assertTrue(texts.contains("高级会员"));
        assertFalse(texts.contains("普通会员"));
        assertEquals(View.GONE, main.findViewById(R.id.click_upgrade).getVisibility());
        // Balance 1000.00 and 200 points come from the seeded user.
        assertEquals("1000.00", text(main, R.id.tv_balance));
        assertEquals("200", text(main, R.id.tv_score));
        assertEquals("1", text(main, R.id.tv_nopay));
        assertEquals(View.GONE, main.findViewById(R.id.tv_nodispatch).getVisibility());
        assertEquals("1", Constant.UserGrade);
    }

    @Test
    public void aRegularMemberSeesTheUpgradeEntryToTheGiftPackages() {
        // 13800000001 is a regular member, so the upgrade entry is shown and leads to the gift
        // packages screen.
        MainActivity main = startLoggedIn("13800000001");
        View mine = mineTab(main);
        waitUntil(() -> texts(mine).contains("普通会员"));
        assertFalse(texts(mine).contains("高级会员"));
        click(main, R.id.click_upgrade);
        assertEquals(ProductPackageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void iChangeMyNameAndAvatar() throws Exception {
        savedUser(PHONE);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        View mine = mineTab(main);
        waitUntil(() -> texts(mine).contains("演示用户"));
        click(main, R.id.click_persondata);
        PersonDataActivity person = next(main, PersonDataActivity.class);
        EditText name = person.findViewById(R.id.et_name);
        waitUntil(() -> name.getText().toString().equals("演示用户"));
        assertTrue(texts(person.getWindow().getDecorView()).contains(PHONE));
        // The name field does not keep a trailing space: after appending one, the text is
        // unchanged.
        name.setText("小明");
        name.getText().append(" ");
        assertEquals("小明", name.getText().toString());
        // A new avatar is picked before saving, so the save also uploads a picture.
        pickPicture(person, R.id.click_head);
        click(person, R.id.click_save);
        waitUntil(person::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Resuming the main screen reloads the profile with the new name.
        app.pause().resume();
        waitUntil(() -> texts(mine).contains("小明"));
        // The server stored an uploaded file path as the avatar.
        String avatar = field(user("1"), "avatar");
        assertTrue(avatar, avatar.contains("/upload/"));
    }

    @Test
    public void myCollectionListsOpensAndRemovesOneOrSeveral() throws Exception {
        // User 1's collected goods ids on the server; the test changes the list and reads it back.
        List<String> collect = field(user("1"), "collect");
        collect.add("2");
        collect.add("5");
        collect.add("3");
        MainActivity main = startLoggedIn();
        mineTab(main);
        click(main, R.id.click_mycollect);
        MyCollectListActivity list = next(main, MyCollectListActivity.class);
        View screen = list.getWindow().getDecorView();
        waitUntil(() -> texts(screen).containsAll(List.of("黄油曲奇", "补水面膜 10片", "婴儿奶粉 800g")));
        // Tapping a row opens the goods details for that goods id.
        click(row(list, "补水面膜 10片").findViewById(R.id.click_item));
        assertOpensGoods(list, "2");
        // Deleting goods 5 (黄油曲奇) from its row leaves [2, 3].
        click(row(list, "黄油曲奇").findViewById(R.id.btnDelete));
        waitUntil(() -> !texts(screen).contains("黄油曲奇"));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals("[2, 3]", collect.toString());
        // The title button enters edit mode, where rows can be chosen and the bottom bar deletes
        // the chosen ones.
        click(list, R.id.titleRight);
        click(row(list, "补水面膜 10片").findViewById(R.id.radioButton));
        click(list, R.id.click_delete);
        waitUntil(() -> !texts(screen).contains("补水面膜 10片") && texts(screen).contains("婴儿奶粉 800g"));
        assertEquals("[3]", collect.toString());
        click(list, R.id.click_delete);   // what was deleted is no longer chosen
        assertEquals("没有可以删除的记录", ShadowToast.getTextOfLatestToast());
        // Select all, then delete, empties the list on the server.
        click(list, R.id.click_all);
        click(list, R.id.click_delete);
        waitUntil(collect::isEmpty);
    }

    @Test
    public void myCollectionsOfTheNextPageArriveOnceEachWhenScrolledTo() {
        List<String> collect = field(user("1"), "collect");
        collect.addAll(Collections.nCopies(12, "2"));   // a page of 10 and 2 more
        MainActivity main = startLoggedIn();
        mineTab(main);
        click(main, R.id.click_mycollect);
        MyCollectListActivity list = next(main, MyCollectListActivity.class);
        // The first page holds ten rows.
        waitUntil(() -> list.mAdapter.getItemCount() == 10);
        // Scrolling to row 9 asks for the next page. Once it arrives, scrolling to the end and
        // idling one second must not fetch it again: 10 + 2 = 12, and a repeated page would raise
        // the count past 12.
        list.recyclerView.scrollToPosition(9);
        waitUntil(() -> list.mAdapter.getItemCount() > 10);
        list.recyclerView.scrollToPosition(list.mAdapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(12, list.mAdapter.getItemCount());
    }

    @Test
    public void myFootprintsListByDayOpenAndDelete() throws Exception {
        // Maps each goods id to the day it was viewed.
        Map<String, String> footprints = field(user("1"), "footprints");
        footprints.put("3", "2024-05-01");
        footprints.put("2", "2024-05-02");
        footprints.put("5", "2024-05-02");
        MainActivity main = startLoggedIn();
        mineTab(main);
        click(main, R.id.click_myfootprint);
        MyFootPrintListActivity list = next(main, MyFootPrintListActivity.class);
        View screen = list.getWindow().getDecorView();
        waitUntil(() -> texts(screen).contains("黄油曲奇"));
        List<String> texts = texts(screen);
        // Each day has one header followed by its goods: the later day's header appears once
        // although goods 2 and 5 share it, and the earlier day's header is followed by goods 3.
        assertEquals(texts.indexOf("2024-05-02") + 1, texts.indexOf("黄油曲奇"));
        assertEquals(texts.lastIndexOf("2024-05-02") + 1, texts.indexOf("黄油曲奇"));
        assertEquals(texts.indexOf("2024-05-01") + 1, texts.indexOf("婴儿奶粉 800g"));
        click(row(list, "婴儿奶粉 800g").findViewById(R.id.click_item));
        assertOpensGoods(list, "3");
        // Goods 3's footprint is deleted alone; select all then deletes the rest.
        click(row(list, "婴儿奶粉 800g").findViewById(R.id.btnDelete));
        waitUntil(() -> !texts(screen).contains("婴儿奶粉 800g"));
        click(list, R.id.titleRight);
        click(list, R.id.click_all);
        click(list, R.id.click_delete);
        waitUntil(() -> !texts(screen).contains("黄油曲奇"));
        assertTrue(footprints.isEmpty());
        // After everything is deleted the select-all box is cleared, so a further delete finds
        // nothing.
        assertFalse(((CheckBox) list.findViewById(R.id.click_all)).isChecked());
        click(list, R.id.click_delete);
        assertEquals("没有可以删除的记录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signingInOnTheSignInPageAddsPointsThatMyPointsShow() throws Exception {
        MainActivity main = startLoggedIn();
        View mine = mineTab(main);
        click(main, R.id.click_signin);
        SignInWebViewActivity sign = next(main, SignInWebViewActivity.class);
        assertTrue(texts(sign.getWindow().getDecorView()).contains("签到"));
        String page = shadowOf((WebView) sign.findViewById(R.id.webview)).getLastLoadedUrl();
        // The sign-in page address carries the user id.
        assertEquals(Constant.Html_Url + "AppMobile/Sign.aspx?id=1", page);
        // After the page is fetched, the points screen shows a daily sign-in row of +5 and a total
        // of 205 = 200 + 5.
        assertTrue(read(page).contains("签到成功"));
        click(main, R.id.click_myscore);
        MyIntegralActivity points = next(main, MyIntegralActivity.class);
        View screen = points.getWindow().getDecorView();
        waitUntil(() -> texts(screen).contains("每日签到") && "205".equals(text(points, R.id.tv_scores)));
        assertTrue(texts(screen).contains("+ 5"));
    }

    @Test
    public void myPromotionListsThePeopleIRecommendedUnderTheirGrade() throws Exception {
        // Raises user "2" to grade "1" before the app loads the promotion lists.
        setField(user("2"), "grade", "1");
        MainActivity main = startLoggedIn();
        mineTab(main);
        click(main, R.id.click_mydistribution);
        MyDistributionListActivity1 promotion = next(main, MyDistributionListActivity1.class);
        View regular = page(promotion, MyDistributionFragment1.class), senior = page(promotion, MyDistributionFragment2.class);
        // The recommended user 13800000001 shows on the second fragment, the first shows the empty
        // text, and tv_num shows 1.
        waitUntil(() -> texts(senior).contains("普通会员    13800000001") && texts(senior).contains("高级会员"));
        assertTrue(texts(regular).contains("暂无数据"));
        assertEquals("1", text(promotion, R.id.tv_num));
    }

    @Test
    public void myPromotionListShowsItsSecondPageWhenScrolledTo() throws Exception {
        Map<String, Object> users = state("users");
        for (int i = 0; i < 10; i++) {   // with the seeded 13800000001: a page of 10 and 1 more
            Object user = newState("User");
            // Each new user names PHONE as its recommender through putPhone.
            setField(user, "putPhone", PHONE);
            users.put("r" + i, user);
        }
        MainActivity main = startLoggedIn();
        mineTab(main);
        click(main, R.id.click_mydistribution);
        MyDistributionFragment1 fragment = fragment(next(main, MyDistributionListActivity1.class), MyDistributionFragment1.class);
        secondPage(fragment, fragment.getView().findViewById(R.id.recyclerView));   // after both the page's first loads
    }

    @Test
    public void shareShowsMyInvitationImage() {
        MainActivity main = startLoggedIn();
        mineTab(main);
        click(main, R.id.click_share);
        // The share click may start a permission request first; opened waits until an app screen
        // is the next started intent.
        waitUntil(() -> opened(main));
        ShareImgActivity share = next(main, ShareImgActivity.class);
        // The image address carries the user id.
        assertEquals(Constant.Img_Url + "/img/share.png?uid=1", share.getIntent().getStringExtra("url"));
        waitUntil(() -> ((ImageView) share.findViewById(R.id.iv_share)).getDrawable() != null);
    }

    @Test
    public void customerServiceOpensTheChatPage() {
        MainActivity main = startLoggedIn();
        mineTab(main);
        click(main, R.id.click_service);
        MyWebViewActivity service = next(main, MyWebViewActivity.class);
        assertTrue(texts(service.getWindow().getDecorView()).contains("我的客服"));
        // Only the page address's prefix is checked.
        assertTrue(shadowOf((WebView) service.findViewById(R.id.webview)).getLastLoadedUrl().startsWith("https://cschat-ccs.aliyun.com/"));
    }

    @Test
    public void feedbackNeedsTextAndAPictureAndReachesTheServer() throws Exception {
        MainActivity main = startLoggedIn();
        mineTab(main);
        click(main, R.id.click_feedback);
        FeedBackActivity feedback = next(main, FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("  ");
        // Spaces alone count as empty.
        click(feedback, R.id.click_commit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_content)).setText(" 发货太慢 ");
        click(feedback, R.id.click_commit);
        // Text alone is not enough; a picture is required.
        assertEquals("请上传反馈图片", ShadowToast.getTextOfLatestToast());
        pickPicture(feedback, R.id.iv_head);
        click(feedback, R.id.click_commit);
        waitUntil(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        List<Object> received = state("feedback");
        // The server got the trimmed text and an image address under Img_Url's upload path.
        assertTrue(received.toString(), received.toString().contains("\"content\":\"发货太慢\",\"img\":\"" + Constant.Img_Url + "/upload/"));
    }

    /**
     * Returns the whole window's view, so texts sees the tab's content together with anything else
     * on screen.
     */
    private static View mineTab(MainActivity main) {
        tab(main, R.id.radio4);
        return main.getWindow().getDecorView();
    }

    private static String text(Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    /** Picks the server's avatar picture in the system picker, from the photo pop-up that view opens. */
    private static void pickPicture(Activity screen, int view) {
        // The view opens a photo pop-up; its album entry starts a content picker for result.
        click(screen, view);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickText(popup, "相册");
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The test avatar is registered under a made-up content URI so the app can open it through
        // its content resolver, then returned as the picker's result.
        Uri picture = Uri.parse("content://pictures.test/avatar.png");
        InputStream png = MineTabTest.class.getResourceAsStream("/stubserver/img/avatar.png");
        shadowOf(screen.getContentResolver()).registerInputStream(picture, png);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /** Whether the last screen started is one of the app's (not a permission request). */
    private static boolean opened(Activity from) {
        // peek leaves the intent queued, so a later getNextStartedActivity can still take it.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent != null && intent.getComponent() != null;
    }

    private static void assertOpensGoods(Activity list, String id) {
        waitUntil(() -> opened(list));
        // Takes the intent off the queue.
        Intent goods = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsClassifyDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(id, goods.getStringExtra("id"));
    }

    private static View row(Activity list, String text) {
        // Only rows currently attached to the list are searched; if none shows the text, the
        // AssertionError names it.
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private Object user(String id) {
        Map<String, Object> users = state("users");
        // Users are keyed by id strings such as "1" and "2".
        return users.get(id);
    }

    /** A new object of one of the server's state classes. */
    private static Object newState(String type) throws Exception {
        // State classes are nested in stubserver.Shop and need a no-argument constructor;
        // setAccessible also allows a private one.
        Constructor<?> make = Class.forName("stubserver.Shop$" + type).getDeclaredConstructor();
        make.setAccessible(true);
        return make.newInstance();
    }

    private static void setField(Object owner, String name, Object value) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
