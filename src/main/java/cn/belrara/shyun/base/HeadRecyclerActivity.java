/*
 * Base screen for a titled, pull-to-refresh list. onCreate sets the subclass's layout, binds the
 * title views, sets up the RecyclerView, refresh layout and adapter, and then calls initData for
 * the first load. Subclasses supply the layout id, title text, adapter and data loading. They read
 * currentPage and refreshState to tell a fresh load from a load-more. A pull resets currentPage to
 * 1 and sets STATE_REFRESH. Reaching the end of the list sets STATE_LOADMORE. Both then call the
 * same initData.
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

public abstract class HeadRecyclerActivity extends AppCompatActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.titleLeft)
    LinearLayout titleLeft;
    @BindView(R.id.titleContent)
    TextView titleContent;
    public Context mContext;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BaseQuickAdapter mAdapter;
    public LinearLayoutManager layoutManager;
    public List list=new ArrayList<>();
    /**
     * Starts as STATE_REFRESH, so the initData call from onCreate is seen as a fresh load.
     */
    public int refreshState= Constant.RefreshState.STATE_REFRESH;
    /**
     * Only reset to 1 here; nothing in this class advances it.
     */
    public int currentPage=1;
    private ClassicsHeader header;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and the findViewById calls. It must
        // contain titleLeft, titleContent, recyclerView, refreshLayout and header.
        setContentView(setLayoutId());
        mContext=this;
        ButterKnife.bind(this);
        // initView creates and attaches the adapter before initData runs, so the first load can
        // already deliver into mAdapter.
        initView();
        initData();
    }

    protected abstract String getContent();

    protected abstract int setLayoutId();

    protected void initView(){
        initTitle();
        // Order matters: initAdapter uses recyclerView and refreshLayout, which initRecycView
        // assigns.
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
        header=findViewById(R.id.header);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int bottomHeight, int extendHeight) {
                // Offset 0 means the header is fully retracted, so it is hidden; any pull distance
                // above 0 shows it again.
                if(offset==0){
                    HeadRecyclerActivity.this.header.setVisibility(View.GONE);
                }else{
                    HeadRecyclerActivity.this.header.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int bottomHeight, int extendHeight) {
                // Releasing only hides the header once it is back at offset 0. While it is still
                // retracting, it stays visible.
                if(offset==0){
                    HeadRecyclerActivity.this.header.setVisibility(View.GONE);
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
        // This view is shown when the adapter holds no items. This screen uses item_empty_main,
        // while the other bases use item_empty.
        mAdapter.setEmptyView(View.inflate(this, R.layout.item_empty_main, null));
        mAdapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage=1;
                refreshState=Constant.RefreshState.STATE_REFRESH;
                initData();
                // The refresh indicator is closed as soon as initData returns, not when any data
                // it requests arrives.
                refreshLayout.finishRefresh();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // currentPage is not changed here.
                refreshState=Constant.RefreshState.STATE_LOADMORE;
                initData();
            }
        }, recyclerView);
    }

    public abstract void initData();

    @Override
    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
