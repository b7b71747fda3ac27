/*
 * Base fragment that inflates the subclass layout, binds its views with ButterKnife and keeps the
 * returned Unbinder, then calls initView and initData in that order before handing the view back
 * as the fragment's root.
 */
package cn.belrara.shyun.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

public abstract class BaseFragment extends Fragment {


    Unbinder unbinder;
    public View view;
    public List<String> list;




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters declared on the root element are not
        // applied from a container.
        view = View.inflate(getActivity(), setLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }
    public void initView() {
        initRecycView();
        initAdapter();

    }

    private void initRecycView() {

    }
    public void initAdapter() {

    }


    protected abstract void initData();

    public abstract int setLayoutId();
}
