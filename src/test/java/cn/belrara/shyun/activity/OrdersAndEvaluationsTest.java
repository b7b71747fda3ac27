/*
 * Exercises the order list tabs, order detail, evaluation form and my-evaluations list against the
 * stub server, after making orders through the app's own MyPresenter calls rather than through the
 * shopping screens. placeOrder() creates an address if none exists and posts one order; pay() sets
 * the pay password once per test instance, then pays from the balance; receive() pays, ships
 * through the server and confirms receipt, so the order reaches the to-evaluate state. Screens are
 * reached through the Mine tab with openOrders() or evaluation(), and each test waits for server
 * answers before clicking. The evaluation tests check the result through CommentList, and
 * pickPhoto() feeds a resource image through the content picker.
 */
package cn.belrara.shyun.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.belrara.shyun.AppTestCase;
import cn.belrara.shyun.MainActivity;
import cn.belrara.shyun.R;
import cn.belrara.shyun.fragment.orderlist.MyOrderListFragment1;
import cn.belrara.shyun.fragment.orderlist.MyOrderListFragment2;
import cn.belrara.shyun.fragment.orderlist.MyOrderListFragment3;
import cn.belrara.shyun.fragment.orderlist.MyOrderListFragment4;
import cn.belrara.shyun.fragment.orderlist.MyOrderListFragment5;
import cn.belrara.shyun.myretrofit.bean.BaseBean;
import cn.belrara.shyun.myretrofit.bean.CommentListBean;
import cn.belrara.shyun.myretrofit.bean.ConfirmOrderBean;
import cn.belrara.shyun.myretrofit.bean.MyAddressListBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * My orders by state, from the Mine tab's order entries; cancel, delete, confirm receipt;
 * an order's detail, with its buttons (logistics and reminder have no action);
 * evaluating an order's goods; my evaluations. The orders are made through the app's own calls
 * (MyPresenter), and shipped by the server's seller part.
 */
public class OrdersAndEvaluationsTest extends AppTestCase {

    @Test
    public void theMineTabsOrderEntriesListTheUsersOrdersByState() {
        MainActivity main = startLoggedIn();
        // One order stays unpaid and the other is paid, so the all tab shows both awaiting payment
        // and awaiting shipment.
        placeOrder("2");
        pay(placeOrder("5"));

        MyOrderListActivity orders = openOrders(main, R.id.click_allorder);
        View all = page(orders, MyOrderListFragment1.class);
        waitUntil(() -> texts(all).contains("黄油曲奇"));
        List<String> texts = texts(all);
        assertTrue(texts.toString(), texts.contains("待付款") && texts.contains("待发货"));
        // The unpaid order's goods name and price text both appear on its row.
        assertTrue(texts.contains("补水面膜 10片") && texts.contains("¥107.10"));
        orders.finish();

        MyOrderListActivity toShip = openOrders(main, R.id.click_nodispatch);
        // The to-ship entry opens the pager at index 2, which holds MyOrderListFragment3.
        assertEquals(2, toShip.viewPager.getCurrentItem());
        View page = page(toShip, MyOrderListFragment3.class);
        waitUntil(() -> texts(page).contains("黄油曲奇"));
        // The to-ship page lists only the paid order, not the unpaid one.
        assertFalse(texts(page).contains("补水面膜 10片"));
    }

    @Test
    public void ordersAreCancelledDeletedAndReceivedFromTheirTabsAfterAConfirmation() {
        MainActivity main = startLoggedIn();
        placeOrder("2");
        String shipped = placeOrder("5");
        // The paid order is then shipped, so it appears on the to-receive tab.
        pay(shipped);
        server.ship(shipped);

        MyOrderListActivity orders = openOrders(main, R.id.click_nopay);
        View toPay = page(orders, MyOrderListFragment2.class);
        waitUntil(() -> texts(toPay).contains("补水面膜 10片"));
        answered(fragment(orders, MyOrderListFragment2.class));   // the tab's first loads, before it is acted on
        clickText(toPay, "取消订单");
        clickText(dialog(), "取消");   // the dialog's own cancel: nothing is sent
        // The confirmation dialog's first text is its title, naming the operation to confirm.
        assertEquals("确认取消订单", texts(dialog()).get(0));
        clickText(toPay, "取消订单");
        clickText(dialog(), "确定");
        waitUntil(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> !texts(toPay).contains("补水面膜 10片"));

        // Index 3 is the to-receive tab, MyOrderListFragment4.
        orders.viewPager.setCurrentItem(3);
        View toReceive = page(orders, MyOrderListFragment4.class);
        waitUntil(() -> texts(toReceive).contains("黄油曲奇"));
        answered(fragment(orders, MyOrderListFragment4.class));
        clickText(toReceive, "确认收货");
        assertEquals("是否确认收货", texts(dialog()).get(0));
        clickText(dialog(), "确定");
        waitUntil(() -> "已确认收货".equals(ShadowToast.getTextOfLatestToast()));
        // The page is fetched again on each poll rather than held in a variable.
        waitUntil(() -> !texts(page(orders, MyOrderListFragment4.class)).contains("黄油曲奇"));
        orders.viewPager.setCurrentItem(4);
        View toEvaluate = page(orders, MyOrderListFragment5.class);
        // A received order moves to the to-evaluate tab, with an evaluate button.
        waitUntil(() -> texts(toEvaluate).contains("黄油曲奇") && texts(toEvaluate).contains("去评价"));

        orders.viewPager.setCurrentItem(0);
        View all = page(orders, MyOrderListFragment1.class);
        waitUntil(() -> texts(all).contains("已取消"));
        answered(fragment(orders, MyOrderListFragment1.class));
        clickText(all, "删除订单");
        assertEquals("确认删除订单", texts(dialog()).get(0));
        clickText(dialog(), "确定");
        waitUntil(() -> "订单已删除".equals(ShadowToast.getTextOfLatestToast()));
        // Only the cancelled order is deleted; the received one stays listed.
        waitUntil(() -> !texts(all).contains("补水面膜 10片") && texts(all).contains("黄油曲奇"));
    }

    @Test
    public void anOrdersDetailShowsItsPageAndTheButtonsOfItsState() throws Exception {
        MainActivity main = startLoggedIn();
        placeOrder("2");
        String paid = placeOrder("5");
        pay(paid);

        MyOrderListActivity orders = openOrders(main, R.id.click_allorder);
        View all = page(orders, MyOrderListFragment1.class);
        waitUntil(() -> texts(all).contains("黄油曲奇"));
        // Opens the paid order's detail by its row's click_item.
        click(row(all, "黄油曲奇").findViewById(R.id.click_item));
        MyOrderDetailsActivity detail = next(orders, MyOrderDetailsActivity.class);
        String url = shadowOf(detail.myweb).getLastLoadedUrl();
        // read() fetches the detail page from the server, whose text must show the order number
        // with its state and the goods.
        assertTrue(read(url), read(url).contains("订单号：" + paid + "　待发货") && read(url).contains("黄油曲奇"));
        // A paid order not yet shipped shows just cancel and remind-shipment among click_pay's
        // sibling buttons.
        assertEquals(Arrays.asList("取消订单", "提醒发货"), texts((View) detail.findViewById(R.id.click_pay).getParent()));

        clickText(detail.getWindow().getDecorView(), "取消订单");
        clickText(dialog(), "确定");
        waitUntil(detail::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // Read again after the cancel, the detail page now shows the order as cancelled.
        assertTrue(read(url).contains("订单号：" + paid + "　已取消"));
    }

    @Test
    public void aReceivedOrdersGoodsAreEvaluatedWithStarsTextAndAPickedPhoto() throws Exception {
        MainActivity main = startLoggedIn();
        // One order holding both goods, so the form has two goods rows.
        receive(placeOrder("2", "5"));

        ReleaseEvaluationActivity evaluation = evaluation(main);
        View first = evaluation.lv_evaluation.getChildAt(0);
        assertEquals("补水面膜 10片", ((TextView) first.findViewById(R.id.tv_shopname)).getText().toString());
        ((EditText) first.findViewById(R.id.et_content)).setText("补水效果很好");
        tapStar(first.findViewById(R.id.rb), 4);
        // The row's rating bar gets 4 stars and the form's overall rating bar 3.
        tapStar(evaluation.rb, 3);

        byte[] photo = pickPhoto(evaluation, 0);
        Dialog before = ShadowDialog.getLatestDialog();
        // Once a photo is picked its cell comes first in the row's grid, and tapping it is
        // expected to open a new dialog.
        click(((RecyclerView) evaluation.lv_evaluation.getChildAt(0).findViewById(R.id.recycler)).getChildAt(0));
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());   // its preview
        ShadowDialog.getLatestDialog().dismiss();
        click(evaluation, R.id.titleRight);
        waitUntil(evaluation::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        click(main, R.id.click_evaluate);
        MyEvaluateListActivity mine = next(main, MyEvaluateListActivity.class);
        waitUntil(() -> texts(mine.getWindow().getDecorView()).contains("补水效果很好"));
        CommentListBean comments = (CommentListBean) call(p -> p.CommentList(map("page", 1)));
        assertEquals(2, comments.getData().size());
        // The comment at index 1 is the first row's goods: its 4 stars and one photo were sent.
        CommentListBean.Comment mask = comments.getData().get(1).comment;
        assertEquals("4", mask.score);
        assertEquals(1, mask.imgs.size());
        // ISO_8859_1 maps each char to one byte, so the read-back photo is compared with the
        // picked bytes byte for byte.
        assertArrayEquals(photo, read(mask.imgs.get(0)).getBytes(StandardCharsets.ISO_8859_1));
        // The row whose stars were not tapped is sent with a score of 5 and no photos.
        assertEquals("5", comments.getData().get(0).comment.score);
        assertEquals(0, comments.getData().get(0).comment.imgs.size());
    }

    @Test
    public void aRowViewTakenByAnotherGoodsShowsAndTakesOnlyThatGoodsText() {
        MainActivity main = startLoggedIn();
        // Three goods, so the list is long enough to scroll and recycle row views.
        receive(placeOrder("2", "5", "7"));
        ReleaseEvaluationActivity evaluation = evaluation(main);
        ListView list = evaluation.lv_evaluation;
        ((EditText) list.getChildAt(0).findViewById(R.id.et_content)).setText("补水效果很好");
        list.scrollListBy(300);   // scrolled down, the last goods takes the first one's row view
        list.scrollListBy(300);
        EditText last = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.et_content);
        // The reused row must not carry over the first goods' text.
        assertEquals("", last.getText().toString());
        last.setText("很香");
        click(evaluation, R.id.titleRight);
        waitUntil(evaluation::isFinishing);
        Map<String, String> said = ((CommentListBean) call(p -> p.CommentList(map("page", 1)))).getData().stream()
                .collect(Collectors.toMap(c -> c.goods.name, c -> c.comment.content));
        // Each goods keeps only its own text: the middle one was never typed into, so it is sent
        // empty.
        assertEquals(Map.of("补水面膜 10片", "补水效果很好", "黄油曲奇", "", "限时抢购 抹茶饼干", "很香"), said);
    }

    @Test
    public void myEvaluationsShowMyCommentsAndLeadToTheGoodsAndItsComments() {
        MainActivity main = startLoggedIn();
        String oid = placeOrder("2");
        receive(oid);
        // The comment is posted straight through MyPresenter, skipping the evaluation screen.
        BaseBean commented = (BaseBean) call(p -> p.OrderComment(map("oid", oid, "WLScore", "5", "FWScore", "5",
                "goodsJudge", "[{\"id\":\"2\",\"skuId\":\"0\",\"judgeContet\":\"很水润\",\"judgeImgUrls\":[],\"MSScore\":\"4\"}]")));
        // "200" is the success code the server answers with.
        assertEquals("200", commented.getCode());

        tab(main, R.id.radio4);
        click(main, R.id.click_evaluate);
        MyEvaluateListActivity mine = next(main, MyEvaluateListActivity.class);
        View list = mine.getWindow().getDecorView();
        waitUntil(() -> texts(list).contains("很水润") && texts(list).contains("补水面膜 10片"));
        click(row(list, "很水润").findViewById(R.id.click_item));
        // The goods screen opens only after an asynchronous step, so the test waits until a
        // started intent names its target.
        waitUntil(() -> shadowOf(mine).peekNextStartedActivity().getComponent() != null);
        GoodsClassifyDetailsActivity goods = next(mine, GoodsClassifyDetailsActivity.class);
        // The goods screen's more-evaluations button opens that goods' full comment list.
        click(goods, R.id.evation_more);
        EvaluationActivity comments = next(goods, EvaluationActivity.class);
        waitUntil(() -> texts(comments.getWindow().getDecorView()).contains("很水润"));
    }

    @Test
    public void myEvaluationsOfTheNextPageArriveOnceEachWhenScrolledTo() {
        MainActivity main = startLoggedIn();
        for (int i = 0; i < 6; i++) {   // 12 comments: a page of 10 and 2 more
            String oid = placeOrder("2", "5");
            receive(oid);
            call(p -> p.OrderComment(map("oid", oid, "WLScore", "5", "FWScore", "5", "goodsJudge",
                    "[{\"id\":\"2\",\"skuId\":\"0\",\"judgeContet\":\"a\",\"judgeImgUrls\":[],\"MSScore\":\"5\"},"
                            + "{\"id\":\"5\",\"skuId\":\"0\",\"judgeContet\":\"b\",\"judgeImgUrls\":[],\"MSScore\":\"5\"}]")));
        }
        tab(main, R.id.radio4);
        click(main, R.id.click_evaluate);
        MyEvaluateListActivity mine = next(main, MyEvaluateListActivity.class);
        // The first page holds 10 of the 12 comments.
        waitUntil(() -> mine.mAdapter.getItemCount() == 10);
        // Scrolling to the first page's last row asks for the next page.
        mine.recyclerView.scrollToPosition(9);
        waitUntil(() -> mine.mAdapter.getItemCount() > 10);
        mine.recyclerView.scrollToPosition(mine.mAdapter.getItemCount() - 1);
        // Lets a second request for the same page arrive if one was sent, so the count below
        // catches duplicates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 10 + 2: the second page was added once.
        assertEquals(12, mine.mAdapter.getItemCount());
    }

    @Test
    public void theOrdersOfTheSecondPageArriveWhenScrolledTo() {
        MainActivity main = startLoggedIn();
        // Eleven orders are more than one page.
        for (int i = 0; i < 11; i++) placeOrder("2");
        MyOrderListFragment1 fragment = fragment(openOrders(main, R.id.click_allorder), MyOrderListFragment1.class);
        secondPage(fragment, fragment.getView().findViewById(R.id.recyclerView));   // after both the page's first loads
    }

    @Test
    public void anOperationTheServerRefusesIsToldAndTheScreenStays() {
        MainActivity main = startLoggedIn();
        String oid = placeOrder("5");
        pay(oid);
        MyOrderListActivity orders = openOrders(main, R.id.click_nodispatch);
        View toShip = page(orders, MyOrderListFragment3.class);
        waitUntil(() -> texts(toShip).contains("黄油曲奇"));
        server.ship(oid);   // while the list still shows it unshipped

        clickText(toShip, "取消订单");
        clickText(dialog(), "确定");
        waitUntil(() -> "当前订单状态不能进行此操作".equals(ShadowToast.getTextOfLatestToast()));
        // The refused operation leaves the row in its earlier awaiting-shipment state.
        assertTrue(texts(toShip).contains("待发货"));

        // Clears the earlier refusal toast so the next wait can only match a new one.
        ShadowToast.reset();
        click(row(toShip, "黄油曲奇").findViewById(R.id.click_item));
        MyOrderDetailsActivity detail = next(orders, MyOrderDetailsActivity.class);
        clickText(detail.getWindow().getDecorView(), "取消订单");
        clickText(dialog(), "确定");
        waitUntil(() -> "当前订单状态不能进行此操作".equals(ShadowToast.getTextOfLatestToast()));
        // The detail screen closes only on success, so after a refusal it stays open.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void anOrderIsEvaluatedFromItsDetailOnceOnly() throws Exception {
        MainActivity main = startLoggedIn();
        String oid = placeOrder("2");
        receive(oid);
        MyOrderListActivity orders = openOrders(main, R.id.click_allorder);
        View all = page(orders, MyOrderListFragment1.class);
        waitUntil(() -> texts(all).contains("待评价"));
        click(row(all, "补水面膜 10片").findViewById(R.id.click_item));
        MyOrderDetailsActivity detail = next(orders, MyOrderDetailsActivity.class);

        clickText(detail.getWindow().getDecorView(), "去评价");
        ReleaseEvaluationActivity evaluation = next(detail, ReleaseEvaluationActivity.class);
        // Picking a photo makes the submission wait for the upload, so this covers the comment
        // being sent after the image.
        pickPhoto(evaluation, 0);   // the last row's photo: the comment follows its upload
        click(evaluation, R.id.titleRight);
        waitUntil(evaluation::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        CommentListBean comments = (CommentListBean) call(p -> p.CommentList(map("page", 1)));
        // The stored comment has the uploaded image.
        assertEquals(1, comments.getData().get(0).comment.imgs.size());

        clickText(detail.getWindow().getDecorView(), "去评价");   // the detail still shows its state of before
        ReleaseEvaluationActivity again = next(detail, ReleaseEvaluationActivity.class);
        click(again, R.id.titleRight);
        // The server refuses a second evaluation of the same order and the screen stays open.
        waitUntil(() -> "该订单不能评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void anEvaluationWhoseUploadIsRefusedOrFailsTakesItsLoadingDialogAway() throws Exception {
        MainActivity main = startLoggedIn();
        receive(placeOrder("2"));
        ReleaseEvaluationActivity evaluation = evaluation(main);
        pickPhoto(evaluation, 0);
        this.<Map<?, ?>>state("users").remove("1");   // the server no longer knows the user
        click(evaluation, R.id.titleRight);
        waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the loading dialog must be gone.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With the server stopped the upload times out, and the dialog must be dismissed on that
        // path too.
        server.stop();
        click(evaluation, R.id.titleRight);
        waitUntil(() -> "网络链接超时".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Picks a photo for that goods row through the photo pop-up's album and the content picker; its bytes. */
    private static byte[] pickPhoto(ReleaseEvaluationActivity evaluation, int row) throws Exception {
        // Rows are taken by child index, so only rows on screen can be reached.
        View goods = evaluation.lv_evaluation.getChildAt(row);
        click(((RecyclerView) goods.findViewById(R.id.recycler)).getChildAt(0));   // "+ 添加图片"
        // The album entry in the pop-up starts the picker for a result.
        clickText(shadowOf(evaluation.getApplication()).getLatestPopupWindow().getContentView(), "相册");
        Intent picker = shadowOf(evaluation).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        byte[] photo = StubServer.class.getResourceAsStream("img/goods.png").readAllBytes();
        // Any content URI works: the shadow content resolver serves the photo bytes for it.
        Uri picked = Uri.parse("content://gallery/photos/7");
        shadowOf(evaluation.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo));
        // Delivers the picker's answer as a successful result carrying the URI.
        shadowOf(evaluation).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        RecyclerView grid = evaluation.lv_evaluation.getChildAt(row).findViewById(R.id.recycler);
        // Two items: the picked photo plus the add cell.
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        return photo;
    }

    /** Taps the rating bar on its nth star. */
    private static void tapStar(View bar, int star) {
        // Taps the middle of the star's fifth of the bar: a 250-pixel bar and star 4 give x = 250
        // × 3.5 / 5 = 175.
        float x = bar.getWidth() * (star - 0.5f) / 5;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
    }

    /** The row of the list screen or page that shows that text. */
    private static View row(View page, String text) {
        // Only the rows laid out on screen are searched.
        RecyclerView list = page.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static View dialog() {
        // The latest shown dialog, taken as a view tree so its texts can be read and clicked.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    // ---- helpers: the Mine tab's order entries, and orders made through the app's own calls ----

    /** The evaluation screen of the received order, opened from the orders to evaluate. */
    private static ReleaseEvaluationActivity evaluation(MainActivity main) {
        // Opens the to-evaluate tab and the first order's evaluate button.
        MyOrderListActivity orders = openOrders(main, R.id.click_nocomment);
        View toEvaluate = page(orders, MyOrderListFragment5.class);
        waitUntil(() -> texts(toEvaluate).contains("去评价"));
        clickText(toEvaluate, "去评价");
        return next(orders, ReleaseEvaluationActivity.class);
    }

    private static MyOrderListActivity openOrders(MainActivity main, int entry) {
        tab(main, R.id.radio4);
        click(main, entry);
        return next(main, MyOrderListActivity.class);
    }

    /** Buys one of each goods (of the first store, without specs) at once as the confirm screen does; the order's id. */
    private String placeOrder(String... gids) {
        // An order needs an address id, so one is created when the user has none.
        MyAddressListBean addresses = (MyAddressListBean) call(p -> p.MyAddressList(map("page", 1)));
        if (addresses.getData().isEmpty()) {
            address("张三", "310101");
            addresses = (MyAddressListBean) call(p -> p.MyAddressList(map("page", 1)));
        }
        StringBuilder goods = new StringBuilder();
        for (String gid : gids) {
            // Each goods becomes one JSON object with sku and count fixed; gids "2" and "5" give
            // {"gid":"2",...},{"gid":"5",...}.
            goods.append(goods.length() == 0 ? "" : ",").append("{\"gid\":\"").append(gid).append("\",\"skuId\":\"0\",\"scid\":\"0\",\"count\":\"1\"}");
        }
        // All goods go under the one store with sid 1, as a single order.
        String shop = "[{\"sid\":\"1\",\"remark\":\"\",\"goods\":[" + goods + "]}]";
        String addressId = addresses.getData().get(0).id;
        ConfirmOrderBean order = (ConfirmOrderBean) call(p -> p.ConfirmOrder(map("cid", "310100", "addressId", addressId,
                "scoreCount", "0", "shop", shop)));
        // The server's message is the failure text.
        assertEquals(order.getMessage(), "200", order.getCode());
        return order.getData().id;
    }

    /** Ships the paid order and confirms its receipt, as seller and buyer do. */
    private void receive(String oid) {
        pay(oid);
        server.ship(oid);
        // The buyer's part, after the server's seller part has shipped.
        call(p -> p.OrderOperate(map("oid", oid, "operate", "2")));
    }

    /**
     * JUnit makes a new test instance for each test method, so the pay password is set once per
     * test.
     */
    private boolean payPwdSet;

    /** Pays the order from the balance, setting the pay password first as SetPayPwdActivity does. */
    private void pay(String oid) {
        if (!payPwdSet) {
            call(p -> p.VerifyCode(map("phone", PHONE, "purpose", "3")));
            // Sets the pay password with the SMS code the server recorded for the request above.
            call(p -> p.PaypwdSet(map("code", server.lastSmsCode(PHONE), "paypwd", md5(PASSWORD))));
            payPwdSet = true;
        }
        // Pays with the same hashed password that was set.
        call(p -> p.OrderBalancePay(map("oid", oid, "payPwd", md5(PASSWORD))));
    }
}
