/*
 * Builds a wallet withdrawal screen as a two-page pager: a bank card info form and an Alipay info
 * form. The fragment list is filled in initFragmentList and passed to the adapter in
 * getPagerAdapter, so initFragmentList must run first. Page titles are chosen by position in the
 * adapter, and tab captions come from getmTitles.
 */
package cn.belrara.shyun.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import cn.belrara.shyun.R;
import cn.belrara.shyun.adapter.BasePageFragmentAdapter;
import cn.belrara.shyun.base.CommonBasePagerActivity;
import cn.belrara.shyun.fragment.walletwithdrawal.AlipayInfoFragment;
import cn.belrara.shyun.fragment.walletwithdrawal.BankInfoFragment;

import java.util.ArrayList;
import java.util.List;

public class ApplyWithdrawActivity extends CommonBasePagerActivity {

    private List<Fragment> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_applywithdrawal;
    }

    public void initData() {
    }

    @Override
    protected void initFragmentList() {
        list = new ArrayList<>();
            // Index 0 is the bank card fragment. This matches title position 0 and the first
            // caption.
            list.add(new BankInfoFragment());
            list.add(new AlipayInfoFragment());
    }

    @Override
    protected BasePageFragmentAdapter getPagerAdapter() {
        return new BasePageFragmentAdapter(getSupportFragmentManager(), this, list) {
            @Override
            protected CharSequence getPagetitle(int position) {
                String title="";
                // Position 0 gets the bank card info title, and any other position gets the Alipay
                // info title.
                switch (position) {
                    case 0:
                        title = "银行卡信息";

                        break;

                    default:
                        title = "支付宝信息";
                        break;
                }
                return title;
            }
        };
    }

    @Override
    protected String[] getmTitles() {
        // These captions are shorter than the adapter titles, for example "银行卡" versus "银行卡信息".
        // Both sets list the bank card first.
        return new String[]{"银行卡","支付宝"};
    }

    @Override
    protected String getContent() {
        return "钱包提现";
    }

}
