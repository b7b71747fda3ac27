/*
 * Withdrawal form that reads an amount, account number, name and phone, checks them and submits a
 * withdrawal request through MyPresenter. Each onResume asks the presenter for the minimum
 * withdrawal and the balance. onSuccess sorts the replies by bean type: it stores the minimum in
 * minmoney and shows it as the amount hint, and it fills in the available-balance text. The
 * confirm click reads the fields, stops at the first empty one, checks the amount against minmoney
 * and then sends ApplyWithdraw. A code "200" reply to that request closes the host activity.
 */
package cn.belrara.shyun.fragment.walletwithdrawal;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.base.BaseFragment;
import cn.belrara.shyun.dialog.AlertDialogUtil;
import cn.belrara.shyun.myretrofit.bean.BalanceBean;
import cn.belrara.shyun.myretrofit.bean.BaseBean;
import cn.belrara.shyun.myretrofit.bean.MinWithdrawBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.EmptyUtil;
import cn.belrara.shyun.util.ToolUtil;

import java.util.HashMap;
import java.util.Map;

public class AlipayInfoFragment extends BaseFragment implements BaseView{

    /**
     * These views are filled in from the layout ids by AlipayInfoFragment_ViewBinding and set back
     * to null on unbind, so they can only be used while the view is bound.
     */
    @BindView(R.id.et_withdrawalamount)
    EditText et_withdrawalamount;
    @BindView(R.id.tv_canwithdrawalamount)
    TextView tv_canwithdrawalamount;
    @BindView(R.id.et_bankcardnumber)
    EditText et_bankcardnumber;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;

    /**
     * These strings are overwritten from the views on every confirm click and are only read during
     * that click.
     */
    private String money;//提现金额
    private String bankcardnumber;//支付宝账号
    private String name;//姓名
    private String phone;//手机号
    /**
     * Stays null until a MinWithdraw reply with code "200" arrives. It holds the server's text as
     * received and is only parsed during the confirm check.
     */
    private String minmoney;//最小提现额度
    /**
     * The presenter is built with this fragment as its BaseView, and its replies are handled in
     * onSuccess and onFailed below.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    private AlertDialogUtil alertDialogUtil = new AlertDialogUtil(getActivity());

    @Override
    protected void initData() {

    }


    @Override
    public int setLayoutId() {
        // The layout must contain every bound id, because the binding throws as soon as one of
        // them is missing.
        return R.layout.fragment_alipayinfo;
    }

    @Override
    public void onResume() {
        super.onResume();

        // One map carrying only uid serves both requests.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Constant.UserId);

        // These are sent again on every resume, so the hint and the balance are refreshed after
        // returning to this screen. Each reply is handled on its own in onSuccess.
        myPresenter.MinWithdraw(map);
        myPresenter.Balance(map);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick(R.id.click_confirm)
    public void onViewClicked(View view) {
        // Only click_confirm is bound to this method, so there is a single case.
        switch (view.getId()) {
            case R.id.click_confirm:
                // All four inputs are read before any check runs.
                money = et_withdrawalamount.getText().toString();
                bankcardnumber = et_bankcardnumber.getText().toString();
                name = et_name.getText().toString();
                phone = et_phone.getText().toString();

                // The checks run in form order, and only the first empty field gets a tip. For
                // example, with both name and phone empty, only the name tip is shown and nothing
                // is sent.
                if (EmptyUtil.isEmpty(money)) {
                    ToolUtil.showTip("请输入提现金额");
                    return;
                }
                if (EmptyUtil.isEmpty(bankcardnumber)) {
                    ToolUtil.showTip("请输入提现卡号");
                    return;
                }
                if (EmptyUtil.isEmpty(name)) {
                    ToolUtil.showTip("请输入持卡人姓名");
                    return;
                }
                if (EmptyUtil.isEmpty(phone)) {
                    ToolUtil.showTip("请输入银行预留手机号");
                    return;
                }

                // minmoney stays null until MinWithdraw answers with code "200", so if that reply
                // has not arrived the minimum check is skipped. A non-numeric amount, such as
                // "1.2.3", gets its own tip and is not sent. With a minimum of "10"
                // and an input of "5", the tip is shown and nothing is sent.
                try {
                    if (minmoney != null && Double.parseDouble(minmoney) > Double.parseDouble(money)) {
                        ToolUtil.showTip("提现金额不能小于最低提现额度");
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToolUtil.showTip("请输入正确的提现金额");
                    return;
                }

                // The amount is sent as the typed text rather than the parsed number, so "10.50"
                // goes out as "10.50". The type value is fixed at "0".
                Map<String, Object> map = new HashMap<>();
                map.put("uid", Constant.UserId);
                map.put("type", "0");
                map.put("withdraw", money);
                map.put("cardNum", bankcardnumber);
                map.put("cardPerson", name);
                map.put("cardPhone", phone);

                // The server's verdict comes back as a BaseBean in onSuccess.
                myPresenter.ApplyWithdraw(map);

                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object object) {

        // Dispatch goes by runtime type, with BaseBean tested last. A reply of any other type is
        // ignored.
        if (object instanceof MinWithdrawBean) {

            MinWithdrawBean minWithdrawBean = (MinWithdrawBean) object;

            // A reply without code "200" leaves minmoney as it was, so an earlier minimum, or
            // null, still governs the confirm check.
            if (minWithdrawBean.getCode().equals("200")) {
                minmoney = minWithdrawBean.getData().result;
                // The hint is the label with the raw minimum appended. A minimum of "10" shows the
                // label followed by 10.
                et_withdrawalamount.setHint("最低提现金额"+ minmoney);
            }else {
                ToolUtil.showTip(minWithdrawBean.getMessage());
            }

        }else if (object instanceof BalanceBean) {
            BalanceBean balanceBean = (BalanceBean) object;

            if (balanceBean.getCode().equals("200")) {
                // The balance is shown exactly as the server sends it, without formatting.
                tv_canwithdrawalamount.setText(balanceBean.getData().balance);
            }else {
                ToolUtil.showTip(balanceBean.getMessage());
            }

        }else if (object instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) object;
            if (baseBean.getCode().equals("200")) {
                ToolUtil.showTip(baseBean.getMessage());
                // After the success tip, the whole host activity is closed, which takes the user
                // off the form.
                getActivity().finish();
            } else {
                ToolUtil.showTip(baseBean.getMessage());
            }
        }
    }

    @Override
    public void onFailed(String message) {
        // The message argument is ignored, and every failure shows the same timeout tip.
        ToolUtil.showTip("网络链接超时");
    }
}
