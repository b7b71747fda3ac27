/*
 * Lists the user's browsing history page by page and opens an item's goods detail. In edit mode
 * the user can select entries and delete them on the server. initData asks MyPresenter for a page,
 * and onSuccess fills or extends the adapter, blanking repeated day headers. Selection is held
 * twice: the isSelect flag on each adapter item, and the cid id list that a delete sends as one
 * comma-joined string. A successful delete reply reloads from page one, and a goods detail reply
 * opens the screen for its type.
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
import cn.belrara.shyun.adapter.MyFootPrintListAdapter;
import cn.belrara.shyun.base.BaseRecyclerActivity;
import cn.belrara.shyun.myretrofit.bean.BaseBean;
import cn.belrara.shyun.myretrofit.bean.GoodsDetialBean;
import cn.belrara.shyun.myretrofit.bean.GoodsFootprintListBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.EmptyUtil;
import cn.belrara.shyun.util.Lists;
import cn.belrara.shyun.util.ToolUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @功能描述:     我的足迹
 */
public class MyFootPrintListActivity extends BaseRecyclerActivity implements BaseView {

    private MyPresenter myPresenter=new MyPresenter(this);
    /**
     * Holds the entries of the latest refresh. Later pages are added to the adapter through
     * pageData instead.
     */
    private List<GoodsFootprintListBean.Data> data;
    /**
     * A single adapter instance kept as a field so edit mode and selection can reach it.
     * getMineAdapter hands this same object to the base class.
     */
    private MyFootPrintListAdapter myFootPrintListAdapter=new MyFootPrintListAdapter();
    /**
     * Holds only the most recently appended page while its date headers are adjusted.
     */
    private List<GoodsFootprintListBean.Data> pageData;
    /**
     * Ids of the selected entries, filled by the radio buttons and by select-all. The contains
     * check keeps select-all from adding an id twice.
     */
    private List<String> cid=new ArrayList<>();
    /**
     * Id of the item whose detail was requested, kept until the detail reply arrives in onSuccess.
     */
    private String gid;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.click_all)
    CheckBox click_all;
    @BindView(R.id.titleRight)
    LinearLayout titleRight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edit mode starts off. The titleRight click branch reads this label text to tell which
        // mode is active.
        tv_right.setText("编辑");
    }
    @OnClick({R.id.click_all,R.id.click_delete,R.id.rl_bottom,R.id.titleRight})
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.click_all:
                if(click_all.isChecked()){
                    setSelectAll(true);
                }else{
                    setSelectAll(false);
                }
                break;
            case R.id.titleRight:
                // The label doubles as the mode flag. While it reads 编辑, a click enters edit mode:
                // it passes 1 to setShow, redraws all rows and shows the bottom bar. While it
                // reads 完成, a click reverses each step and passes 0.
                if(tv_right.getText().toString().equals("编辑")){
                    tv_right.setText("完成");
                    myFootPrintListAdapter.setShow(1);
                    mAdapter.notifyDataSetChanged();
                    rl_bottom.setVisibility(View.VISIBLE);
                }else{
                    tv_right.setText("编辑");
                    myFootPrintListAdapter.setShow(0);
                    mAdapter.notifyDataSetChanged();
                    rl_bottom.setVisibility(View.GONE);
                }
                break;
            case R.id.click_delete:
                if(EmptyUtil.isEmpty(cid)){
                    ToolUtil.showTip("没有可以删除的记录");
                }else{
                    Lists lists= new Lists();
                    // With nothing selected, only a tip is shown. Otherwise all selected ids go
                    // out in one request, joined by listToString with a comma separator.
                    ClearGoodsFootprint(lists.listToString(cid,","));
                }
                break;
        }
    }

    /**
     * Sends a delete for one id or for a comma-joined id string. Both the bottom delete button and
     * each row's delete button use it.
     */
    public void ClearGoodsFootprint(String ids){
        Map<String,Object> map=new HashMap<>();
        map.put("uid", Constant.UserId);
        map.put("idlist",ids);
        myPresenter.ClearGoodsFootprint(map);
    }
    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return myFootPrintListAdapter;
    }

    @Override
    public void initData() {
        Map<String,Object> map=new HashMap<>();
        map.put("uid", Constant.UserId);
        map.put("page", currentPage);
        myPresenter.GoodsFootprintList(map);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.radioButton:
                // Toggles the tapped row, moving its id into or out of cid in step with its
                // isSelect flag, and redraws only that row.
                if(data.get(position).isSelect){
                    cid.remove(myFootPrintListAdapter.getData().get(position).id);
                    myFootPrintListAdapter.getData().get(position).isSelect=false;
                    mAdapter.notifyItemChanged(position,myFootPrintListAdapter.getData().get(position));
                }else{
                    cid.add(myFootPrintListAdapter.getData().get(position).id);
                    myFootPrintListAdapter.getData().get(position).isSelect=true;
                    mAdapter.notifyItemChanged(position,myFootPrintListAdapter.getData().get(position));
                }
                // Any unselected entry sets flag to 1, which unchecks select-all. For example, 3
                // of 3 selected keeps the box checked, while 2 of 3 clears it. An empty list also
                // leaves it checked.
                String flag="-1";
                for(int i=0;i<myFootPrintListAdapter.getData().size();i++){
                    if(myFootPrintListAdapter.getData().get(i).isSelect==false){
                        flag="1";
                    }
                }
                if(flag.equals("1")){
                    click_all.setChecked(false);
                }else{
                    click_all.setChecked(true);
                }
                break;
            case R.id.click_item:
                gid=data.get(position).getId();
                GoodsDetail(gid);
                break;
            case R.id.btnDelete:
                // A row's own delete button removes just that entry and leaves cid and the
                // selection untouched.
                ClearGoodsFootprint(myFootPrintListAdapter.getData().get(position).id);
                break;
        }
    }

    private void GoodsDetail(String gid) {
        Map<String,Object> map=new HashMap<>();
        map.put("cid", Constant.CityId);
        map.put("gid",gid);
        if(!EmptyUtil.isEmpty(Constant.UserId)){
            map.put("uid",Constant.UserId);
        }
        myPresenter.GoodsDetail(map);
    }
    @Override
    protected int setLayoutId() {
        return R.layout.activity_myfootprintlist;
    }

    @Override
    protected String getContent() {
        return " 我的足迹";
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object bean) {
        if(bean instanceof GoodsFootprintListBean){
            GoodsFootprintListBean footprintListBean=(GoodsFootprintListBean) bean;
            if(footprintListBean.getCode().equals("200")){
                // m is the index of the last entry that kept its date. Each entry is compared with
                // that entry rather than its neighbour, so a run of blanked entries still compares
                // against the run's first day.
                int m=0;
                if(refreshState== Constant.RefreshState.STATE_REFRESH){
                    // A refresh replaces the list. When the result is empty, the edit button and
                    // bottom bar are hidden because there is nothing to edit or delete.
                    this.data=new ArrayList<>();
                    this.data.addAll(footprintListBean.getData());
                    if(this.data.size()==0){
                        titleRight.setVisibility(View.GONE);
                        rl_bottom.setVisibility(View.GONE);
                    }else{
                        titleRight.setVisibility(View.VISIBLE);
                    }
                    // only the first entry of each day keeps its date header
                    for(int i=1;i<footprintListBean.getData().size();i++){
                        if(!EmptyUtil.isEmpty(footprintListBean.getData().get(i).date)){
                            // Parsing and then reformatting reduces both stamps to their
                            // yyyy-MM-dd day, ignoring any trailing time. For example, days X, X,
                            // Y at indexes 0, 1, 2 blank index 1 and move m to 2. If the current
                            // stamp fails to parse, both day strings stay empty and the entry is
                            // blanked.
                            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
                            String first=footprintListBean.getData().get(i).date;
                            String last=footprintListBean.getData().get(m).date;
                            String firstDay="";
                            String lastDay;
                            try {
                                Date a=sdf.parse(first);
                                Date b = sdf.parse(last);
                                firstDay = sdf.format(a);
                                lastDay = sdf.format(b);
                            } catch (ParseException e) {
                                e.printStackTrace();
                                lastDay="";
                            }
                            if(firstDay.equals(lastDay)){
                                this.data.get(i).setDate("");
                            }else {
                                m=i;
                            }
                        }
                    }
                    mAdapter.setNewData(this.data);
                }else{
                    // Appended pages get the same treatment, but m restarts at 0 for each page. A
                    // page's first entry therefore always keeps its date, even when it shares a
                    // day with the previous page's last entry.
                    pageData=new ArrayList<>();
                    pageData.addAll(footprintListBean.getData());
                    for(int i=1;i<footprintListBean.getData().size();i++){
                        if(!EmptyUtil.isEmpty(footprintListBean.getData().get(i).date)){
                            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
                            String first=footprintListBean.getData().get(i).date;
                            String last=footprintListBean.getData().get(m).date;
                            String firstDay="";
                            String lastDay;
                            try {
                                Date a=sdf.parse(first);
                                Date b = sdf.parse(last);
                                firstDay = sdf.format(a);
                                lastDay = sdf.format(b);
                            } catch (ParseException e) {
                                e.printStackTrace();
                                lastDay="";
                            }
                            if(firstDay.equals(lastDay)){
                                pageData.get(i).setDate("");
                            }else {
                                m=i;
                            }
                        }
                    }
                    mAdapter.addData(pageData);
                }
                if(footprintListBean.getData().size()>0){
                    mAdapter.loadMoreComplete();
                    currentPage++;
                }else{
                    mAdapter.loadMoreEnd();
                }
            }
        }else if(bean instanceof BaseBean){
            BaseBean baseBean = (BaseBean) bean;
            if(baseBean.getCode().equals("200")){
                cid.clear();
                click_all.setChecked(false);
                currentPage=1;
                refreshState= Constant.RefreshState.STATE_REFRESH;
                initData();
            }else{
                ToolUtil.showTip(baseBean.getMessage());
            }
        }else if(bean instanceof GoodsDetialBean){
            GoodsDetialBean detailBean = (GoodsDetialBean) bean;
            // Type "1" opens the classify detail and "2" the package detail. Any other type opens
            // the plain goods detail. Each screen gets the stored gid and the sketch url.
            // A refused detail, such as for a goods taken off the shop, has no data to open.
            if(!detailBean.getCode().equals("200")){
                ToolUtil.showTip(detailBean.getMessage());
            }else if(detailBean.getData().getType().equals("1")){
                Intent intent=new Intent(MyFootPrintListActivity.this,
                        GoodsClassifyDetailsActivity.class);
                intent.putExtra("id",gid);
                intent.putExtra("url",detailBean.getData().getSketchUrl());
                startActivity(intent);
            }else  if(detailBean.getData().getType().equals("2")){
                Intent intent=new Intent(MyFootPrintListActivity.this,
                        ProductPackageDetailsActivity.class);
                intent.putExtra("id",gid);
                intent.putExtra("url",detailBean.getData().getSketchUrl());
                startActivity(intent);

            }else{
                Intent intent=new Intent(MyFootPrintListActivity.this, GoodsDetailsActivity.class);
                intent.putExtra("id",gid);
                intent.putExtra("url",detailBean.getData().getSketchUrl());
                startActivity(intent);

            }
        }
    }

    @Override
    public void onFailed(String mess) {
        mAdapter.loadMoreComplete();
        ToolUtil.showTip("网络链接超时");
    }
    /**
     * Selects or clears every loaded entry and keeps cid in step. Selecting adds only missing ids,
     * and clearing removes each entry's id once. All rows are then redrawn.
     */
    public void setSelectAll(boolean flag){
        for(int i=0;i<myFootPrintListAdapter.getData().size();i++){
            if(flag){
                myFootPrintListAdapter.getData().get(i).isSelect=true;
                if(!cid.contains(myFootPrintListAdapter.getData().get(i).id)){
                    cid.add(myFootPrintListAdapter.getData().get(i).id);
                }
            }else{
                myFootPrintListAdapter.getData().get(i).isSelect=false;
                cid.remove(myFootPrintListAdapter.getData().get(i).id);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
