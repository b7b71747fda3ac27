/*
 * Shows an after-sales screen as a two-page pager, and both pages are separate instances of
 * AfterSalesListFragment1. list is assigned only in initFragmentList, so getPagerAdapter must run
 * after it or the adapter gets null. Page titles come from the adapter's own switch, and tab
 * captions come from getmTitles.
 */
package cn.belrara.shyun.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import cn.belrara.shyun.R;
import cn.belrara.shyun.adapter.BasePageFragmentAdapter;
import cn.belrara.shyun.base.CommonBasePagerActivity;
import cn.belrara.shyun.fragment.aftersaleslist.AfterSalesListFragment1;

import java.util.ArrayList;
import java.util.List;

public class AfterSalesActivity extends CommonBasePagerActivity {

    private List<Fragment> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myorderlist;
    }

    public void initData() {
    }

    @Override
    protected void initFragmentList() {
        list = new ArrayList<>();
        // Two instances of the same class, with nothing passed to tell them apart.
        list.add(new AfterSalesListFragment1());
        list.add(new AfterSalesListFragment1());
    }

    @Override
    protected BasePageFragmentAdapter getPagerAdapter() {
        return new BasePageFragmentAdapter(getSupportFragmentManager(), this, list) {
            @Override
            protected CharSequence getPagetitle(int position) {
                String title = "";
                // Position 0 is "全部" (all). Every other position, including out-of-range ones,
                // gets "待处理" (pending).
                switch (position) {
                    case 0:
                        title = "全部";

                        break;

                    default:
                        title = "待处理";
                        break;
                }
                return title;
            }
        };
    }

    @Override
    protected String[] getmTitles() {
        // Same captions as getPagetitle, in page order.
        return new String[]{"全部", "待处理"};
    }

    @Override
    protected String getContent() {
        return "售后";
    }

}
