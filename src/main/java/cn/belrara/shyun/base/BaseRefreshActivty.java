/*
 * Gives activities a title bar whose left area closes the screen, hooks for view setup and data
 * loading, and an optional pull-to-refresh layout that re-runs initData. onCreate sets the layout,
 * binds views, then calls initTitle, initView and initData in that order. Only afterwards does it
 * wire the refresh layout, and only when getRefreshLayout returns true. The layout must always
 * provide titleLeft and titleContent, and refreshLayout and header only when refresh is enabled.
 */
package cn.belrara.shyun.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.belrara.shyun.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public abstract class BaseRefreshActivty extends AppCompatActivity {
    private TextView titleContent;
    private LinearLayout titleLeft;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader header;
    public Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        // Set before initTitle, so initView and initData can already use it.
        mContext=this;
        initTitle();
        initView();
        initData();
        // When false, refreshLayout and header stay null and the refresh ids are never looked up.
        if (getRefreshLayout()){
            initRefreshLayout();
        }
    }
    public void initTitle(){
        titleLeft = findViewById(R.id.titleLeft);
        titleContent = findViewById(R.id.titleContent);
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseRefreshActivty.this.finish();
            }
        });
        titleContent.setText(getContent());
    }
    /**
     * Empty hooks: subclasses override only the steps they need.
     */
    protected void initView(){

    }
    protected void initData(){

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    public void initRefreshLayout() {
        refreshLayout = findViewById(R.id.refreshLayout);
        header = findViewById(R.id.header);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // Hides the header when the pull offset is zero and shows it for any other offset.
                if (offset == 0) {
                    BaseRefreshActivty.this.header.setVisibility(View.GONE);
                } else {
                    BaseRefreshActivty.this.header.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // Only hides at zero offset, so the header remains visible while it bounces back.
                if (offset == 0) {
                    BaseRefreshActivty.this.header.setVisibility(View.GONE);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // No paging or state flag here: each pull simply repeats the whole initData, and
                // finishRefresh runs as soon as it returns.
                initData();
                BaseRefreshActivty.this.refreshLayout.finishRefresh();
            }
        });
    }
    /**
     * Read once in onCreate; a different answer later has no effect.
     */
    protected abstract boolean getRefreshLayout();
    protected abstract int setLayoutId();
    protected abstract String getContent();
}
