/*
 * Base screen without a title bar: onCreate sets the subclass layout, binds its views, then runs
 * the initView and initData hooks in that order.
 */
package cn.belrara.shyun.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class NoTitleBaseActivty extends AppCompatActivity {
    public Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initData();
    }

    protected void initView() {

    }

    protected void initData() {

    }

    protected abstract int setLayoutId();
}
