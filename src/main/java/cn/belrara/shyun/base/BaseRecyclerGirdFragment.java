/*
 * Provides a fragment base that shows a two-column grid inside a pull-to-refresh layout, and
 * routes both pull-down refresh and scroll-to-end load-more into the subclass's initData.
 * onCreateView inflates setLayoutId, binds views and resets the paging state. It then runs
 * initView, which sets up the grid, the header behaviour, the adapter from getBaseAdapter and its
 * listeners, before the first initData. refreshState and currentPage are the state shared with
 * initData: a pull sets page 1 and STATE_REFRESH, a load-more sets STATE_LOADMORE. The layout must
 * contain the recyclerView, refreshLayout and header ids.
 */
package cn.belrara.shyun.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.List;

public abstract class BaseRecyclerGirdFragment extends Fragment implements BaseQuickAdapter.OnItemChildClickListener {
    public View view;
    public RecyclerView recyclerView;
    public BaseQuickAdapter mAdapter;
    public GridLayoutManager layoutManager;
    public com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    public List<String> list;
    Unbinder unbinder;
    private ClassicsHeader header;
    /**
     * Tells initData which trigger called it; the refresh and load-more listeners write it just
     * before each call.
     */
    public int refreshState = Constant.RefreshState.STATE_REFRESH;
    public int currentPage = 1;
    public int mark;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // container.
        view = View.inflate(getActivity(), setLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        // Reset here because the fragment object can outlive its view; without this a recreated
        // view would start from the last page and a stale load-more state.
        refreshState= Constant.RefreshState.STATE_REFRESH;
        currentPage=1;
        initView();
        initData();
        return view;
    }

    protected abstract void initData();
    public void initView(){
        initRecycView();
        initAdapter();
    }
    private void initRecycView() {
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        header = view.findViewById(R.id.header);
        // Two columns filled left then right, so five items give three rows.
        layoutManager = new GridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // Hides the header at rest so it takes no visible space; any nonzero pull distance
                // shows it again.
                if (offset == 0) {
                    BaseRecyclerGirdFragment.this.header.setVisibility(View.GONE);
                } else {
                    BaseRecyclerGirdFragment.this.header.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // Only hides once the offset is back to zero, so the header stays visible while it
                // springs back.
                if (offset == 0) {
                    BaseRecyclerGirdFragment.this.header.setVisibility(View.GONE);
                }
            }
        });
    }
    public void initAdapter() {
        // getBaseAdapter must return a non-null adapter, since every following call in this method
        // uses it.
        mAdapter = getBaseAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        mAdapter.setEmptyView(View.inflate(getActivity(), R.layout.item_empty, null));
        mAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Paging restarts at 1; load-more never changes currentPage, so advancing it is
                // left to initData.
                currentPage = 1;
                refreshState=Constant.RefreshState.STATE_REFRESH;
                initData();
                // Closes the header as soon as initData returns, not when any asynchronous request
                // it starts completes.
                BaseRecyclerGirdFragment.this.refreshLayout.finishRefresh();
            }
        });
        // Load-more is attached to this RecyclerView, which must already hold mAdapter, so the
        // order after setAdapter matters.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refreshState = Constant.RefreshState.STATE_LOADMORE;
                initData();
            }
        }, recyclerView);
    }
    @NonNull
    public abstract BaseQuickAdapter getBaseAdapter();
    @Override
    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    public abstract int setLayoutId();
}
