/*
 * Drives the my-account screen and the recharge and withdraw screens it opens under Robolectric,
 * against the stub server held in the inherited server field, and checks texts, toasts, started
 * intents and the server's recorded state. account() logs in, walks through the Mine tab and
 * builds MyAccountActivity from the intent MainActivity recorded; recharge() builds on it and
 * returns only once the minimum hint has loaded. The screens fill in from server replies, so every
 * test waits with waitUntil before it reads or acts. The form tests click confirm after each step
 * and read the latest toast to see which check failed.
 */
package cn.belrara.shyun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.belrara.shyun.AppTestCase;
import cn.belrara.shyun.MainActivity;
import cn.belrara.shyun.R;
import cn.belrara.shyun.fragment.walletwithdrawal.AlipayInfoFragment;
import cn.belrara.shyun.fragment.walletwithdrawal.BankInfoFragment;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** My account, from the Mine tab: the balance and its history, recharging and withdrawing. */
public class MyAccountActivityTest extends AppTestCase {

    @Test
    public void myAccountShowsTheBalanceAndOpensRechargeAndWithdraw() {
        MyAccountActivity account = account().get();
        View screen = account.getWindow().getDecorView();
        // The balance starts at 1000.00, and the empty history message shows that the history load
        // has answered too.
        waitUntil(() -> texts(screen).contains("1000.00") && texts(screen).contains("暂无数据"));
        click(account, R.id.click_recharge);
        // Robolectric only records a started intent, so each click is checked by taking the next
        // recorded intent and comparing its class name.
        assertEquals(RechargeActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        click(account, R.id.click_withdraw);
        assertEquals(ApplyWithdrawActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWithdrawalToABankCardLowersTheBalanceAndShowsInTheHistory() throws Exception {
        ActivityController<MyAccountActivity> account = account();
        View screen = account.get().getWindow().getDecorView();
        click(account.get(), R.id.click_withdraw);
        ApplyWithdrawActivity withdraw = next(account.get(), ApplyWithdrawActivity.class);
        View bank = page(withdraw, BankInfoFragment.class);
        EditText amount = bank.findViewById(R.id.et_withdrawalamount);
        // The hint is filled in when the minimum arrives, so waiting on it keeps the confirm click
        // from running before the page has its limits.
        waitUntil(() -> texts(bank).contains("1000.00") && "最低提现金额10.00".equals(String.valueOf(amount.getHint())));
        type(bank, R.id.et_withdrawalamount, "100");
        type(bank, R.id.et_bankcardnumber, "6222020000000000");
        type(bank, R.id.et_name, "张三");
        type(bank, R.id.et_bankname, "工商银行");
        type(bank, R.id.et_phone, "13800000000");
        // With every other field filled, "." reaches the amount format check, which gives the
        // incorrect-amount toast.
        type(bank, R.id.et_withdrawalamount, ".");
        click(bank.findViewById(R.id.click_confirm));
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        // 100 is above the 10.00 minimum and below the 1000.00 balance, so this submission goes
        // through and the withdraw screen finishes.
        type(bank, R.id.et_withdrawalamount, "100");
        click(bank.findViewById(R.id.click_confirm));
        waitUntil(withdraw::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // Takes the account screen through going to the background and back, as it does when the
        // withdraw screen closes over it; the new balance is only expected after this.
        account.pause().stop().restart().start().resume();
        // 1000.00 minus the 100 withdrawn gives the 900.00 waited for, and the history gains a
        // withdrawal row shown as "- ¥100.00".
        waitUntil(() -> texts(screen).contains("900.00") && texts(screen).contains("提现申请"));
        assertTrue(texts(screen).contains("- ¥100.00"));
        // The server's recorded withdrawal requests show that the bank name typed on the form was
        // sent as cardBank.
        List<Map<String, String>> requests = state("withdraws");
        assertTrue(requests.toString().contains("\"cardBank\":\"工商银行\""));
    }

    @Test
    public void aWithdrawalToAlipayChecksItsFieldsTheMinimumAndTheBalance() {
        ActivityController<MyAccountActivity> account = account();
        click(account.get(), R.id.click_withdraw);
        ApplyWithdrawActivity withdraw = next(account.get(), ApplyWithdrawActivity.class);
        View alipay = page(withdraw, AlipayInfoFragment.class);
        EditText amount = alipay.findViewById(R.id.et_withdrawalamount);
        // Unlike the bank test, only the prefix of the hint is checked, so this test does not
        // depend on the minimum's amount.
        waitUntil(() -> texts(alipay).contains("1000.00") && String.valueOf(amount.getHint()).startsWith("最低提现金额"));
        View confirm = alipay.findViewById(R.id.click_confirm);
        // Each click below fails on the first check still open, in this order: amount present,
        // card number, phone, minimum, amount format, balance.
        click(confirm);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(alipay, R.id.et_withdrawalamount, "5");
        click(confirm);
        assertEquals("请输入提现卡号", ShadowToast.getTextOfLatestToast());
        type(alipay, R.id.et_bankcardnumber, "zhangsan@example.com");
        type(alipay, R.id.et_name, "张三");
        click(confirm);
        assertEquals("请输入银行预留手机号", ShadowToast.getTextOfLatestToast());
        type(alipay, R.id.et_phone, "13800000000");
        click(confirm);
        // 5 parses as a number but is below the minimum, so the minimum check is reached before
        // the format check.
        assertEquals("提现金额不能小于最低提现额度", ShadowToast.getTextOfLatestToast());
        type(alipay, R.id.et_withdrawalamount, ".");
        click(confirm);
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        type(alipay, R.id.et_withdrawalamount, "2000");
        click(confirm);
        // 2000 is more than the 1000.00 balance; this refusal arrives asynchronously, hence the
        // wait, and the screen stays open.
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void aRechargeThatThePaymentAppsLeaveUnpaidStaysUnpaid() throws Exception {
        RechargeActivity recharge = recharge();
        EditText money = recharge.findViewById(R.id.et_money);
        money.setText("50");
        click(recharge, R.id.click_alipay);
        click(recharge, R.id.click_recharge);
        // The payment app does not report success, so the screen shows the awaiting-payment toast
        // and stays open.
        waitUntil(() -> "待支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(recharge.isFinishing());
        click(recharge, R.id.click_wechat);
        click(recharge, R.id.click_recharge);
        // The server's recharge orders, keyed by id; the map is re-read on each poll, so the wait
        // sees the second order once it is added.
        Map<String, Object> orders = state("recharges");
        waitUntil(() -> orders.size() == 2);
        // Both orders, one per payment choice, hold money "50.00" with payState "0", meaning
        // neither was marked paid.
        assertEquals(2, orders.values().stream().filter(o -> o.toString().contains("\"money\":\"50.00\",\"payState\":\"0\"")).count());
    }

    @Test
    public void aRechargeNeedsAnAmountOfAtLeastTheMinimum() {
        RechargeActivity recharge = recharge();
        // Clicked with the field empty, so the missing-amount check fires first.
        click(recharge, R.id.click_recharge);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) recharge.findViewById(R.id.et_money)).setText("0.5");
        click(recharge, R.id.click_recharge);
        // 0.5 is below the 1.00 minimum that recharge() waited for.
        assertEquals("请输入大于最低充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) recharge.findViewById(R.id.et_money)).setText(".");
        click(recharge, R.id.click_recharge);
        // "." is not a number, so only the format check can reject it.
        assertEquals("请输入正确的充值金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRechargeIsStillAskedForWhenTheMinimumCouldNotBeHad() {
        // With the server down, the minimum load fails and gives the first toast; the screen must
        // still try to place an order.
        server.stop();
        // Built directly, without an intent, since the flow through my account would need the
        // server.
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        ((EditText) recharge.findViewById(R.id.et_money)).setText("50");
        click(recharge, R.id.click_recharge);
        waitUntil(() -> ShadowToast.shownToastCount() == 2);   // the order's request failed as well
    }

    private static ActivityController<MyAccountActivity> account() {
        MainActivity main = startLoggedIn();
        tab(main, R.id.radio4);
        click(main, R.id.click_myaccount);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume with the recorded intent.
        return Robolectric.buildActivity(MyAccountActivity.class, intent).setup();
    }

    /** The recharge screen from my account, once it shows the minimum. */
    private static RechargeActivity recharge() {
        MyAccountActivity account = account().get();
        click(account, R.id.click_recharge);
        RechargeActivity recharge = next(account, RechargeActivity.class);
        EditText money = recharge.findViewById(R.id.et_money);
        // The tests' amounts are chosen against this minimum of 1.00, so this waits for it to
        // arrive.
        waitUntil(() -> "最低充值金额1.00".equals(String.valueOf(money.getHint())));
        return recharge;
    }

    private static void type(View form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }
}
