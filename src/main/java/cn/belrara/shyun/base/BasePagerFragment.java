/*
 * Base fragment for paged content: it inflates the subclass layout without a parent, then initView
 * asks the subclass to build its fragment list before the pager setup step. No view binding is
 * done here.
 */
package cn.belrara.shyun.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BasePagerFragment extends Fragment {

    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), setLayoutId(), null);
        initView();
        return view;
    }

    protected void initView() {
        initFragmentList();
        initViewPager();
    }

    /**
     * 初始化 ViewPager
     */
    private void initViewPager() {

    }

    /**
     * 初始化Fragment数组
     */
    protected abstract void initFragmentList();

    protected abstract int setLayoutId();
}
