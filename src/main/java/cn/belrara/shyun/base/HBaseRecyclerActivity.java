/*
 * Serves as a base for screens showing an eight-column grid in a pull-to-refresh layout, under a
 * title bar whose left area finishes the activity. onCreate sets the layout and binds the title
 * views through ButterKnife. initView then runs initTitle, the grid and header setup, and the
 * adapter wiring, all before the first initData. A pull resets currentPage to 1 and sets
 * STATE_REFRESH, reaching the end sets STATE_LOADMORE, and initData reads those fields to choose
 * what to load.
 */
package cn.belrara.shyun.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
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

public abstract class HBaseRecyclerActivity extends AppCompatActivity implements BaseQuickAdapter.OnItemChildClickListener{

    /**
     * Injected by ButterKnife.bind in onCreate, so the layout must contain titleLeft and
     * titleContent or binding throws.
     */
    @BindView(R.id.titleLeft)
    LinearLayout titleLeft;
    @BindView(R.id.titleContent)
    TextView titleContent;
    public RecyclerView recyclerView;
    public BaseQuickAdapter mAdapter;
    public GridLayoutManager layoutManager;
    public Context mContext;
    public com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    public List list=new ArrayList<>();
    private ClassicsHeader header;
    public int refreshState = Constant.RefreshState.STATE_REFRESH;
    public int currentPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        mContext=this;
        // Must come before initView, since initTitle uses the bound titleLeft and titleContent.
        ButterKnife.bind(this);
        initView();
        initData();
    }
    public  abstract void initData();
    protected void initView(){
        initTitle();
        initRecycView();
        initAdapter();
    }

    public void initTitle(){
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HBaseRecyclerActivity.this.finish();
            }
        });
        titleContent.setText(getContent());
    }

    private void initRecycView() {
        recyclerView= this.findViewById(R.id.recyclerView);
        refreshLayout = this.findViewById(R.id.refreshLayout);
        header = this.findViewById(R.id.header);
        // Eight columns: 20 items fill three rows of 8, 8 and 4.
        layoutManager = new GridLayoutManager(this,8);
        recyclerView.setLayoutManager(layoutManager);
        // The span count of 8 passed here must match the layout manager's, or the spacing is
        // computed for the wrong column count.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(8, 15, false));
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // A zero offset means fully retracted, so the header is hidden; any pull shows it.
                if (offset == 0){
                    HBaseRecyclerActivity.this.header.setVisibility(View.GONE);
                }else {
                    HBaseRecyclerActivity.this.header.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // Hides only at zero offset, so the header stays visible during the release
                // bounce.
                if (offset == 0){
                    HBaseRecyclerActivity.this.header.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Requires initRecycView to have run first, since it uses recyclerView and refreshLayout.
     */
    public void initAdapter(){
        mAdapter=getMineAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        mAdapter.setEmptyView(View.inflate(this,R.layout.item_empty,null));

        mAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull always restarts paging at 1.
                currentPage=1;
                refreshState= Constant.RefreshState.STATE_REFRESH;
                initData();
                // Closes the header as soon as initData returns, not when any asynchronous request
                // it starts completes.
                HBaseRecyclerActivity.this.refreshLayout.finishRefresh();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refreshState=Constant.RefreshState.STATE_LOADMORE;
                // currentPage is left unchanged here, so initData must advance it before asking
                // for the next page.
                initData();
            }
        },recyclerView);
    }
    /**
     * Text for titleContent, read once in initTitle.
     */
    protected abstract String getContent();
    @NonNull
    public abstract BaseQuickAdapter getMineAdapter();
    @Override
    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    protected abstract  int setLayoutId();
}
