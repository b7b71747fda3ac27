/*
 * Base screen for a titled, pull-to-refresh grid. It works like the list bases, but lays items out
 * with a GridLayoutManager and spaces them with a GridSpacingItemDecoration. Both take the column
 * count from setSpanCount and the gap from setSpacing. onCreate inflates the subclass layout,
 * binds the title, builds the grid and adapter, then calls initData once. A pull resets
 * currentPage to 1 with STATE_REFRESH, and reaching the end sets STATE_LOADMORE. Either way
 * initData runs again, and subclasses branch on these fields.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

public abstract class HorizontaBaseRecyclerActivity extends AppCompatActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.titleLeft)
    LinearLayout titleLeft;
    @BindView(R.id.titleContent)
    TextView titleContent;
    public Context mContext;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BaseQuickAdapter mAdapter;
    public GridLayoutManager layoutManager;
    public List list = new ArrayList<>();
    /**
     * The first initData call from onCreate sees STATE_REFRESH.
     */
    public int refreshState = Constant.RefreshState.STATE_REFRESH;
    /**
     * Reset to 1 on every pull-to-refresh; this class never increments it.
     */
    public int currentPage = 1;
    private ClassicsHeader header;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, because ButterKnife.bind and the findViewById calls in
        // initRecycView search it.
        setContentView(setLayoutId());
        mContext = this;
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract String getContent();

    protected abstract int setLayoutId();

    protected void initView() {
        initTitle();
        // Must precede initAdapter, which reads the recyclerView and refreshLayout assigned here.
        initRecycView();
        initAdapter();
    }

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
        // setSpanCount returns an Integer that is unboxed here, so a null return throws
        // NullPointerException. It is called again for the decoration, so it must give the same
        // count each time or columns and spacing will disagree.
        layoutManager = new GridLayoutManager(this, setSpanCount());
        recyclerView.setLayoutManager(layoutManager);
        // The decoration is added once here. Calling initRecycView again would stack a second
        // spacing decoration on the same RecyclerView.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(setSpanCount(), setSpacing(), false));
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int bottomHeight, int extendHeight) {
                // At offset 0 the header is fully retracted and is hidden; any pull distance makes
                // it visible.
                if (offset == 0) {
                    HorizontaBaseRecyclerActivity.this.header.setVisibility(View.GONE);
                } else {
                    HorizontaBaseRecyclerActivity.this.header.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int bottomHeight, int extendHeight) {
                // On release, the header is hidden only when it is back at 0, so it stays visible
                // while it slides back.
                if (offset == 0) {
                    HorizontaBaseRecyclerActivity.this.header.setVisibility(View.GONE);
                }

            }
        });

    }

    @NonNull
    public abstract BaseQuickAdapter getMineAdapter();

    /**
     * Grid column count; used both by the layout manager and the spacing decoration.
     */
    public abstract Integer setSpanCount();

    public abstract Integer setSpacing();

    public void initAdapter() {
        mAdapter = getMineAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        // The empty layout is shown while the adapter has no items.
        mAdapter.setEmptyView(View.inflate(this, R.layout.item_empty, null));
        mAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                refreshState = Constant.RefreshState.STATE_REFRESH;
                initData();
                // finishRefresh runs right after initData returns, whether or not any data has
                // arrived yet.
                refreshLayout.finishRefresh();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // currentPage is left as it is here.
                refreshState = Constant.RefreshState.STATE_LOADMORE;
                initData();
            }
        }, recyclerView);
    }

    public abstract void initData();

    @Override
    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
