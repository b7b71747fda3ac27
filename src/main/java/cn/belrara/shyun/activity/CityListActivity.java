/*
 * Lets the user choose a city, either from a server-provided grouped list or by tapping the
 * located city name. onCreate starts Tencent location updates that write the city into the
 * location view, and onDestroy stops them. initData requests the city list, and onSuccess keeps a
 * copy in data and binds the adapter. Every exit sets result code 101 with cityname and cityid
 * extras and finishes, and a chosen id is stored in Constant.CityId. Back and titleLeft refuse to
 * leave while Constant.CityId is empty.
 */
package cn.belrara.shyun.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.adapter.CityListAdapter;
import cn.belrara.shyun.base.NoBackBaseActivty;
import cn.belrara.shyun.fragment.main.MainFragment1;
import cn.belrara.shyun.myretrofit.bean.CityBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.EmptyUtil;
import cn.belrara.shyun.util.ToolUtil;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityListActivity extends NoBackBaseActivty implements BaseView , TencentLocationListener
{

    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.lv_city)
    ListView lv_city;
    @BindView(R.id.titleLeft)
    LinearLayout titleLeft;
    private MyPresenter myPresenter = new MyPresenter(this);
    private CityListAdapter cityListAdapter;
    private List<CityBean.Data> data = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Updates are requested every 30 seconds (30*1000L ms) with cached fixes allowed. The
        // request level is passed as given.
        TencentLocationManager locationManager =
                TencentLocationManager.getInstance(getApplicationContext());
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setInterval(30*1000L)
                .setRequestLevel(4)
                .setAllowCache(true);


        locationManager.requestLocationUpdates(request, this);
        // titleLeft is used right after super.onCreate, so it must already be bound by then.
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Once a city was chosen before, leaving returns empty name and id extras with
                // code 101 instead of a new selection.
                if(Constant.CityId.equals("")){
                    ToolUtil.showTip("请选择城市");
                }else{
                    Intent intent = new Intent(CityListActivity.this, MainFragment1.class);
                    intent.putExtra("cityname", "");
                    intent.putExtra("cityid", "");
                    setResult(101, intent);
                    finish();
                }

            }
        });



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TencentLocationManager.getInstance(getApplicationContext()).removeUpdates(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_citylist;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.location:
             // Matching is substring containment: a located text "Shenzhen City" contains the list
             // name "Shenzhen", so that entry matches.
             String location=this.location.getText().toString();

             boolean isExist=false;
              // Walks every group and every city in it, up to the first match. data stays empty
              // until the city list has loaded.
              for(int i=0;!isExist&&i<data.size();i++){
                  for(int j=0; j<data.get(i).getList().size();j++){
                      if(location.contains(data.get(i).getList().get(j).getName()))
                      {
                          Intent intent = new Intent(CityListActivity.this, MainFragment1.class);
                          intent.putExtra("cityname", data.get(i).getList().get(j).getName());
                          intent.putExtra("cityid", data.get(i).getList().get(j).getId());
                          // The extra "id" set to "1" is added only on this location path, not on
                          // list taps.
                          intent.putExtra("id","1");
                          Constant.CityId =data.get(i).getList().get(j).getId();
                          setResult(101, intent);
                          finish();
                          isExist=true;
                          break;
                      }
                  }
              }

              // The not-open tip also appears when the label still reads "定位中" or "定位失败", since no
              // city name is contained in those.
              if(isExist==false){
                  ToolUtil.showTip("当前城市暂未开通");
              }

                break;

        }
    }


    @Override
    protected void initData() {
        super.initData();


        // Sends an empty parameter map. The result arrives in onSuccess as a CityBean.
        myPresenter.OpenCityList(new HashMap<String, Object>());

    }

    @Override
    public void onSuccess(Object response) {
        if(response instanceof CityBean){
            CityBean cityBean =(CityBean) response;

            // When the data is null, nothing is bound and the previous data list stays.
            if (cityBean.getData()!=null) {
                // A copy is kept for location matching, while the adapter gets the original list.
                data=new ArrayList<>();
                data.addAll(cityBean.getData());
                cityListAdapter = new CityListAdapter(cityBean.getData(), this);
                lv_city.setAdapter(cityListAdapter);
                // A list tap returns the tapped city, stores it in Constant.CityId and finishes.
                cityListAdapter.setItemClickListener(new CityListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(String cityid, String cityname) {
                        Intent intent = new Intent(CityListActivity.this, MainFragment1.class);
                        intent.putExtra("cityname", cityname);
                        intent.putExtra("cityid", cityid);
                        Constant.CityId = cityid;
                        setResult(101, intent);
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The back key is consumed either way by returning true. Without a stored city the
            // screen stays and shows a tip.
            if (Constant.CityId.equals("")) {
                ToolUtil.showTip("请选择城市");
            } else {
                Intent intent = new Intent(CityListActivity.this, MainFragment1.class);
                intent.putExtra("cityname", "");
                intent.putExtra("cityid", "");
                setResult(101, intent);
                finish();
            }
            return true;
        }

        // Other keys return false without calling the base onKeyDown.
        return false;

    }

    @Override
    public void onFailed(String message) {
        // Every failure shows the same network-timeout tip.
        ToolUtil.showTip("网络链接超时");
    }

    @Override
    protected String getContent() {
        return "城市列表";
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {

        // 定位请求成功
        if (error == TencentLocation.ERROR_OK) {
            // 定位完成
            if(EmptyUtil.isEmpty(tencentLocation.getCity())){
                // A successful fix with an empty city name keeps showing the locating text. Each
                // update overwrites the label.
                location.setText("定位中");
            }else{
                location.setText(tencentLocation.getCity());
            }

        } else {
            // 定位失败
            location.setText("定位失败");
        }


    }

    /**
     * Status updates are ignored.
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }
}
