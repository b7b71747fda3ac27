/*
 * Base screen for a refreshable list. It sets the subclass layout, binds the title views, puts a
 * vertical RecyclerView inside a SmartRefreshLayout, installs the subclass adapter and routes
 * pull-to-refresh and load-more into the same initData hook. refreshState and currentPage are the
 * shared state that tells initData which kind of load it serves: a refresh resets to page 1, while
 * a load-more keeps the page as it is. Startup order is bind, title, list, adapter, then one first
 * initData call.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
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

public abstract class BaseRecyclerActivity extends AppCompatActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.titleLeft)
    LinearLayout titleLeft;
    @BindView(R.id.titleContent)
    TextView titleContent;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public LinearLayoutManager layoutManager;
    public BaseQuickAdapter mAdapter;
    private ClassicsHeader header;
    public List list = new ArrayList();
    public Context mContext;
    /**
     * Read by initData to tell a full refresh from an appended page; the refresh and load-more
     * listeners switch it.
     */
    public int refreshState = Constant.RefreshState.STATE_REFRESH;//刷新状态，选为刷新
    /**
     * Starts at 1; this class only ever resets it to 1 and never advances it.
     */
    public int currentPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());

        refreshState = Constant.RefreshState.STATE_REFRESH;
        currentPage = 1;

        mContext = this;
        // Binding must come before initView, because initTitle uses the bound titleLeft and
        // titleContent fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected void initView() {
        initTitle();
        // initRecycView must run before initAdapter, which needs recyclerView and refreshLayout
        // already assigned.
        initRecycView();
        initAdapter();

    }

    /**
     * title,
     * 如果不需要，请在子类重写
     */
    public void initTitle() {
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleContent.setText(getContent());
    }

    private void initRecycView() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        header = findViewById(R.id.header);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // The header is hidden while the pull offset is 0 and shown as soon as the user
                // drags, so it is not visible at rest.
                if(offset == 0){
                    BaseRecyclerActivity.this.header.setVisibility(View.GONE);
                }else {
                    BaseRecyclerActivity.this.header.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // On release only the return to 0 is handled; the header stays visible while it
                // slides back.
                if(offset == 0){
                    BaseRecyclerActivity.this.header.setVisibility(View.GONE);
                }

            }
        });


    }

    public void initAdapter() {
        mAdapter = getMineAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        mAdapter.setEmptyView(View.inflate(this, R.layout.item_empty, null));
        mAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts over at page 1 in refresh state; finishRefresh runs right after
                // initData returns, so the header closes without waiting for anything initData
                // starts in the background.
                currentPage = 1;
                refreshState = Constant.RefreshState.STATE_REFRESH;
                initData();
                refreshLayout.finishRefresh();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more keeps currentPage unchanged and only flips the state, so initData has
                // to work out which page to fetch.
                refreshState = Constant.RefreshState.STATE_LOADMORE;
                initData();

            }
        }, recyclerView);
    }

    @NonNull
    public abstract BaseQuickAdapter getMineAdapter();

    public abstract void initData();

    protected abstract int setLayoutId();

    /**
     * 点击子条目的监听事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    protected abstract String getContent();

}
