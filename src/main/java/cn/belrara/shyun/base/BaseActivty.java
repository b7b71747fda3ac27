/*
 * Base screen that sets the subclass layout, binds its views, wires a title bar whose left area
 * closes the screen and shows the subclass's title text, then runs the initView and initData hooks
 * in that order.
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

public abstract class BaseActivty extends AppCompatActivity {
    private LinearLayout titleLeft;
    private TextView titleContent;
    public Context mContext;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding and before initTitle, since both look up views in
        // it; it must contain titleLeft and titleContent, or initTitle fails on a null view.
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        initTitle();
        initView();
        initData();
    }

    /**
     * title
     */
    public void initTitle() {
        titleLeft = findViewById(R.id.titleLeft);
        titleContent = findViewById(R.id.titleContent);
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleContent.setText(getContent());
    }

    protected void initView() {

    }

    protected void initData() {
    }

    protected abstract int setLayoutId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    protected abstract String getContent();
}
