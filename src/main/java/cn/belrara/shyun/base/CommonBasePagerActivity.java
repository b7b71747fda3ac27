/*
 * Builds a tabbed activity: a ViewPager of fragments kept in step with a CommonTabLayout, under a
 * title bar whose left area finishes the activity. initView first calls initFragmentList, then
 * getPagerAdapter and the tab setup, and finally the title. Tab clicks move the pager and page
 * swipes move the selected tab, so the two stay in sync in both directions. The starting page
 * comes from the intent extra "position", defaulting to 0.
 */
package cn.belrara.shyun.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.belrara.shyun.R;
import cn.belrara.shyun.adapter.BasePageFragmentAdapter;
import cn.belrara.shyun.entity.TabEntity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public abstract class CommonBasePagerActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public LinearLayout titleLeft;
    public TextView titleContent;
    public Context mContext;
    private CommonTabLayout mtabLayout;
    /**
     * Filled once in initTabs; each entry pairs a title with its selected and unselected icons.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Six entries, so getmTitles may return at most six titles; a seventh would index past the
     * end. Every entry is the same drawable, so all tabs share one selector.
     */
    private int[] mIconUnselectIds = {
            R.drawable.tab_home_selector1, R.drawable.tab_home_selector1,
            R.drawable.tab_home_selector1, R.drawable.tab_home_selector1,
            R.drawable.tab_home_selector1, R.drawable.tab_home_selector1
    };
    private int[] mIconSelectIds = {
            R.drawable.tab_home_selector1, R.drawable.tab_home_selector1,
            R.drawable.tab_home_selector1, R.drawable.tab_home_selector1,
            R.drawable.tab_home_selector1, R.drawable.tab_home_selector1
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    protected void initView() {
        initFragmentList();
        initViewPager();
        initTitle();
    }

    private void initViewPager() {
        viewPager = this.findViewById(R.id.viewPager);
        mtabLayout = this.findViewById(R.id.vptable);
        BasePageFragmentAdapter pagerAdapter = getPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        // Runs after setAdapter so the pager has pages when initTabs selects one.
        initTabs();
        // Applied after initTabs, so it overrides the page 1 chosen there; with no extra the pager
        // opens at page 0, and onPageSelected moves the tab to match.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    private void initTabs() {
        // The title count sets the tab count and should equal the adapter's page count, so tab and
        // page indices line up.
        for (int i = 0; i < getmTitles().length; i++) {
            mTabEntities.add(new TabEntity(getmTitles()[i], mIconSelectIds[i],
                    mIconUnselectIds[i]));
        }
        mtabLayout.setTabData(mTabEntities);
        mtabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors swipes onto the tab bar, the reverse direction of onTabSelect.
                mtabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selects page 1 once both listeners exist; initViewPager replaces it with the intent's
        // position right after this returns.
        viewPager.setCurrentItem(1);
    }

    protected void initTitle() {
        titleContent = this.findViewById(R.id.titleContent);
        titleLeft = this.findViewById(R.id.titleLeft);
        titleContent.setText(getContent());
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonBasePagerActivity.this.finish();
            }
        });

    }

    protected abstract String getContent();

    /**
     * Called before getPagerAdapter and before the tabs are built.
     */
    protected abstract void initFragmentList();

    protected abstract BasePageFragmentAdapter getPagerAdapter();

    protected abstract String[] getmTitles();

    protected abstract int setLayoutId();
}
