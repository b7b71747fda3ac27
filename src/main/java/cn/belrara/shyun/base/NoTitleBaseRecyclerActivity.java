/*
 * Base screen for a pull-to-refresh list without a title bar. onCreate sets the subclass layout,
 * binds views, finds the RecyclerView, refresh layout and header, attaches the subclass adapter,
 * then calls initData for the first load. A pull resets currentPage to 1 with STATE_REFRESH, and
 * reaching the end of the list sets STATE_LOADMORE. Both paths call the same initData, so
 * subclasses branch on refreshState. The header is hidden whenever the pull offset is zero.
 */
package cn.belrara.shyun.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

public abstract class NoTitleBaseRecyclerActivity extends AppCompatActivity implements BaseQuickAdapter.OnItemChildClickListener {

    public Context mContext;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BaseQuickAdapter mAdapter;
    public LinearLayoutManager layoutManager;
    public List list=new ArrayList<>();
    /**
     * The initial STATE_REFRESH makes the first initData call from onCreate a fresh load.
     */
    public int refreshState= Constant.RefreshState.STATE_REFRESH;
    /**
     * Reset to 1 on each refresh; this class never increments it.
     */
    public int currentPage=1;
    private ClassicsHeader header;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first, because bind and the findViewById calls search this
        // layout.
        setContentView(setLayoutId());
        mContext=this;
        // This class has no bound fields of its own; bind covers any a subclass declares.
        ButterKnife.bind(this);
        initView();
        initData();
    }


    protected abstract int setLayoutId();
    protected void initView(){
        initTitle();
        initRecycView();
        // Runs after initRecycView because it uses the recyclerView and refreshLayout assigned
        // there.
        initAdapter();
    }
    /**
     * Empty hook: the screen has no title by default, and a subclass may override this to add one.
     */
    public void initTitle() {
    }

    private void initRecycView() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        header=findViewById(R.id.header);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int bottomHeight, int extendHeight) {
                // A zero offset means the header is fully retracted, so it is hidden; any pull
                // shows it.
                if(offset==0){
                    NoTitleBaseRecyclerActivity.this.header.setVisibility(View.GONE);
                }else{
                    NoTitleBaseRecyclerActivity.this.header.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int bottomHeight, int extendHeight) {
                // On release, the header is hidden only once it is back at 0.
                if(offset==0){
                    NoTitleBaseRecyclerActivity.this.header.setVisibility(View.GONE);
                }

            }
        });

    }

    @NonNull
    public abstract BaseQuickAdapter getMineAdapter();

    public void initAdapter() {
        mAdapter = getMineAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        // Shown in place of the list while the adapter holds no items.
        mAdapter.setEmptyView(View.inflate(this, R.layout.item_empty, null));
        mAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage=1;
                refreshState=Constant.RefreshState.STATE_REFRESH;
                initData();
                // The indicator is closed immediately after initData returns, independent of when
                // data arrives.
                refreshLayout.finishRefresh();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // currentPage is not touched here.
                refreshState=Constant.RefreshState.STATE_LOADMORE;
                initData();
            }
        }, recyclerView);
    }

    public abstract void initData();

    @Override
    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
