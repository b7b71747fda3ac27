/*
 * Hosts five order-list fragments in the pager of CommonBasePagerActivity, titled all, awaiting
 * payment, awaiting shipment, awaiting receipt and awaiting evaluation, and opens on the page
 * given by the "page" extra.
 */
package cn.belrara.shyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import cn.belrara.shyun.R;
import cn.belrara.shyun.adapter.BasePageFragmentAdapter;
import cn.belrara.shyun.base.CommonBasePagerActivity;
import cn.belrara.shyun.fragment.orderlist.MyOrderListFragment1;
import cn.belrara.shyun.fragment.orderlist.MyOrderListFragment2;
import cn.belrara.shyun.fragment.orderlist.MyOrderListFragment3;
import cn.belrara.shyun.fragment.orderlist.MyOrderListFragment4;
import cn.belrara.shyun.fragment.orderlist.MyOrderListFragment5;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单状态列表
 */
public class MyOrderListActivity
        extends CommonBasePagerActivity {

    /**
     * Stays null until initFragmentList runs; getPagerAdapter passes it to the adapter, so that
     * call must come first.
     */
    private List<Fragment> list;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myorderlist;
    }

    @Override
    protected String getContent() {
        return "我的订单";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Intent intent = getIntent();
        // Without a "page" extra this opens page 0, the "全部" tab; for example page 2 opens "待发货".
        viewPager.setCurrentItem(intent.getIntExtra("page", 0));

    }

    @Override
    protected void initFragmentList() {
        list = new ArrayList<>();
        list.add(new MyOrderListFragment1());
        list.add(new MyOrderListFragment2());
        list.add(new MyOrderListFragment3());
        list.add(new MyOrderListFragment4());
        list.add(new MyOrderListFragment5());
    }

    @Override
    protected BasePageFragmentAdapter getPagerAdapter() {
        return new BasePageFragmentAdapter(getSupportFragmentManager(),
                this, list) {

            @Override
            protected CharSequence getPagetitle(int position) {
                // Positions 0 to 3 have their own titles; 4 and any larger position fall to the
                // default "待评价".
                switch (position) {
                    case 0:
                        return "全部";
                    case 1:
                        return "待付款";
                    case 2:
                        return "待发货";
                    case 3:
                        return "待收货";
                    default:
                        return "待评价";
                }
            }
        };
    }

    @Override
    protected String[] getmTitles() {
        // Same order as the fragment list and getPagetitle. The trailing comma adds no element, so
        // there are five titles.
        return new String[]{"全部", "待付款", "待发货", "待收货", "待评价",};
    }


    public void initData() {
    }
}
