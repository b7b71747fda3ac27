/*
 * Shows promotion members on two pages, one fragment each, under a header count. getPagerAdapter
 * wraps the list filled by initFragmentList, so it relies on that list already being built. The
 * titles from getmTitles and getPagetitle give the same two labels in the same order. Only the
 * count is loaded here, again on every resume; each fragment loads its own list.
 */
package cn.belrara.shyun.activity;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.adapter.BasePageFragmentAdapter;
import cn.belrara.shyun.base.CommonBasePagerActivity;
import cn.belrara.shyun.fragment.distribution.MyDistributionFragment1;
import cn.belrara.shyun.fragment.distribution.MyDistributionFragment2;
import cn.belrara.shyun.myretrofit.bean.RecommendNumsBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDistributionListActivity1 extends CommonBasePagerActivity implements BaseView {

    private MyPresenter myPresenter = new MyPresenter(this);

    @BindView(R.id.tv_num)
    TextView tv_num;

    private List<Fragment> list;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mydistribution1;
    }

    @Override
    protected String getContent() {
        return "我的推广";
    }

    @Override
    protected void onResume() {
        super.onResume();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Constant.UserId);
        myPresenter.RecommendNums(map);
    }

    @Override
    protected void initFragmentList() {
        list = new ArrayList<>();
        list.add(new MyDistributionFragment1());
        list.add(new MyDistributionFragment2());
    }

    @Override
    protected BasePageFragmentAdapter getPagerAdapter() {

        return new BasePageFragmentAdapter(getSupportFragmentManager(), this, list) {
            @Override
            protected CharSequence getPagetitle(int position) {
                // Any position other than 0 gets the second title, matching the two-fragment list.
                if (position == 0) {
                    return "普通会员";
                } else {
                    return "高级会员";
                }

            }
        };
    }

    /**
     * Same two labels as getPagetitle, in fragment order, so the two must change together.
     */
    @Override
    protected String[] getmTitles() {
        return new String[]{"普通会员", "高级会员"};
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object response) {
        // Only count replies are handled. A non-200 code shows the server message instead of
        // updating tv_num.
        if (response instanceof RecommendNumsBean) {
            RecommendNumsBean bean = (RecommendNumsBean) response;
            if (bean.getCode().equals("200")) {
                tv_num.setText(bean.data.nums);
            } else {
                ToolUtil.showTip(bean.getMessage());
            }
        }
    }

    @Override
    public void onFailed(String message) {

    }
}
