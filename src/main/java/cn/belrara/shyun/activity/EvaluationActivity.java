/*
 * Shows the comment list for one product. initData sends one GoodsCommentList request with the
 * city id, the product id from the Intent's "id" extra and page 1. onSuccess appends the returned
 * comments to the shared data list and shows them in lv_evaluation.
 */
package cn.belrara.shyun.activity;

import android.widget.ListView;

import butterknife.BindView;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.adapter.EvaluationAdapter;
import cn.belrara.shyun.base.BaseActivty;
import cn.belrara.shyun.myretrofit.bean.CommentBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @功能: 评论列表
 */
public class EvaluationActivity extends BaseActivty implements BaseView {

    @BindView(R.id.lv_evaluation)
    ListView lv_evaluation;
    /**
     * Holds every comment received so far; responses are appended, never replaced.
     */
    private List<CommentBean.Data> data = new ArrayList<>();
    private EvaluationAdapter evaluationAdapter;
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Sent as the page number of the request, which is 1 here.
     */
    private int page = 1;

    @Override
    protected String getContent() {
        return "评价列表";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, Object> map = new HashMap<>();
        map.put("cid", Constant.CityId);
        // The product id must be supplied by the caller as the "id" extra.
        map.put("gid", getIntent().getStringExtra("id"));
        map.put("page", page);
        myPresenter.GoodsCommentList(map);
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof CommentBean){
            CommentBean commentBean = (CommentBean) o;
            if (commentBean.getCode().equals("200")){
                List<CommentBean.Data> d = commentBean.getData();
                // Appending means a second successful response would show both pages together;
                // each success builds a fresh adapter over the whole list.
                data.addAll(d);
                evaluationAdapter = new EvaluationAdapter(data,this);
                lv_evaluation.setAdapter(evaluationAdapter);
            }else {
                // On a non-"200" code the list is left as it is and only the server message is
                // shown.
                ToolUtil.showTip(commentBean.getMessage());
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailed(String msg) {
        ToolUtil.showTip("网络链接超时");
    }
}
