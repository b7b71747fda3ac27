/*
 * Base fragment for list screens: onCreateView inflates the subclass layout, runs ButterKnife
 * binding, then wires recyclerView with a vertical LinearLayoutManager and the subclass adapter
 * before calling initData. Subclasses supply the layout id, the adapter and the data load, and get
 * child-view clicks from the adapter through onItemChildClick.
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

import cn.belrara.shyun.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class RecyclerFragment extends Fragment implements BaseQuickAdapter.OnItemChildClickListener  {
    public View view;
    Unbinder unbinder;
    public LinearLayoutManager layoutManager;
    public List<String> list;
    public BaseQuickAdapter mAdapter;
    public  RecyclerView recyclerView;
    public int mark;

    public abstract int setLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout params on the root of the layout are not applied
        // against a container.
        view = View.inflate(getActivity(), setLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        // initView must run first: it reads recyclerView, which has to be non-null by now, and
        // initData can then fill an adapter that is already attached.
        initView();
        initData();
        return view;
    }

    public void initView() {
        initRecycView();
        initAdapter();
    }

    private void initRecycView() {
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

    //创建适配器
    public void initAdapter() {
        mAdapter = getBaseAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        // The adapter shows this view in place of rows while it holds no data.
        mAdapter.setEmptyView(View.inflate(getActivity(), R.layout.item_empty, null));
        mAdapter.setOnItemChildClickListener(this);
    }

    @NonNull
    public abstract BaseQuickAdapter getBaseAdapter();

    protected abstract void initData();

    @Override
    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position) ;

}
