/*
 * Serves as a base for list screens that show either a two-column spaced grid or a vertical list
 * inside a pull-to-refresh layout, with paged loading through the subclass's initData. onCreate
 * binds views, then initView sets the header behaviour, calls initTitle, picks the layout manager
 * by type, and wires the adapter and its listeners. The first initData runs only after all of
 * that. refreshState and currentPage are shared with initData: a pull resets to page 1 and
 * STATE_REFRESH, and reaching the end of the list sets STATE_LOADMORE.
 */
package cn.belrara.shyun.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

public abstract class GoodsClassifyListRecyclerActivity extends AppCompatActivity implements BaseQuickAdapter.OnItemChildClickListener{

    public RecyclerView recyclerView;
    public BaseQuickAdapter mAdapter;
    public LinearLayoutManager layoutManager;
    public GridLayoutManager gridLayoutManager;
    public Context mContext;
    public com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    /**
     * Raw list offered to subclasses; this class never reads or writes it after creating it.
     */
    public List list=new ArrayList<>();
    private ClassicsHeader header;
    public int refreshState = Constant.RefreshState.STATE_REFRESH;
    public int currentPage = 1;
    /**
     * 1 selects the grid and any other value the linear list; it is read once, in initRecycView.
     */
    private int type=1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        mContext=this;
        ButterKnife.bind(this);
        initView();
        initData();
    }
    public  abstract void initData();
    protected void initView(){
        recyclerView= this.findViewById(R.id.recyclerView);
        refreshLayout = this.findViewById(R.id.refreshLayout);
        header = this.findViewById(R.id.header);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // A zero offset means fully retracted, so the header is hidden; any pull shows it.
                if (offset == 0){
                    GoodsClassifyListRecyclerActivity.this.header.setVisibility(View.GONE);
                }else {
                    GoodsClassifyListRecyclerActivity.this.header.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // Hides only at zero offset, so the header stays visible while springing back.
                if (offset == 0){
                    GoodsClassifyListRecyclerActivity.this.header.setVisibility(View.GONE);
                }
            }
        });
        // initTitle runs before initRecycView, so a subclass can call setType from an initTitle
        // override to choose the layout; a setType call made after onCreate changes nothing.
        initTitle();
        initRecycView();
        initAdapter();
    }
    /**
     * Only takes effect if called before initRecycView runs inside onCreate.
     */
    public void setType(int type){
        this.type=type;
    }
    protected void initRecycView(){
       // Example: type 1 gives a grid of 2 spans with GridSpacingItemDecoration(2, 15, false);
       // type 2 gives a vertical list. Only the chosen branch's manager is created, so the other
       // manager field stays null.
       if (type==1){
           gridLayoutManager = new GridLayoutManager(this, 2);
           recyclerView.setLayoutManager(gridLayoutManager);
           recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 15, false));
       }else {
           layoutManager = new LinearLayoutManager(this);
           recyclerView.setLayoutManager(layoutManager);
       }
    }
    public void initAdapter(){
        mAdapter=getMineAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        // Shown by the adapter when it has no items, e.g. after a refresh that returns nothing.
        mAdapter.setEmptyView(View.inflate(this,R.layout.item_empty,null));

        mAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull always restarts at page 1, whatever page was last loaded.
                currentPage=1;
                refreshState= Constant.RefreshState.STATE_REFRESH;
                initData();
                // Closes the header as soon as initData returns, not when any asynchronous request
                // it starts completes.
                GoodsClassifyListRecyclerActivity.this.refreshLayout.finishRefresh();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refreshState=Constant.RefreshState.STATE_LOADMORE;
                // currentPage is left unchanged, so initData must advance it itself before
                // requesting the next page.
                initData();
            }
        },recyclerView);
    }
    @NonNull
    public abstract BaseQuickAdapter getMineAdapter();
    @Override
    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    /**
     * Empty hook called from initView after the header setup and before the layout manager is
     * chosen.
     */
    public void initTitle(){}
    protected abstract  int setLayoutId();
}
