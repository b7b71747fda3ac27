/*
 * Shows a product list for a category or search keyword, with sort buttons, a grid/list toggle and
 * a right-hand filter drawer. initData reads "id" and "searchkey" from the launching Intent, then
 * asks the presenter for the filter groups and for the goods list. Every reply comes back through
 * onSuccess, which branches on the bean type it receives. The category, keyword, sort, price and
 * attribute fields are shared state, and GoodsList rebuilds each request from them, so a filter
 * chosen in the drawer still applies to later sort clicks. Tapping an item requests that item's
 * detail, and the detail's type decides which detail screen opens.
 */
package cn.belrara.shyun.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.adapter.GoodsClassifyListAdapter;
import cn.belrara.shyun.base.NoTitleBaseActivty;
import cn.belrara.shyun.myretrofit.bean.GoodsDetialBean;
import cn.belrara.shyun.myretrofit.bean.LikeBean;
import cn.belrara.shyun.myretrofit.bean.ScreenBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.right.RightSideslipLay;
import cn.belrara.shyun.util.EmptyUtil;
import cn.belrara.shyun.util.OpenUtil;
import cn.belrara.shyun.util.ToolUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能:商品分类列表页面
 */
public class GoodsClassifyListActivity extends NoTitleBaseActivty implements BaseView{


    @BindView(R.id.load_icon)
    LinearLayout  loadIcon;
    @BindView(R.id.bt_sort1)
    TextView btSort1;
    @BindView(R.id.line1)
    ImageView line1;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.price_icon)
    ImageView priceIcon;
    @BindView(R.id.bt_sort2)
    LinearLayout btSort2;
    @BindView(R.id.line2)
    ImageView line2;
    @BindView(R.id.sales_tv)
    TextView salesTv;
    @BindView(R.id.bt_sort3)
    LinearLayout btSort3;
    @BindView(R.id.line3)
    ImageView line3;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nav_view)
    LinearLayout navigationView;  //右边滑动布局
    /**
     * Replaced with the list from each successful goods reply; the item-click listener reads
     * positions from it.
     */
    private List<LikeBean.Data> data=new ArrayList<>();
    private MyPresenter myPresenter=new MyPresenter(this);
    // An empty one until the first goods reply, so the grid/list toggle always has one to tell
    private GoodsClassifyListAdapter goodsClassifyListAdapter=new GoodsClassifyListAdapter(data,this);
    /**
     * Passed to the adapter through setType and used to choose between a two-column grid and a
     * single-column list.
     */
    private int type=1; //1网格，2：列表
    private int page=1;
    private GridSpacingItemDecoration gridSpacingItemDecoration;//网格分割线
    private String gid;  //商品id
    /**
     * Filled in onCreate so that index 0, 1 and 2 match the indexes ChangeText receives from the
     * sort buttons.
     */
    private ArrayList<TextView> textViews=new ArrayList<>();
    private ArrayList<ImageView>  imageViews=new ArrayList<>();
    private  RightSideslipLay menuHeaderView;
    private  DrawerLayout drawer;

    /**
     * 分类id
     */
    private String categoryId="";
    /**
     * 关键信息
     */
    private String searchKey="";
    /**
     *排序方式
     */
    private String sort="1";
    /**
     * 价格区间
     */
    private String priceFilter="";
    /**
     *其它筛选
     */
    private String otherFilter="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs by index with imageViews: 0 is btSort1 with line1, 1 is salesTv with line2, 2 is
        // priceTv with line3.
        textViews.add(btSort1);
        textViews.add(salesTv);
        textViews.add(priceTv);
        imageViews.add(line1);
        imageViews.add(line2);
        imageViews.add(line3);
    }

    @Override
    public void initData() {
        // The loading indicator is hidden only when a goods-list reply arrives or a request fails.
        loadIcon.setVisibility(View.VISIBLE);
        Map<String,Object> map=new HashMap<>();
        // The filter request uses lowercase keys "categoryid" and "searchkey", while GoodsList
        // sends camelCase keys.
        if(!EmptyUtil.isEmpty(getIntent().getStringExtra("id")))
            map.put("categoryid",getIntent().getStringExtra("id"));
        if(!EmptyUtil.isEmpty(getIntent().getStringExtra("searchkey")))
        {
            map.put("searchkey",getIntent().getStringExtra("searchkey"));
            et_search.setText(getIntent().getStringExtra("searchkey"));
        }
        myPresenter.FilterData(map);
        // Replaces the field default "1", so the first load uses the same sort value that bt_sort1
        // sends.
        this.sort="0";
        if(!EmptyUtil.isEmpty(getIntent().getStringExtra("id")))
            this.categoryId=getIntent().getStringExtra("id");
        if(!EmptyUtil.isEmpty(getIntent().getStringExtra("searchkey")))
            this.searchKey=getIntent().getStringExtra("searchkey");
        // page is still at its initial value of 1 here.
        GoodsList(categoryId,searchKey,sort,priceFilter,otherFilter,page);
    }



    /**
     * ViewBinding forwards every bound click to this method, and the switch picks the action by
     * view id.
     */
    @OnClick({R.id.titleLeft, R.id.content, R.id.titleright, R.id.et_search,R.id.bt_sort1,R.id.bt_sort2,R.id.bt_sort3,R.id.bt_sort4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleLeft:
                finish();
                break;
            case R.id.content:
            // The search box does not take input on this screen: tapping it or the content area
            // closes this screen and opens SearchActivity.
            case R.id.et_search:
                finish();
                et_search.setText("");
                OpenUtil.openActivity(this,SearchActivity.class);
                break;
            case R.id.titleright:
                // Switching to the list (type 2) removes the grid spacing; switching back re-adds
                // the same decoration instance kept from initView. setType tells the adapter which
                // item layout to use.
                if(type==1)
                {
                    type=2;
                    Glide.with(this).load(R.drawable.liebiaoqiehuan).into(right);
                    goodsClassifyListAdapter.setType(type);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    goodsClassifyListAdapter.notifyDataSetChanged();
                    recyclerView.removeItemDecoration(gridSpacingItemDecoration);
                }else{
                    type=1;
                    Glide.with(this).load(R.drawable.liebiao).into(right);
                    goodsClassifyListAdapter.setType(type);
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    recyclerView.addItemDecoration(gridSpacingItemDecoration);
                }
                break;
            case R.id.bt_sort1:
                ChangeText(0);
                sort="0";
                GoodsList(categoryId,searchKey,sort,priceFilter,otherFilter,page);
                break;
            case R.id.bt_sort2:
                ChangeText(1);
                sort="1";
                GoodsList(categoryId,searchKey,sort,priceFilter,otherFilter,page);
                break;
            case R.id.bt_sort3:
                ChangeText(2);
                // The price icon's rotation stores the price direction. When the rotation is 0 it
                // becomes 180 and sort is "2"; otherwise it becomes 0 and sort is "3". For
                // example, after bt_sort1 has set the rotation to 180, the first price tap sends
                // "3" and a second tap sends "2".
                priceIcon.setImageResource(R.mipmap.xiaoliang1);
                if(priceIcon.getRotation()==0)
                {
                    priceIcon.setRotation(180);
                    sort="2";
                }else {
                    priceIcon.setRotation(0);
                    sort="3";
                }
                GoodsList(categoryId,searchKey,sort,priceFilter,otherFilter,page);
                break;
            case R.id.bt_sort4:
                // drawer is assigned only after the filter groups load successfully in onSuccess;
                // until then the tap opens nothing.
                openMenu();
                break;
        }
    }

    /**
     *商品列表
     * @param category 分类id
     * @param keyword  搜索关键词
     * @param sortType  排序类型
     * @param priceRange  价格区间
     * @param otherFilter  其他属性筛选
     * @param pageNo 页面
     */
    public void GoodsList(String category, String keyword, String sortType, String priceRange, String otherFilter, int pageNo) {
        // Always sends cid, sort and page (page as a string); category, keyword, price range and
        // other filters are added only when they are non-empty. The key "otherfFlter" is sent
        // exactly as spelled here.
        Map<String,  Object>map=new HashMap<>();
        map.put("cid", Constant.CityId);
        if(!EmptyUtil.isEmpty(category))
            map.put("categoryId",category);
        if(!EmptyUtil.isEmpty(keyword))
            map.put("searchKey",keyword);
        map.put("sort",sortType);
        if(!EmptyUtil.isEmpty(priceRange))
            map.put("priceFilter",priceRange);
        if(!EmptyUtil.isEmpty(otherFilter))
            map.put("otherfFlter",otherFilter);
        map.put("page", String.valueOf(pageNo));
        myPresenter.GoodsList(map);
    }

    @Override
    protected void initView() {
        super.initView();
        // The spacing decoration is kept in a field so the grid/list toggle can remove and re-add
        // the same object.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        gridSpacingItemDecoration=new GridSpacingItemDecoration(2, 15, false);
        recyclerView.addItemDecoration(gridSpacingItemDecoration);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_goodsclassifylist;
    }

    /**
     * Both loading callbacks are empty; progress is shown by toggling loadIcon directly.
     */
    @Override
    public void showLoading() {}

    @Override
    public void hideLoading() {}

    /**
     * 关闭右滑动
     */
    public void closeMenu() {
        // Both drawer methods use the END edge and need drawer, which is set in the ScreenBean
        // branch of onSuccess.
        drawer.closeDrawer(Gravity.END);
    }

    /**
     * 打开右边的滑动
     */
    public void openMenu() {
        if(drawer!=null)
            drawer.openDrawer(Gravity.END);
    }


    @Override
    public void onSuccess(Object object) {
        // Filter groups arrive first. They build the drawer and install the callback that turns
        // the user's choices into priceFilter and otherFilter.
        if(object instanceof ScreenBean)
        {
            ScreenBean screenBean= (ScreenBean) object;
            if(screenBean.getCode().equals("200"))
            {
                // Only the first filter group starts expanded; all the others are set closed.
                for (int i = 0; i <screenBean.getData().size() ; i++) {
                    if(i==0)
                        screenBean.getData().get(i).setIsoPen(true);
                    else
                        screenBean.getData().get(i).setIsoPen(false);
                }
                menuHeaderView = new RightSideslipLay(this,screenBean.getData());
                drawer = findViewById(R.id.drawer_layout);
                //  禁止手势滑动
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
                navigationView.addView(menuHeaderView);
                menuHeaderView.setCloseMenuCallBack(new RightSideslipLay.CloseMenuCallBack() {
                    @Override
                    public void setupCloseMean(String type ,String maxPrice,String minPrice) {
                        // Only the "search" action applies the filters. Any other action type only
                        // closes the drawer.
                        if(type.equals("search")) {
                            loadIcon.setVisibility(View.VISIBLE);
                            // With only a minimum, the filter is just that value: min "10" gives
                            // "10". With only a maximum, it becomes "0,max": max "50" gives
                            // "0,50". With both, it becomes "min,max". When both are empty,
                            // there is no price filter.
                            if (TextUtils.isEmpty(maxPrice) && !TextUtils.isEmpty(minPrice) ) {
                                priceFilter = minPrice;
                            } else if (!TextUtils.isEmpty(maxPrice) && TextUtils.isEmpty(minPrice) ) {
                                priceFilter = "0" + "," + maxPrice;
                            }else if (!TextUtils.isEmpty(maxPrice) && !TextUtils.isEmpty(minPrice) ) {
                                priceFilter = minPrice + "," + maxPrice;
                            }else {
                                priceFilter = "";
                            }
                            // Each group with selected values becomes "groupId:valueId,valueId",
                            // and groups are joined with "|". For example, group a with values 1
                            // and 2, group b with none, and group c with value 5 give "a:1,2|c:5".
                            // Groups with no selection are left out.
                            String groups="";
                            for (int i = 0; i <screenBean.getData().size() ; i++) {
                                String valueIds="";
                                for (int j = 0; j <screenBean.getData().get(i).getSelectVals().size() ; j++) {
                                    if(TextUtils.isEmpty(valueIds))
                                        valueIds=screenBean.getData().get(i).getSelectVals().get(j).getId();
                                    else
                                        valueIds=valueIds+","+screenBean.getData().get(i).getSelectVals().get(j).getId();
                                }
                                if(!TextUtils.isEmpty(valueIds))
                                {

                                    if(TextUtils.isEmpty(groups))
                                    {
                                        groups=screenBean.getData().get(i).getId()+":"+valueIds;
                                    }else{
                                        groups=groups+"|"+screenBean.getData().get(i).getId()+":"+valueIds;
                                    }

                                }
                            }
                            otherFilter=groups;
                            // The filtered query keeps the current sort and page.
                            GoodsList(categoryId, searchKey, sort, priceFilter, otherFilter, page);
                        }
                        // Runs for every callback type, so the drawer closes after both a search
                        // and any other action.
                        closeMenu();
                    }
                });

            }
        }else if(object instanceof LikeBean) //商品列表
        {
            // The loader is hidden before the code is checked, so it also disappears when the
            // reply reports an error.
            loadIcon.setVisibility(View.GONE);
            LikeBean likeBean= (LikeBean) object;
            if(likeBean.getCode().equals("200"))
            {
                // A new adapter is built on every reply, so the current grid/list type must be
                // applied to it again.
                data=new ArrayList<>();
                data=likeBean.getData();
                goodsClassifyListAdapter=new GoodsClassifyListAdapter(data,this);
                goodsClassifyListAdapter.setType(type);
                recyclerView.setAdapter(goodsClassifyListAdapter);
                goodsClassifyListAdapter.setItemClickListener(new GoodsClassifyListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // gid is stored so the detail reply, which does not echo the id in this
                        // code, can pass it on to the next screen.
                        gid=data.get(position).getId();
                        GoodsDetail(gid);
                    }
                });
            }else {
                // A non-200 list reply shows the server's message, and the previous adapter stays
                // in place.
                ToastUtils.showLong(likeBean.getMessage());
            }
        }else if(object instanceof GoodsDetialBean)//判断商品类型，普通，套餐，活动
        {
            GoodsDetialBean goodsDetialBean= (GoodsDetialBean)object;
            if(goodsDetialBean.getCode().equals("200"))
            {
                // Each of the three detail screens receives the same extras: the tapped id and the
                // sketch URL. Non-200 detail replies are ignored.
                if(goodsDetialBean.getData().getType().equals("1"))  //活动
                {
                    Intent intent=new Intent(this,GoodsClassifyDetailsActivity.class);
                    intent.putExtra("id",gid);
                    intent.putExtra("url",goodsDetialBean.getData().getSketchUrl());
                    startActivity(intent);
                }else if(goodsDetialBean.getData().getType().equals("2")){  //套餐
                    Intent intent = new Intent(this, ProductPackageDetailsActivity.class);
                    intent.putExtra("id", gid);
                    intent.putExtra("url", goodsDetialBean.getData().getSketchUrl());
                    startActivity(intent);
                }else{
                    Intent intent=new Intent(this,GoodsDetailsActivity.class);
                    intent.putExtra("id",gid);
                    intent.putExtra("url",goodsDetialBean.getData().getSketchUrl());
                    startActivity(intent);
                }

            }
        }
    }

    /**
     *判界面商品类型
     * @param id  商品id
     */
    private void GoodsDetail(String id) {
        Map<String,Object> map=new HashMap<>();
        map.put("cid",Constant.CityId);
        map.put("gid",id);
        // uid is added only when a user id is set, so requests without a login omit it.
        if(!EmptyUtil.isEmpty(Constant.UserId))
            map.put("uid",Constant.UserId);
        myPresenter.GoodsDetail(map);
    }

    @Override
    public void onFailed(String msg) {
        // Hides the loader for any failed request, not only for list requests.
        ToolUtil.showTip(msg);
        loadIcon.setVisibility(View.GONE);
    }

    /**
     * 改变样式
     * @param i 选中的排序按钮下标
     */
    private void ChangeText(int i) {
        // Greys all three labels and hides all underlines, then highlights only index i.
        for (int j = 0; j <textViews.size() ; j++) {
            textViews.get(j).setTextColor(getResources().getColor(R.color.bar_grey_90));
            imageViews.get(j).setVisibility(View.GONE);
        }
        // For sort indexes 0 and 1, the price arrow is reset to rotation 180 with the xiaoliang
        // icon. Index 2 leaves the rotation alone so the bt_sort3 branch can read the current
        // direction.
        if(i!=2) {
            priceIcon.setRotation(180);
            priceIcon.setImageResource(R.mipmap.xiaoliang);
        }
        textViews.get(i).setTextColor(Color.BLACK);
        imageViews.get(i).setVisibility(View.VISIBLE);
    }
}
