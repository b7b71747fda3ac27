/*
 * Pages a fixed list of fragments, one page each, and asks subclasses for the page titles through
 * getPagetitle. The list is kept by reference, so the page count is its size at each call.
 */
package cn.belrara.shyun.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 页面适配器: one page a fragment of the list, titled by getPagetitle.
 */
public abstract class BasePageFragmentAdapter extends FragmentPagerAdapter {
    protected Context mContext;
    private List<Fragment> list;

    public BasePageFragmentAdapter(FragmentManager fm, Context context, List<Fragment> list) {
        super(fm);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPagetitle(position);
    }

    /**
     * Called for each page title, with position running from 0 to getCount() - 1.
     */
    protected abstract CharSequence getPagetitle(int position);
}
