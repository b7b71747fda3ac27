/*
 * Lists the user's collected goods page by page and lets them remove entries one at a time or in
 * bulk. A title-bar toggle switches the adapter into selection mode and shows the bottom bar. Ids
 * of checked rows gather in cid, and the delete button joins them with commas into one
 * cancel-collect request. Tapping a row first asks for the goods detail, then opens one of three
 * detail screens depending on the returned type. All server replies reach onSuccess, which tells
 * them apart by bean type; a successful cancel (a BaseBean) reloads from page 1.
 */
package cn.belrara.shyun.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.adapter.MyCollectListAdapter;
import cn.belrara.shyun.base.BaseRecyclerActivity;
import cn.belrara.shyun.myretrofit.bean.BaseBean;
import cn.belrara.shyun.myretrofit.bean.GoodsCollectRecordBean;
import cn.belrara.shyun.myretrofit.bean.GoodsDetialBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.EmptyUtil;
import cn.belrara.shyun.util.Lists;
import cn.belrara.shyun.util.ToolUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectListActivity extends BaseRecyclerActivity implements BaseView {

    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Mirrors the adapter rows so click positions index the same item. Each item's isSelect flag
     * holds that row's checkbox state.
     */
    private List<GoodsCollectRecordBean.Data> data;
    /**
     * Ids of the rows currently checked. Adds and removes keep it in step with isSelect, and it is
     * the payload of a bulk delete.
     */
    private List<String> cid = new ArrayList<>();
    private MyCollectListAdapter myCollectListAdapter = new MyCollectListAdapter();
    private String id = "";
    /**
     * Goods id of the last tapped row. It is saved because the detail reply arrives later in
     * onSuccess and must open the screen for this id.
     */
    private String gid;

    @BindView(R.id.click_all)
    CheckBox click_all;
    @BindView(R.id.titleRight)
    LinearLayout titleRight;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The label set here is also the value onViewClicked compares against to tell which mode
        // is active, so the two texts must match exactly.
        tv_right.setText("编辑");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mycollectlist;
    }

    @Override
    protected String getContent() {
        return "我的收藏";
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.titleRight, R.id.click_delete, R.id.click_all, R.id.rl_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles on the label text. The first text switches the adapter to show mode 1 and
            // reveals the bottom bar; the other returns to mode 0 and hides it.
            // notifyDataSetChanged makes every visible row redraw in the new mode.
            case R.id.titleRight:
                if (tv_right.getText().toString().equals("编辑")) {
                    tv_right.setText("完成");
                    myCollectListAdapter.setShow(1);
                    mAdapter.notifyDataSetChanged();
                    rl_bottom.setVisibility(View.VISIBLE);
                } else {
                    tv_right.setText("编辑");
                    myCollectListAdapter.setShow(0);
                    mAdapter.notifyDataSetChanged();
                    rl_bottom.setVisibility(View.GONE);
                }
                break;
            case R.id.click_delete:
                // With nothing checked, only a tip is shown and no request is sent. Otherwise the
                // ids are joined, so ["12","15"] becomes "12,15" and is sent as one ids value.
                if (EmptyUtil.isEmpty(cid)) {
                    ToolUtil.showTip("没有可以删除的记录");
                } else {
                    Lists lists = new Lists();
                    GoodsCancelCollect(lists.listToString(cid,","));
                }
                break;
            case R.id.click_all:
                // The checkbox has already flipped when the click arrives, so its new state
                // decides whether every row is selected or cleared.
                if (click_all.isChecked()) {
                    setSelectAll(true);
                } else {
                    setSelectAll(false);
                }
                break;
        }
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return myCollectListAdapter;
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Constant.UserId);
        map.put("page", currentPage);
        myPresenter.GoodsCollectRecord(map);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.radioButton:
                // Flips the tapped row's isSelect, adds or removes its id in cid, then redraws
                // only that row.
                if (data.get(position).isSelect) {
                    cid.remove(data.get(position).id);
                    data.get(position).isSelect = false;
                    mAdapter.notifyItemChanged(position, data.get(position));
                } else {
                    cid.add(data.get(position).id);
                    data.get(position).isSelect = true;
                    mAdapter.notifyItemChanged(position, data.get(position));
                }
                // Scans all rows: any unchecked row sets isOver to "1" and leaves the select-all
                // box unchecked. Only when every row is checked does the box become checked. With
                // three rows of which two are checked, isOver ends as "1".
                String isOver = "-1";
                for (int i = 0; i < data.size(); i++) {
                    if (!data.get(i).isSelect) {
                        isOver = "1";
                    }
                }
                if (isOver.equals("1")) {
                    click_all.setChecked(false);
                } else {
                    click_all.setChecked(true);
                }
                break;
            case R.id.click_item:
                // Stored before the request so onSuccess can pass this id on to the detail screen.
                gid = data.get(position).id;
                GoodsDetail(gid);
                break;
            case R.id.btnDelete:
                // A single delete sends just this row's id, in the same ids field that the bulk
                // delete fills with a comma-joined list.
                GoodsCancelCollect(data.get(position).id);
                break;
        }
    }

    /**
     * uid is added only when a user id is set. The cid key here carries Constant.CityId, not the
     * selection list.
     */
    private void GoodsDetail(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("cid", Constant.CityId);
        map.put("gid", id);
        if (!EmptyUtil.isEmpty(Constant.UserId)) {
            map.put("uid", Constant.UserId);
        }
        myPresenter.GoodsDetail(map);
    }

    /**
     * ids may be one id or several joined by commas. Success comes back to onSuccess as a
     * BaseBean.
     */
    public void GoodsCancelCollect(String ids) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Constant.UserId);
        map.put("ids", ids);
        myPresenter.GoodsCancelCollect(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof GoodsCollectRecordBean) {
            GoodsCollectRecordBean bean = (GoodsCollectRecordBean) response;
            if (bean.getCode().equals("200")) {
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data = new ArrayList<>();
                    data.addAll(bean.getData());
                    // An empty first page hides the edit toggle and the bottom bar, since there is
                    // nothing to select. Otherwise the toggle is shown.
                    if (data.size() == 0) {
                        titleRight.setVisibility(View.GONE);
                        rl_bottom.setVisibility(View.GONE);
                    } else {
                        titleRight.setVisibility(View.VISIBLE);
                    }
                    mAdapter.setNewData(bean.getData());
                } else {
                    data.addAll(bean.getData());
                    mAdapter.addData(bean.getData());
                }

                // A non-empty page advances currentPage for the next load-more. An empty page
                // calls loadMoreEnd to stop paging.
                if (bean.getData().size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        } else if (response instanceof BaseBean) {
            BaseBean bean = (BaseBean) response;
            if (bean.getCode().equals("200")) {
                ToolUtil.showTip(bean.getMessage());
                // After a cancel succeeds, the list reloads from page 1 and the selection and the
                // select-all box are cleared.
                cid.clear();
                currentPage = 1;
                refreshState = Constant.RefreshState.STATE_REFRESH;
                initData();
                click_all.setChecked(false);
            } else {
                ToolUtil.showTip(bean.getMessage());
            }

        } else if (response instanceof GoodsDetialBean) {
            GoodsDetialBean bean = (GoodsDetialBean) response;
            if (bean.getCode().equals("200")) {
                Intent intent;
                // Type "1" opens GoodsClassifyDetailsActivity, "2" opens
                // ProductPackageDetailsActivity, and anything else opens GoodsDetailsActivity.
                // Each receives the saved gid and the sketch URL.
                if (bean.getData().getType().equals("1")) {
                    intent = new Intent(this, GoodsClassifyDetailsActivity.class);
                    intent.putExtra("id", gid);
                    intent.putExtra("url", bean.getData().getSketchUrl());
                    startActivity(intent);
                } else if (bean.getData().getType().equals("2")) {
                    intent = new Intent(this, ProductPackageDetailsActivity.class);
                    intent.putExtra("id", gid);
                    intent.putExtra("url", bean.getData().getSketchUrl());
                    startActivity(intent);
                } else {
                    intent = new Intent(this, GoodsDetailsActivity.class);
                    intent.putExtra("id", gid);
                    intent.putExtra("url", bean.getData().getSketchUrl());
                    startActivity(intent);
                }

            }
        }
    }

    @Override
    public void onFailed(String message) {
        mAdapter.loadMoreComplete();
        ToolUtil.showTip("网络链接超时");
    }

    /**
     * Walks the adapter's data list and sets each row's isSelect. Clearing removes every listed id
     * from cid, so afterwards cid holds no id of a row in the list. One notifyDataSetChanged at
     * the end redraws all rows.
     */
    public void setSelectAll(boolean isSelect) {
        for (int i = 0; i < myCollectListAdapter.getData().size(); i++) {
            if (isSelect) {
                myCollectListAdapter.getData().get(i).isSelect = true;
                // skip ids that were already selected one by one
                if (!cid.contains(myCollectListAdapter.getData().get(i).id)) {
                    cid.add(myCollectListAdapter.getData().get(i).id);
                }
            } else {
                myCollectListAdapter.getData().get(i).isSelect = false;
                cid.remove(myCollectListAdapter.getData().get(i).id);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

}
