/*
 * Base screen for tabbed pages: it sets the subclass layout and binds views, then initView builds
 * the fragment list, runs the pager setup step and finally wires the title bar. The subclass
 * supplies the layout, the fragment list and the title text.
 */
package cn.belrara.shyun.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.belrara.shyun.R;

public abstract class BasePagerActivity extends AppCompatActivity {


    public TextView titleContent;
    public LinearLayout titleLeft;
    private TabLayout mtabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        // initFragmentList runs first so the subclass's fragments exist before pager setup; the
        // title is wired last and needs titleContent and titleLeft in the layout, or it fails on a
        // null view.
        initFragmentList();
        initViewPager();
        initTitle();
    }

    protected void initTitle() {
        titleContent = findViewById(R.id.titleContent);
        titleLeft = findViewById(R.id.titleLeft);
        titleContent.setText(getContent());
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化 ViewPager
     */
    private void initViewPager() {

    }

    /**
     * 初始化Fragment数组
     */
    protected abstract void initFragmentList();

    protected abstract int setLayoutId();

    protected abstract String getContent();
}
