/*
 * Shows the user's point total and a paged history of point records. Each initData call sends two
 * independent requests through MyPresenter: one for a page of records and one for the total.
 * onSuccess tells the replies apart by bean type and fills either the list or the tv_scores label.
 */
package cn.belrara.shyun.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.adapter.MyIntegralAdapter;
import cn.belrara.shyun.base.BaseRecyclerActivity;
import cn.belrara.shyun.myretrofit.bean.ScoreBean;
import cn.belrara.shyun.myretrofit.bean.ScoreRecordBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.ToolUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 *  @功能描述:     我的积分
 */
public class MyIntegralActivity extends  BaseRecyclerActivity implements BaseView {

    private MyPresenter myPresenter=new MyPresenter(this);
    @BindView(R.id.tv_scores)
    TextView tv_scores;

    /**
     * This activity's own list of loaded records. A refresh starts it afresh and load-more appends
     * to it, in step with the adapter.
     */
    private List<ScoreRecordBean.Data> data;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        Map<String,Object> map=new HashMap<>();
        map.put("uid", Constant.UserId);
        map.put("page", currentPage);
        // The total is requested again on every load, including load-more, so the label refreshes
        // with each page.
        myPresenter.ScoreRecord(map);
        Map<String,Object> map1=new HashMap<>();
        map1.put("uid", Constant.UserId);
        myPresenter.Score(map1);
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // No child views of the rows react to clicks.
        switch (view.getId()) {

        }
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new MyIntegralAdapter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myintegral;
    }

    @Override
    protected String getContent() {
        return "我的积分";
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object bean) {
        if(bean instanceof ScoreRecordBean){
            ScoreRecordBean scoreRecordBean=(ScoreRecordBean) bean;
            if(scoreRecordBean.getCode().equals("200")){
                if(refreshState== Constant.RefreshState.STATE_REFRESH){
                    this.data=new ArrayList<>();
                    this.data.addAll(scoreRecordBean.getData());
                    mAdapter.setNewData(scoreRecordBean.getData());
                }else{
                    this.data.addAll(scoreRecordBean.getData());
                    mAdapter.addData(scoreRecordBean.getData());
                }
                // A non-empty page moves currentPage on for the next load-more. An empty page
                // calls loadMoreEnd to mark the end of the list.
                if(scoreRecordBean.getData().size()>0){
                    mAdapter.loadMoreComplete();
                    currentPage++;
                }else{
                    mAdapter.loadMoreEnd();
                }
            }
        }else if(bean instanceof ScoreBean){
            ScoreBean scoreBean=(ScoreBean) bean;
            if(scoreBean.getCode().equals("200")){
                // The score string is URL-decoded with Uri.decode before display, so percent
                // escapes such as %20 show as their characters.
                tv_scores.setText(Uri.decode(scoreBean.getData().score));
            }else{
                // A non-200 total shows the server message as a tip, while a non-200 record page
                // is ignored.
                ToolUtil.showTip(scoreBean.getMessage());
            }
        }
    }

    @Override
    public void onFailed(String mess) {
        mAdapter.loadMoreComplete();
        ToolUtil.showTip("网络链接超时");
    }
}
