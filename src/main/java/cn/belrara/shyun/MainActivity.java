/*
 * Hosts the four bottom tabs of the app and keeps the session alive. A RadioGroup selects the tab,
 * and onCheckedChanged swaps four lazily created fragments in one container by hiding all of them
 * and showing one, with tabs 3 and 4 behind a login check. On each resume it either logs in
 * silently with the phone and password saved in the "config" preferences or, when a user id is
 * already set, asks the presenter for the shop order count. Presenter replies arrive in onSuccess,
 * which stores the session in Constant and updates the badge. EventBus messages from other screens
 * switch tabs or refresh the count.
 */
package cn.belrara.shyun;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.PermissionChecker;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.belrara.shyun.base.NoTitleBaseActivty;
import cn.belrara.shyun.event.MainSendMoreEvent;
import cn.belrara.shyun.fragment.main.MainFragment1;
import cn.belrara.shyun.fragment.main.MainFragment2;
import cn.belrara.shyun.fragment.main.MainFragment3;
import cn.belrara.shyun.fragment.main.MainFragment4;
import cn.belrara.shyun.myretrofit.bean.GoodsNumsBean;
import cn.belrara.shyun.myretrofit.bean.LoginBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.CheckLogin;
import cn.belrara.shyun.util.EmptyUtil;
import cn.belrara.shyun.util.ToolUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends NoTitleBaseActivty implements RadioGroup.OnCheckedChangeListener,BaseView{
    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    @BindView(R.id.radio1)
    RadioButton radio1;

    @BindView(R.id.radio2)
    RadioButton radio2;

    @BindView(R.id.radio3)
    RadioButton radio3;

    @BindView(R.id.radio4)
    RadioButton radio4;

    @BindView(R.id.tv_num)
    TextView tv_num;
    /**
     * Each tab fragment is created on first selection and then kept, so switching tabs only hides
     * and shows it and its state survives.
     */
    private MainFragment1 mainFragment1;
    private MainFragment2 mainFragment2;
    private MainFragment3 mainFragment3;
    private MainFragment4 mainFragment4;
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows it.
     */
    private long exitTime = 0;
    /**
     * Last tab shown (1 to 4), or -1 before any. It decides where to fall back when a
     * login-protected tab is refused.
     */
    private int state=-1;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }
    private static final String[] permissionManifest = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    @Override
    protected void onResume() {
        super.onResume();
        //登录请求
        if(EmptyUtil.isEmpty(Constant.UserId)){
            Login();
        }else  {
            GoodsNums();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            // i becomes -1 if any of the five permissions is missing. All five are then requested
            // together with request code 1, including ones already granted.
            int i = 0;
            for (String str : permissionManifest) {

                if (PermissionChecker.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                    i = -1;
                }
            }
            if (i != 0) {
                ActivityCompat.requestPermissions(this, permissionManifest, 1);
            }
        }
    }
    /**
     * Created with this activity as its view, so login and count replies come back to onSuccess
     * and onFailed.
     */
    private MyPresenter myPresenter=new MyPresenter(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so events from other screens arrive even while
        // another activity is on top.
        EventBus.getDefault().register(this);
        rgMain.setOnCheckedChangeListener(this);
        // Checking the first button fires onCheckedChanged, which creates and shows the first tab.
        // The listener has to be set before this line or nothing would be shown.
        radio1.setChecked(true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        FragmentManager fm = getSupportFragmentManager();
        // 开启Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();
        // 隐藏所有Fragment
        hideFragment(transaction);
        switch (checkedId) {
            case R.id.radio1:
                state=1;
                if (mainFragment1 == null) {
                    mainFragment1 = new MainFragment1();
                    transaction.add(R.id.fl_content, mainFragment1);
                }
                transaction.show(mainFragment1);
                break;
            case R.id.radio2:
                state=2;
                if (mainFragment2 == null) {
                    mainFragment2 = new MainFragment2();
                    transaction.add(R.id.fl_content, mainFragment2);
                }
                transaction.show(mainFragment2);
                break;
            case R.id.radio3:

                // Without a login the tab is refused and state stays unchanged. If tab 2 was
                // showing, the check moves back to it; anything else falls back to tab 1. For
                // example, with state 2 and no login, tapping radio3 re-checks radio2 and shows
                // tab 2.
                if(!CheckLogin.checkLogin(this)){
                    if(state==2){
                        radio2.setChecked(true);
                        if (mainFragment2 == null) {
                            mainFragment2 = new MainFragment2();
                            transaction.add(R.id.fl_content, mainFragment2);
                        }
                        transaction.show(mainFragment2);
                        break;
                    }else {
                        radio1.setChecked(true);
                        if (mainFragment1 == null) {
                            mainFragment1 = new MainFragment1();
                            transaction.add(R.id.fl_content, mainFragment1);
                        }
                        transaction.show(mainFragment1);
                        break;
                    }
                }
                state=3;
                if (mainFragment3 == null) {
                    mainFragment3 = new MainFragment3();
                    transaction.add(R.id.fl_content, mainFragment3);
                }
                transaction.show(mainFragment3);
                break;
            case R.id.radio4:

                // Same login gate and fallback as tab 3.
                if(!CheckLogin.checkLogin(this)){
                    if(state==2){
                        radio2.setChecked(true);
                        if (mainFragment2 == null) {
                            mainFragment2 = new MainFragment2();
                            transaction.add(R.id.fl_content, mainFragment2);
                        }
                        transaction.show(mainFragment2);
                        break;
                    }else {
                        radio1.setChecked(true);
                        if (mainFragment1 == null) {
                            mainFragment1 = new MainFragment1();
                            transaction.add(R.id.fl_content, mainFragment1);
                        }
                        transaction.show(mainFragment1);
                        break;
                    }
                }
                state=4;
                if (mainFragment4 == null) {
                    mainFragment4 = new MainFragment4();
                    transaction.add(R.id.fl_content, mainFragment4);
                }
                transaction.show(mainFragment4);

                break;
        }
        // One commit applies the hides and the show together.
        transaction.commit();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainSendMoreEvent event){
        if(event!=null){
            // '分类跳转' opens tab 2 with a category id carried in the event's URL field.
            if("分类跳转"==event.getStringMsgData()){
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                hideFragment(transaction);
                radio2.setChecked(true);
                // Arguments are set only while the fragment is not added, because a fragment
                // manager refuses new arguments on an active fragment.
                if (!mainFragment2.isAdded()) {
                    // a tab made just now subscribes after this event: its first list opens on this id
                    Bundle chosen = new Bundle();
                    chosen.putString("id", event.getStringUrlData());
                    mainFragment2.setArguments(chosen);
                }
                state=2;
                if (mainFragment2 == null) {
                    mainFragment2 = new MainFragment2();
                    transaction.add(R.id.fl_content, mainFragment2);
                }
                transaction.show(mainFragment2);
            }else if("主页"==event.getStringMsgData()){
                // '主页' switches to tab 1 only when the URL field is "0". The badge is hidden for
                // every '主页' message.
                if("0".equals(event.getStringUrlData())){
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    hideFragment(transaction);
                    radio1.setChecked(true);
                    state=1;
                    if (mainFragment1 == null) {
                        mainFragment1 = new MainFragment1();
                        transaction.add(R.id.fl_content, mainFragment1);
                    }
                    transaction.show(mainFragment1);
                }
                tv_num.setVisibility(View.GONE);
            }else if("updatenum"==event.getStringMsgData()){
                // 'updatenum' asks the server for a fresh order count.
                GoodsNums();
            }

        }

    }

    /**
     * A null fragment was never added, so it is skipped.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (mainFragment1 != null) {
            transaction.hide(mainFragment1);
        }
        if (mainFragment2 != null) {
            transaction.hide(mainFragment2);
        }

        if (mainFragment3 != null) {
            transaction.hide(mainFragment3);
        }
        if (mainFragment4 != null) {
            transaction.hide(mainFragment4);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果两次按键时间间隔大于2000毫秒，则不退出
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Worked example: a press at 10,000 ms stores exitTime. A second press at 11,500 ms
            // comes 1,500 ms later, which is not above 2,000, so the activity finishes. At 12,500
            // ms the gap would be 2,500 ms and the hint would show again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToolUtil.show(this, "再按一次退出程序哦~");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Back key-downs are always consumed here, so the default back handling never runs.
            // Other keys return false.
            return true;
        }
        return false;
    }
    // 登录
    public void Login(){
        SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        String phone=sharedPreferences.getString("UserPhone", "");
        String pwd=sharedPreferences.getString("UserPwd", "");
        if(!EmptyUtil.isEmpty(phone)&&!EmptyUtil.isEmpty(pwd)){
            Map<String,Object> map=new HashMap<>();
            map.put("phone",phone);
            map.put("pwd",pwd);
            myPresenter.Login(map);
        }
    }
    //商城订单角标
    public void GoodsNums(){
        Map<String,Object> map=new HashMap<>();
        map.put("uid",Constant.UserId);
        myPresenter.GoodsNums(map);
    }

    @Override
    public void showLoading() {

    }
    @Override
    public void hideLoading() {

    }
    @Override
    public void onSuccess(Object t) {
        // Replies are told apart by bean type. Any other type, or a code other than "200", is
        // ignored.
        if(t instanceof LoginBean){
            LoginBean loginBean= (LoginBean) t;
            if(loginBean.getCode().equals("200")){
                // Storing the id here makes later resumes fetch the badge instead of logging in
                // again.
                Constant.UserId=loginBean.getData().getId();
                Constant.UserGrade=loginBean.getData().getGrade();
                SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
                Constant.UserPhone=sharedPreferences.getString("UserPhone", "");
                GoodsNums();
                // Notifies the first tab once the session is set.
                mainFragment1.IsMsg();
            }
        }else if(t instanceof GoodsNumsBean){
            GoodsNumsBean goodsNumsBean= (GoodsNumsBean) t;
            if(goodsNumsBean.getCode().equals("200")){
                // A count of "0" hides the badge. Any other value, for example "3", is shown as
                // the badge text.
                if(goodsNumsBean.getData().nums.equals("0")){
                    tv_num.setVisibility(View.GONE);

                }else {
                    tv_num.setVisibility(View.VISIBLE);
                    tv_num.setText(goodsNumsBean.getData().nums);
                }
            }
        }

    }

    @Override
    public void onFailed(String msg) {

    }
}
