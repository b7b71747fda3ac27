/*
 * Base screen for a titled list with no pull-to-refresh or load-more. onCreate sets the subclass
 * layout and binds titleLeft and titleContent. It then sets a linear layout manager, attaches the
 * subclass adapter with an empty view and child-click listener, and finally calls initData.
 * refreshState and currentPage are kept for subclasses but are never changed here.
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

import java.util.ArrayList;
import java.util.List;

public abstract class NoRefreshRecyclerActivity extends AppCompatActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.titleLeft)
    LinearLayout titleLeft;
    @BindView(R.id.titleContent)
    TextView titleContent;
    public Context mContext;

    /**
     * Never assigned in this class. It must refer to a view before initView runs, or initRecycView
     * throws NullPointerException.
     */
    public RecyclerView recyclerView;
    public BaseQuickAdapter mAdapter;
    public LinearLayoutManager layoutManager;
    public List list=new ArrayList<>();
    /**
     * Nothing here switches this to load-more; it stays STATE_REFRESH unless a subclass changes
     * it.
     */
    public int refreshState= Constant.RefreshState.STATE_REFRESH;
    public int currentPage=1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        mContext=this;
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract String getContent();

    protected abstract int setLayoutId();

    protected void initView(){
        initTitle();
        // initRecycView must come before initAdapter, which attaches the adapter to the same
        // recyclerView.
        initRecycView();
        initAdapter();
    }

    public void initTitle() {
        // Tapping the left title area just closes the screen.
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleContent.setText(getContent());
    }
    private void initRecycView() {
        layoutManager = new LinearLayoutManager(this);
        // With nested scrolling off, the list does not pass its scrolling to an enclosing
        // scrollable parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);

    }

    @NonNull
    public abstract BaseQuickAdapter getMineAdapter();

    public void initAdapter() {
        mAdapter = getMineAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        // The empty layout is displayed when the adapter has no items.
        mAdapter.setEmptyView(View.inflate(this, R.layout.item_empty, null));
        mAdapter.setOnItemChildClickListener(this);
    }

    public abstract void initData();

    @Override
    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
