/*
 * Base screen for a refreshable list, built like BaseRecyclerActivity: it sets the layout, binds
 * the title views, sets up a vertical RecyclerView inside a SmartRefreshLayout, installs the
 * subclass adapter and sends pull-to-refresh and load-more to initData. refreshState and
 * currentPage are shared with initData to say whether a load starts over at page 1 or appends. The
 * difference is that onCreate never calls initData, so nothing loads until a refresh or load-more
 * fires, or the subclass calls initData itself.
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

public abstract class BaseRecyclerActivity1 extends AppCompatActivity implements BaseQuickAdapter.OnItemChildClickListener {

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
    public int refreshState = Constant.RefreshState.STATE_REFRESH;//刷新状态，选为刷新
    public int currentPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        // Reset on every creation to refresh mode and page 1, the same as the field initializers.
        refreshState = Constant.RefreshState.STATE_REFRESH;
        currentPage = 1;

        mContext = this;
        // Binding must precede initView, since initTitle uses the bound title fields.
        ButterKnife.bind(this);
        // initData is not called here, unlike in BaseRecyclerActivity.
        initView();

    }

    protected void initView() {
        initTitle();
        // Must run before initAdapter, which uses recyclerView and refreshLayout.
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
                // At zero pull offset the header is hidden; any drag makes it visible.
                if(offset == 0){
                    BaseRecyclerActivity1.this.header.setVisibility(View.GONE);
                }else {
                    BaseRecyclerActivity1.this.header.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // After release it is hidden only when the offset has returned to 0.
                if(offset == 0){
                    BaseRecyclerActivity1.this.header.setVisibility(View.GONE);
                }

            }
        });


    }

    public void initAdapter() {
        mAdapter = getMineAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        // The adapter shows this empty layout when it holds no items.
        mAdapter.setEmptyView(View.inflate(this, R.layout.item_empty, null));
        mAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets to page 1 and refresh state, then loads; the header closes as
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
                // Load-more only switches the state; currentPage is left for initData to use or
                // change.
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
