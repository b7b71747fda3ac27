/*
 * Fragment version of the refreshable list. It inflates the subclass layout, binds views, finds
 * the RecyclerView, SmartRefreshLayout and header inside that view, installs the subclass adapter
 * and calls initData on creation, on pull-to-refresh and on load-more. refreshState and
 * currentPage tell initData which kind of load it serves. There is no title bar handling here.
 */
package cn.belrara.shyun.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.List;

public abstract class BaseRecyclerFragment extends Fragment implements BaseQuickAdapter.OnItemChildClickListener {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public LinearLayoutManager layoutManager;
    public BaseQuickAdapter mAdapter;
    private ClassicsHeader header;
    Unbinder unbinder;
    public List<String> list;
    public View view;
    public int mark;
    public int refreshState = Constant.RefreshState.STATE_REFRESH;//刷新状态，选为刷新
    public int currentPage = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), setLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        // Reset on each view creation, so a recreated view starts over at page 1 in refresh mode
        // even when the fragment instance was kept.
        refreshState = Constant.RefreshState.STATE_REFRESH;
        currentPage = 1;

        // initView finishes first so mAdapter and its listeners are in place before the first
        // initData call.
        initView();
        initData();
        return view;
    }

    public void initView() {
        initRecycView();
        initAdapter();

    }

    private void initRecycView() {
        // Views are searched in the inflated fragment view, which is why view is assigned before
        // initView; a missing id leaves the field null and the next call on it fails.
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        header = view.findViewById(R.id.header);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // Header is hidden at zero pull offset and shown during a drag.
                if(offset == 0){
                    BaseRecyclerFragment.this.header.setVisibility(View.GONE);
                }else {
                    BaseRecyclerFragment.this.header.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // After release it is hidden only once the offset is back to 0.
                if(offset == 0){
                    BaseRecyclerFragment.this.header.setVisibility(View.GONE);
                }

            }
        });
    }

    public void initAdapter() {
        mAdapter = getBaseAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        // The adapter shows this empty layout when it holds no items.
        mAdapter.setEmptyView(View.inflate(getActivity(), R.layout.item_empty, null));
        mAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets to page 1 and refresh state before initData; the header closes as
                // soon as initData returns.
                currentPage = 1;
                refreshState = Constant.RefreshState.STATE_REFRESH;
                initData();
                refreshLayout.finishRefresh();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more only switches the state; this class never advances currentPage.
                refreshState = Constant.RefreshState.STATE_LOADMORE;
                initData();

            }
        }, recyclerView);
    }

    @NonNull
    public abstract BaseQuickAdapter getBaseAdapter();

    protected abstract void initData();

    /**
     * 点击子条目的监听事件
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);


    public abstract int setLayoutId();

}
