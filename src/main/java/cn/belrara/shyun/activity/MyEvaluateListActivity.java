/*
 * Shows the signed-in user's paged list of their own comments, and opens the matching goods detail
 * screen when an item is tapped. initData requests one page through MyPresenter. The reply comes
 * back through onSuccess, which replaces or extends the list and advances currentPage. Tapping
 * click_item stores the goods id in gid and requests the goods detail. That reply, also handled in
 * onSuccess, chooses the destination activity by the detail type.
 */
package cn.belrara.shyun.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.adapter.MyEvaluateListAdapter;
import cn.belrara.shyun.base.BaseRecyclerActivity;
import cn.belrara.shyun.myretrofit.bean.CommentListBean;
import cn.belrara.shyun.myretrofit.bean.GoodsDetialBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.EmptyUtil;
import cn.belrara.shyun.util.ToolUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 *  @功能描述:     我的评价
 */
public class MyEvaluateListActivity extends  BaseRecyclerActivity implements BaseView {

    private MyPresenter myPresenter=new MyPresenter(this);
    /**
     * Kept in a field because the detail reply arrives later in onSuccess, which needs the tapped
     * id to pass on as the id extra.
     */
    private String gid;
    /**
     * This activity's own list of loaded comments, used to map a tapped position to its goods id.
     */
    private List<CommentListBean.Data> data;
    @Override
    public void initData() {
        Map<String,Object> map=new HashMap<>();
        map.put("uid", Constant.UserId);
        map.put("page", currentPage);
        myPresenter.CommentList(map);
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(view.getId()==R.id.click_item){
            gid=this.data.get(position).goods.id;
            GoodsDetail(gid);
        }
    }

    private void GoodsDetail(String gid) {
        Map<String,Object> map=new HashMap<>();
        map.put("cid", Constant.CityId);
        map.put("gid",gid);
        // uid is sent only when a user id is set, so the detail can also be requested with no
        // signed-in user.
        if(!EmptyUtil.isEmpty(Constant.UserId)){
            map.put("uid",Constant.UserId);
        }
        myPresenter.GoodsDetail(map);
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new MyEvaluateListAdapter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myevaluatelist;
    }

    @Override
    protected String getContent() {
        return "我的评价";
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object bean) {
        if(bean instanceof CommentListBean){
            CommentListBean commentListBean=(CommentListBean) bean;
            if(commentListBean.getCode().equals("200")){
                if(refreshState== Constant.RefreshState.STATE_REFRESH){
                    this.data=new ArrayList<>();
                    mAdapter.setNewData(commentListBean.getData());
                    this.data.addAll(commentListBean.getData());
                }else{
                    mAdapter.addData(commentListBean.getData());
                    this.data.addAll(commentListBean.getData());
                }
                // A non-empty page advances currentPage for the next load-more, and an empty page
                // ends loading. For example, starting from page 1, two non-empty pages and then an
                // empty one leave currentPage at 3 and stop loading.
                if(commentListBean.getData().size()>0){
                    mAdapter.loadMoreComplete();
                    currentPage++;
                }else{
                    mAdapter.loadMoreEnd();
                }
            }
        }else if(bean instanceof GoodsDetialBean){
            GoodsDetialBean detailBean = (GoodsDetialBean) bean;
            if(detailBean.getCode().equals("200")){
                // Type "1" opens the classify detail screen and "2" the package detail screen. Any
                // other value opens the plain goods detail. Each screen gets the stored gid and
                // the sketch url.
                if(detailBean.getData().getType().equals("1")){
                    Intent intent=new Intent(MyEvaluateListActivity.this,
                            GoodsClassifyDetailsActivity.class);
                    intent.putExtra("id",gid);
                    intent.putExtra("url",detailBean.getData().getSketchUrl());
                    startActivity(intent);
                }else  if(detailBean.getData().getType().equals("2")){
                    Intent intent=new Intent(MyEvaluateListActivity.this,
                            ProductPackageDetailsActivity.class);
                    intent.putExtra("id",gid);
                    intent.putExtra("url",detailBean.getData().getSketchUrl());
                    startActivity(intent);

                }else{
                    Intent intent=new Intent(MyEvaluateListActivity.this, GoodsDetailsActivity.class);
                    intent.putExtra("id",gid);
                    intent.putExtra("url",detailBean.getData().getSketchUrl());
                    startActivity(intent);

                }
            }
        }
    }

    @Override
    public void onFailed(String mess) {
        mAdapter.loadMoreComplete();
        ToolUtil.showTip("网络链接超时");
    }
}
