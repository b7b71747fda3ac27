/*
 * Shows the user's profile page: on resume, or when shown again, it asks MyPresenter for base info
 * and fills the avatar, nickname, member grade, balance, score and four order-count badges from
 * the reply. Views are bound with ButterKnife in onCreateView, and all clicks go through
 * onViewClicked, which opens other activities or, for share, requests a share image whose reply
 * opens ShareImgActivity. When Constant.Logout is 1 on resume, it sets that flag to -1 and posts a
 * MainSendMoreEvent instead of loading. A successful load also stores the grade and phone in
 * Constant.
 */
package cn.belrara.shyun.fragment.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.activity.AfterSalesActivity;
import cn.belrara.shyun.activity.FeedBackActivity;
import cn.belrara.shyun.activity.MyAccountActivity;
import cn.belrara.shyun.activity.MyCollectListActivity;
import cn.belrara.shyun.activity.MyDistributionListActivity1;
import cn.belrara.shyun.activity.MyEvaluateListActivity;
import cn.belrara.shyun.activity.MyFootPrintListActivity;
import cn.belrara.shyun.activity.MyIntegralActivity;
import cn.belrara.shyun.activity.MyOrderListActivity;
import cn.belrara.shyun.activity.MyWebViewActivity;
import cn.belrara.shyun.activity.PersonDataActivity;
import cn.belrara.shyun.activity.ProductPackageActivity;
import cn.belrara.shyun.activity.SettingActivity;
import cn.belrara.shyun.activity.ShareImgActivity;
import cn.belrara.shyun.activity.SignInWebViewActivity;
import cn.belrara.shyun.event.MainSendMoreEvent;
import cn.belrara.shyun.myretrofit.bean.BaseInfoBean;
import cn.belrara.shyun.myretrofit.bean.ShareImgBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.util.OpenUtil;
import cn.belrara.shyun.util.ToolUtil;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MainFragment4 extends Fragment implements BaseView {

    private View rootView;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_seniormember)
    TextView tv_seniormember;
    @BindView(R.id.tv_regularmember)
    TextView tv_regularmember;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_nopay)
    TextView tv_nopay;
    @BindView(R.id.tv_nodispatch)
    TextView tv_nodispatch;
    @BindView(R.id.tv_noput)
    TextView tv_noput;
    @BindView(R.id.tv_nocomment)
    TextView tv_nocomment;
    @BindView(R.id.click_upgrade)
    ImageView click_upgrade;
    Unbinder unbinder;
    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, then ButterKnife binds every @BindView field and
        // the @OnClick method to it; the returned handle is kept in unbinder.
        rootView = View.inflate(getActivity(), R.layout.fragment_main4, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logout equal to 1 is consumed here: setting it to -1 means the event is posted only
        // once, and no base-info request is made on that resume.
        if (Constant.Logout==1) {
            Constant.Logout=-1;
            EventBus.getDefault().post(new MainSendMoreEvent("主页","0"));

        }else{
            BaseInfo();
        }
    }

    /**
     * 基本信息
     */
    public void BaseInfo(){
        Map<String,Object> map=new HashMap<>();
        map.put("uid", Constant.UserId);
        myPresenter.BaseInfo(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object response) {
        // Two reply types reach this method: BaseInfoBean from BaseInfo and ShareImgBean from the
        // share click.
        if (response instanceof BaseInfoBean) {
            BaseInfoBean result=(BaseInfoBean)response;
            if (result.getCode().equals("200")) {
                //显示用户的基本信息
                Glide.with(this).load(result.getData().avatar).into(iv_head);
                // The name is URL-decoded before display, so "a%20b" shows as "a b".
                tv_nickname.setText(Uri.decode(result.getData().name));
                // Grade "1" shows tv_seniormember and hides the upgrade entry; any other grade
                // shows tv_regularmember and click_upgrade.
                if (result.getData().grade.equals("1")) {
                    tv_seniormember.setVisibility(View.VISIBLE);
                    tv_regularmember.setVisibility(View.GONE);
                    click_upgrade.setVisibility(View.GONE);
                }else{
                    tv_seniormember.setVisibility(View.GONE);
                    tv_regularmember.setVisibility(View.VISIBLE);
                    click_upgrade.setVisibility(View.VISIBLE);
                }
                tv_balance.setText(result.getData().balance);
                tv_score.setText(result.getData().score);
                // Each badge is hidden only when its count string equals "0" exactly, and
                // otherwise shows that string as it is.
                if (result.getData().orderCount.nopay.equals("0")) {
                    tv_nopay.setVisibility(View.GONE);
                }else{
                    tv_nopay.setVisibility(View.VISIBLE);
                    tv_nopay.setText(result.getData().orderCount.nopay);
                }
                if (result.getData().orderCount.nodispatch.equals("0")) {
                    tv_nodispatch.setVisibility(View.GONE);
                }else{
                    tv_nodispatch.setVisibility(View.VISIBLE);
                    tv_nodispatch.setText(result.getData().orderCount.nodispatch);
                }
                if (result.getData().orderCount.noput.equals("0")) {
                    tv_noput.setVisibility(View.GONE);
                }else{
                    tv_noput.setVisibility(View.VISIBLE);
                    tv_noput.setText(result.getData().orderCount.noput);
                }
                if (result.getData().orderCount.nocomment.equals("0")) {
                    tv_nocomment.setVisibility(View.GONE);
                }else{
                    tv_nocomment.setVisibility(View.VISIBLE);
                    tv_nocomment.setText(result.getData().orderCount.nocomment);
                }
                // The grade and phone are copied into Constant only on a "200" reply.
                Constant.UserGrade=result.getData().grade;
                Constant.UserPhone=result.getData().phone;
            }else{
                // A code other than "200" shows the server message; the views keep what they
                // showed before.
                ToolUtil.show(result.getMessage());
            }
        }else if(response instanceof ShareImgBean){
            ShareImgBean bean= (ShareImgBean) response;
            // A "200" share reply opens ShareImgActivity with the image address in the "url"
            // extra.
            if(bean.getCode().equals("200")){
                Intent intent=new Intent(getActivity(),ShareImgActivity.class);
                intent.putExtra("url",bean.getData().shareImg);
                startActivity(intent);
            }else{
                ToolUtil.show(bean.getMessage());
            }
        }
    }

    @Override
    public void onFailed(String msg) {

    }

    /**
     * Reloads the base info each time the fragment is shown again through show/hide, which does
     * not call onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            BaseInfo();
        }
    }

    /**
     * ButterKnife routes clicks on all nineteen listed ids to this method, and each id has its own
     * case below.
     */
    @OnClick({R.id.click_allorder, R.id.click_aftersales, R.id.click_myaccount, R.id.titleright, R.id.click_signin,
            R.id.click_myscore, R.id.click_upgrade, R.id.click_nopay, R.id.click_nodispatch, R.id.click_noput,
            R.id.click_nocomment, R.id.click_mycollect, R.id.click_myfootprint, R.id.click_evaluate,
            R.id.click_mydistribution, R.id.click_share, R.id.click_service, R.id.click_feedback, R.id.click_persondata})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.titleright://设置
                OpenUtil.openActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.click_share://分享
                // Share does not navigate here: it requests the share image, and onSuccess opens
                // ShareImgActivity only when that reply's code is "200".
                Map<String,Object> map=new HashMap<>();
                map.put("uid",Constant.UserId);
                myPresenter.shareImg(map);
                break;
            case R.id.click_signin://签到
                intent=new Intent(getActivity(),SignInWebViewActivity.class);
                intent.putExtra("title","签到");
                // The sign-in address is Constant.Html_Url plus a fixed path, with the user id as
                // the id query parameter.
                intent.putExtra("url", Constant.Html_Url+"AppMobile/Sign.aspx?id="+Constant.UserId);
                startActivity(intent);
                break;
            case R.id.click_allorder://全部订单
                // The five order entries all open MyOrderListActivity and differ only in the
                // "page" extra: 0 here, then 1 to 4 for click_nopay, click_nodispatch, click_noput
                // and click_nocomment.
                intent=new Intent(getActivity(),MyOrderListActivity.class);
                intent.putExtra("page",0);
                startActivity(intent);
                break;
            case R.id.click_nopay://待付款
                intent=new Intent(getActivity(),MyOrderListActivity.class);
                intent.putExtra("page",1);
                startActivity(intent);
                break;
            case R.id.click_nodispatch://待配送
                intent=new Intent(getActivity(),MyOrderListActivity.class);
                intent.putExtra("page",2);
                startActivity(intent);
                break;
            case R.id.click_noput:
                intent=new Intent(getActivity(),MyOrderListActivity.class);
                intent.putExtra("page",3);
                startActivity(intent);
                break;
            case R.id.click_nocomment://待评价
                intent=new Intent(getActivity(),MyOrderListActivity.class);
                intent.putExtra("page",4);
                startActivity(intent);
                break;
            case R.id.click_aftersales://退款/售后
                OpenUtil.openActivity(getActivity(),AfterSalesActivity.class);
                break;
            case R.id.click_myaccount://我的账户
                OpenUtil.openActivity(getActivity(),MyAccountActivity.class);
                break;
            case R.id.click_myscore://我的积分
                OpenUtil.openActivity(getActivity(),MyIntegralActivity.class);
                break;
            case R.id.click_mycollect://我的收藏
                OpenUtil.openActivity(getActivity(),MyCollectListActivity.class);
                break;
            case R.id.click_myfootprint://我的足迹
                OpenUtil.openActivity(getActivity(),MyFootPrintListActivity.class);
                break;
            case R.id.click_evaluate://我的评价
                OpenUtil.openActivity(getActivity(),MyEvaluateListActivity.class);
                break;
            case R.id.click_mydistribution:
                OpenUtil.openActivity(getActivity(),MyDistributionListActivity1.class);
                break;
            case R.id.click_feedback://我的意见反馈
                OpenUtil.openActivity(getActivity(),FeedBackActivity.class);
                break;
            case R.id.click_service://我的客服
                // Opens MyWebViewActivity with a fixed title and a fixed chat address that is not
                // built from user data.
                intent=new Intent(getActivity(),MyWebViewActivity.class);
                intent.putExtra("title","我的客服");
                intent.putExtra("url","https://cschat-ccs.aliyun.com/index.htm?tntInstId=YOUR_TNT_INST_ID&scene=YOUR_SCENE_ID");
                startActivity(intent);
                break;
            case R.id.click_persondata://我的个人资料
                OpenUtil.openActivity(getActivity(),PersonDataActivity.class);
                break;
            // click_upgrade is visible only for grades other than "1", as set in onSuccess.
            case R.id.click_upgrade://会员升级
                OpenUtil.openActivity(getActivity(),ProductPackageActivity.class);
                break;
        }
    }
}
