package cn.belrara.shyun.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.belrara.shyun.R;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * Base for a fragment that builds its own page list and ties a SlidingTabLayout to a ViewPager.
 */
public abstract class SlidingBasePagerFragment extends Fragment {
    private SlidingTabLayout mtabLayout;
    public ViewPager viewPager;
    private View view;

    protected abstract void initFragmentList();
    protected abstract int setLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), setLayoutId(), null);
        // Found before initView, so initFragmentList can give the pager its adapter.
        viewPager = view.findViewById(R.id.viewPager);
        mtabLayout = view.findViewById(R.id.vptable);
        initView();
        return view;
    }

    protected void initView() {
        // The fragment list is built before the tab layout is bound to the pager.
        initFragmentList();
        initViewPager();
    }

    private void initViewPager() {
        // The subclass layout holds the tab bar as vptable and the pager as viewPager.
        mtabLayout.setViewPager(viewPager);
    }

}
