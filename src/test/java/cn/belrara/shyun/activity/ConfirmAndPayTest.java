/*
 * Drives the order flow from cart to payment under Robolectric. Goods are put in the cart through
 * the test server, and the cart tab checks them out into ConfirmInfoActivity; submit() then builds
 * a SelectPayActivity from the intent that screen started. The app does not launch the next screen
 * here: the test rebuilds each one from the intent the previous activity started. started() waits
 * for that intent and drops any intent that names no component. The fields main and confirm are
 * set by confirm() and read by submit() and mine(), so confirm() has to run before either of them.
 * Amounts are checked as rendered text, and the Mine tab's counters are read back through mine()
 * to see what the server recorded.
 */
package cn.belrara.shyun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.belrara.shyun.AppTestCase;
import cn.belrara.shyun.Constant;
import cn.belrara.shyun.MainActivity;
import cn.belrara.shyun.R;
import cn.belrara.shyun.dialog.SercurityDialog;
import cn.belrara.shyun.wxapi.WXPayEntryActivity;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Confirming an order from the cart, its address, and paying it or not. */
public class ConfirmAndPayTest extends AppTestCase {
    /**
     * Main screen from the last confirm(); mine() switches its tabs and reads its views.
     */
    private MainActivity main;
    /**
     * Confirm screen opened through confirm() or built directly; submit() clicks it and takes the
     * intent it starts.
     */
    private ConfirmInfoActivity confirm;

    @Test
    public void anOrderIsConfirmedWithItsAddressTotalsPointsAndRemark() {
        address("张三", "310101");
        View screen = confirm("2", "1");
        // Worked total for goods 2 with count 1: 89.00 plus 10.00 freight plus 8.10 gives 107.10.
        // The 200 points take 2.00 off, leaving 105.10, and the points to earn equal that total.
        assertTrue(texts(screen).containsAll(List.of("张三", "13900000000", "上海市上海市黄浦区南京东路1号", "补水面膜 10片", "¥89.00",
                "+ ¥10.00", "+ ¥8.10", "可使用积分200抵扣2.00", "使用积分", "- ¥2.00", "订单完成后可获得105.10积分", "¥105.10")));
        // The first click turns points off: nothing is deducted, so the total goes back to 107.10.
        confirm.findViewById(R.id.setting_msg_btn).performClick();
        assertTrue(texts(screen).containsAll(List.of("不用积分", "- ¥ 0", "¥107.10", "订单完成后可获得107.10积分")));
        // The second click turns points on again; the deduction is now rendered with a space after
        // ¥, unlike the first rendering.
        confirm.findViewById(R.id.setting_msg_btn).performClick();
        assertTrue(texts(screen).containsAll(List.of("使用积分", "- ¥ 2.00", "¥105.10")));
        ((EditText) confirm.findViewById(R.id.et_remark)).setText("请周末送");

        // The pay screen shows the same 105.10 and the account's 1000.00 balance.
        View pay = submit().get().getWindow().getDecorView();
        assertTrue(texts(pay).containsAll(List.of("¥ 105.10", "可用余额：¥ 1000.00")));
        assertEquals("订单已提交", ShadowToast.getTextOfLatestToast());
        // The submitted order counts as one waiting for payment, and none awaits dispatch. mine()
        // reports a hidden view as "0".
        assertEquals(List.of("0", "1", "0"), mine("tv_nodispatch", "tv_nopay", "tv_score"));
    }

    @Test
    public void theAddressIsAddedOrChosenBeforeTheOrderIsSubmitted() {
        View screen = confirm("2", "1");
        // With no address saved yet, the submit is refused on the screen itself.
        click(confirm, R.id.tv_submit);
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        address("张三", "310101");
        address("李四", "310104");
        // The address row starts a list screen; its intent is kept so the result can be delivered
        // against it.
        click(confirm, R.id.addaddress_Layout);
        Intent asked = started(confirm);
        SelectAdressListActivity select = Robolectric.buildActivity(SelectAdressListActivity.class, asked).setup().get();
        View list = select.getWindow().getDecorView();
        waitUntil(() -> texts(list).contains("李四"));
        // The first address keeps the default mark, and the second one is listed with its own
        // district.
        assertTrue(texts(list).containsAll(List.of("张三", "默认", "上海市上海市徐汇区南京东路1号")));
        tap(list, "上海市上海市徐汇区南京东路1号");
        assertTrue(select.isFinishing());
        shadowOf(confirm).receiveResult(asked, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertTrue(texts(screen).containsAll(List.of("李四", "上海市上海市徐汇区南京东路1号")));
        // Switching the address leaves the amount to pay at 105.10.
        assertTrue(texts(submit().get().getWindow().getDecorView()).contains("¥ 105.10"));
    }

    @Test
    public void anOrderIsSubmittedAtItsFullPriceWhenThePointsCouldNotBeHad() {
        address("张三", "310101");
        JsonObject config = state("config");
        config.addProperty("scoreValue", "0");   // the points reply fails
        View screen = confirm("2", "1");
        // scoreValue is restored once the screen has loaded, so only that load saw the zero. The
        // screen keeps 107.10, which is 89.00 + 10.00 + 8.10 with no points off.
        config.addProperty("scoreValue", "0.01");
        assertTrue(texts(screen).contains("¥107.10"));
        assertTrue(texts(submit().get().getWindow().getDecorView()).contains("¥ 107.10"));
    }

    @Test
    public void nothingIsOrderedWhenTheGoodsToConfirmNeverCame() {
        // With the server down the goods list never loads, so the screen only gets the timeout
        // toast.
        server.stop();
        // An empty shop list is passed in directly, without going through the cart.
        confirm = Robolectric.buildActivity(ConfirmInfoActivity.class, new Intent().putExtra("shop", "[]")).setup().get();
        waitUntil(() -> "网络链接超时".equals(ShadowToast.getTextOfLatestToast()));
        click(confirm, R.id.addaddress_Layout);
        // An address result is faked (result code 200, id 1) so that only the missing goods can
        // block the submit.
        shadowOf(confirm).receiveResult(started(confirm), 200, new Intent().putExtra("id", "1"));
        click(confirm, R.id.tv_submit);
        // No pay screen is started.
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void anOrderIsPaidFromTheBalanceWithThePaymentPassword() {
        address("张三", "310101");
        confirm("2", "1");
        SelectPayActivity pay = submit().get();
        // Paying from the balance before a pay password exists leads to setting one first.
        click(pay, R.id.yuely);
        click(pay, R.id.click_pay);
        SetPayPwdActivity set = opened(pay, SetPayPwdActivity.class);
        click(set, R.id.tv_verificationcode);
        // The SMS code is read back from the test server once it has been issued.
        waitUntil(() -> server.lastSmsCode(PHONE) != null);
        ((EditText) set.findViewById(R.id.et_verificationcode)).setText(server.lastSmsCode(PHONE));
        ((EditText) set.findViewById(R.id.et_paypwd)).setText("654321");
        ((EditText) set.findViewById(R.id.et_paypwdtwo)).setText("654321");
        click(set, R.id.click_confirm);
        waitUntil(() -> set.isFinishing() && "支付密码设置成功".equals(ShadowToast.getTextOfLatestToast()));

        // A wrong password must raise its error toast before the right one is tried. Each click on
        // pay shows the password dialog again.
        for (String password : new String[]{"111111", "654321"}) {
            click(pay, R.id.click_pay);
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SercurityDialog && ShadowDialog.getLatestDialog().isShowing());
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pwd)).setText(password);
            if (password.equals("111111")) waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        }
        // The right password opens the order list and finishes the pay screen.
        opened(pay, MyOrderListActivity.class);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        // The balance left is 1000.00 - 105.10 = 894.90. The paid order has moved from waiting for
        // payment to waiting for dispatch.
        assertEquals(List.of("894.90", "1", "0"), mine("tv_balance", "tv_nodispatch", "tv_nopay"));
    }

    @Test
    public void theBalancePaysNoMoreThanItHolds() {
        address("张三", "310101");
        // Goods 3 with count 5 costs more than the 1000.00 balance, so paying from the balance is
        // refused.
        confirm("3", "5");
        SelectPayActivity pay = submit().get();
        click(pay, R.id.yuely);
        click(pay, R.id.click_pay);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBalanceIsLeftToTheServerWhenThePayInfoDidNotCome() {
        startLoggedIn();
        // Built straight from an intent naming order 0, with no confirm screen before it.
        SelectPayActivity pay = Robolectric.buildActivity(SelectPayActivity.class, new Intent().putExtra("id", "0")).setup().get();
        click(pay, R.id.yuely);
        click(pay, R.id.click_pay);   // no such order: its pay info is refused
        // The balance path still moves on to setting a pay password, so the amount is left for the
        // server to check.
        opened(pay, SetPayPwdActivity.class);
    }

    @Test
    public void anAlipayPaymentIsCheckedWithTheServerWhichSaysUnpaid() {
        address("张三", "310101");
        confirm("2", "1");
        SelectPayActivity pay = submit().get();
        click(pay, R.id.zhifubaoly);
        click(pay, R.id.click_pay);
        // The Alipay result is checked with the server, which reports the order unpaid.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付取消"));
        // The cancel dialog leaves the pay screen open.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aWechatPaymentIsCheckedWithTheServerWhenWechatAnswers() {
        address("张三", "310101");
        confirm("2", "1");
        ActivityController<SelectPayActivity> pay = submit();
        // WeChat is the method chosen by default.
        assertTrue(((android.widget.CheckBox) pay.get().findViewById(R.id.weixin)).isChecked());
        click(pay.get(), R.id.click_pay);
        // The pay info reply has been handled once it has set the WeChat app id in Constant.
        waitUntil(() -> Constant.APP_ID.equals("stub-wechat-app"));

        // The pay screen is paused while WeChat's answer screen runs, then resumed, as when the
        // user returns from WeChat.
        pay.pause();
        PayResp cancelled = new PayResp();
        // -2 is the WeChat SDK's user-cancelled code.
        cancelled.errCode = -2;
        WXPayEntryActivity answer = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        answer.onResp(cancelled);
        assertTrue(answer.isFinishing());
        pay.resume();
        // On resume the payment is checked with the server, which still has it unpaid.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付取消"));
    }

    @Test
    public void payingIsAbandonedOnlyAfterConfirmingAndTheOrderStaysUnpaid() {
        address("张三", "310101");
        confirm("2", "1");
        SelectPayActivity pay = submit().get();
        click(pay, R.id.titleLeft);
        // Leaving through the title bar asks for confirmation first.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("确定不付款吗？"));
        // "再想想" dismisses the question and keeps the pay screen.
        clickText(dialog, "再想想");
        assertFalse(pay.isFinishing());

        // The back key brings up the same question; "不付款" then finishes both the pay and the
        // confirm screens.
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不付款");
        assertTrue(pay.isFinishing() && confirm.isFinishing());
        // The order stays unpaid and the balance is untouched.
        assertEquals(List.of("1", "1000.00"), mine("tv_nopay", "tv_balance"));
    }

    /** Puts these goods (id, count pairs, no specs) in the cart, checks them all in the cart tab and checks out. */
    private View confirm(String... goodsCounts) {
        // Arguments are read in pairs, so an odd count ends in an ArrayIndexOutOfBoundsException.
        for (int i = 0; i < goodsCounts.length; i += 2) {
            Map<String, Object> goods = map("gid", goodsCounts[i], "skuId", "0", "count", goodsCounts[i + 1]);
            // Each pair goes to the test server with skuId 0, meaning no spec.
            call(p -> p.AddGoods(goods));
        }
        // The app starts only after the adds, so the goods are in place when the cart tab loads.
        main = startLoggedIn();
        main.findViewById(R.id.radio3).performClick();
        View cart = main.findViewById(R.id.fl_content);
        // dianpucheck only exists once a shop row has been drawn, so this waits for the list
        // itself.
        waitUntil(() -> texts(cart).contains("全选") && cart.findViewById(R.id.dianpucheck) != null);
        click(cart.findViewById(R.id.imageView_xuanze_shoping));
        click(cart.findViewById(R.id.button_lijigou_mai));
        confirm = next(main, ConfirmInfoActivity.class);
        View screen = confirm.getWindow().getDecorView();
        // Returns on either the loaded points line or the timeout toast, so tests where the server
        // fails still get the screen back.
        waitUntil(() -> texts(screen).toString().contains("订单完成后可获得") || "网络链接超时".equals(ShadowToast.getTextOfLatestToast()));
        return screen;
    }

    /** Submits the order and opens the pay screen, once it shows the amount. */
    private ActivityController<SelectPayActivity> submit() {
        click(confirm, R.id.tv_submit);
        ActivityController<SelectPayActivity> pay = Robolectric.buildActivity(SelectPayActivity.class, started(confirm)).setup();
        // The balance text shows the pay info has arrived before the caller clicks anything.
        waitUntil(() -> texts(pay.get().getWindow().getDecorView()).toString().contains("可用余额"));
        return pay;
    }

    /** The screen that `from` opens next, once the reply that opens it has come. */
    private static <T extends Activity> T opened(Activity from, Class<T> screen) {
        Intent intent = started(from);
        // Fails the test if the started screen is not the expected class.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen started, permission requests passed over. */
    private static Intent started(Activity from) {
        waitUntil(() -> {
            Intent intent = shadowOf(from).peekNextStartedActivity();
            // An intent without a component, such as a permission request, is consumed so the one
            // behind it can be seen. The wait ends only on an intent that names a screen.
            if (intent != null && intent.getComponent() == null) shadowOf(from).getNextStartedActivity();
            return intent != null && intent.getComponent() != null;
        });
        // Pops the intent, so each call moves on to the next start.
        return shadowOf(from).getNextStartedActivity();
    }

    /** What the Mine tab shows in those views, once it has loaded. */
    private List<String> mine(String... ids) {
        tab(main, R.id.radio4);
        // The wait ends only once the balance shows a decimal amount, which marks the tab as
        // loaded.
        waitUntil(() -> main.findViewById(R.id.tv_balance) != null
                && ((TextView) main.findViewById(R.id.tv_balance)).getText().toString().contains("."));
        String[] shown = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // View ids are looked up by name at run time, so callers pass plain strings.
            TextView view = main.findViewById(main.getResources().getIdentifier(ids[i], "id", main.getPackageName()));
            shown[i] = view.getVisibility() == View.VISIBLE ? view.getText().toString() : "0";   // a count of 0 is hidden
        }
        return List.of(shown);
    }
}
