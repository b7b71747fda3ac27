/*
 * Supplies fragments with a pull-to-refresh layout whose pull re-runs the subclass's initData,
 * with no list or paging. onCreateView inflates setLayoutId, binds views, then wires the header
 * behaviour and the refresh listener before the first initData. refreshState only ever holds
 * STATE_REFRESH in this class, so a subclass reading it sees the same value on the first load and
 * on every pull.
 */
package cn.belrara.shyun.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.List;

public abstract class BaseRefreshFragment extends Fragment {
    public View view;

    public List<String> list;
    Unbinder unbinder;
    /**
     * Hidden whenever the pull offset returns to 0, shown while pulled.
     */
    private ClassicsHeader header;
    public com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    public int refreshState = Constant.RefreshState.STATE_REFRESH;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // container.
        view = View.inflate(getActivity(), setLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    protected abstract void initData();

    public void initView() {
        initRefreshLayout();
        initRefresh();
    }

    /**
     * Looks up only the refresh layout and header; the layout must contain both ids, or the
     * listener call below throws a NullPointerException.
     */
    private void initRefreshLayout() {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        header = view.findViewById(R.id.header);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // A zero offset means the header is fully retracted, so it is hidden; any pull
                // shows it.
                if (offset == 0) {
                    BaseRefreshFragment.this.header.setVisibility(View.GONE);
                } else {
                    BaseRefreshFragment.this.header.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // Hides only at zero offset, keeping the header visible during the release
                // animation.
                if (offset == 0) {
                    BaseRefreshFragment.this.header.setVisibility(View.GONE);
                }
            }
        });
    }

    public void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshState = Constant.RefreshState.STATE_REFRESH;
                initData();
                // Closes the header as soon as initData returns, not when any asynchronous work it
                // starts completes.
                BaseRefreshFragment.this.refreshLayout.finishRefresh();
            }
        });
    }


    public abstract int setLayoutId();

}
