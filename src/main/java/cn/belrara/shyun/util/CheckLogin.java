package cn.belrara.shyun.util;

import android.app.Activity;
import android.content.Intent;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.activity.LoginActivity;

public class CheckLogin {
    /**
     * 登录检查: true when a user is logged in; otherwise opens the login screen and answers false.
     */
    public static boolean checkLogin(Activity activity) {
        if (!EmptyUtil.isEmpty(Constant.UserId)) {
            return true;
        }
        activity.startActivity(new Intent(activity, LoginActivity.class));
        return false;
    }

    /**
     * 城市检查: true when a city to shop in has been chosen.
     */
    public static boolean checkCityId(Activity activity) {
        return !EmptyUtil.isEmpty(Constant.CityId);
    }
}
