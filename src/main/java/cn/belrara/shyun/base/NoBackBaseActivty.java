/*
 * Base screen with only a title text and no back control: onCreate sets the subclass layout, binds
 * views, sets the title from getContent, then calls initData. initData does nothing unless
 * overridden.
 */
package cn.belrara.shyun.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.belrara.shyun.R;

public abstract class NoBackBaseActivty extends AppCompatActivity {
    private TextView titleContent;
    public Context mContext;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        // The layout must be set first so that bound and looked-up views exist.
        ButterKnife.bind(this);
        mContext=this;
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void initView(){
        initTitle();
    }
    public void initTitle(){
        // Looked up by hand rather than bound. The layout must contain R.id.titleContent, or
        // setText throws NullPointerException.
        titleContent=findViewById(R.id.titleContent);
        titleContent.setText(getContent());
    }
    /**
     * Runs once after initView; the default does nothing.
     */
    protected void initData(){

    }


    protected abstract String getContent();
    protected abstract int  setLayoutId();
}
