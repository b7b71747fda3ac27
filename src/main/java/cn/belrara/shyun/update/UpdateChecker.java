/*
 * Asks the server for its newest version and, when that version code is above the installed one,
 * shows a dialog whose download button opens the download URL. checkForNotification is the entry
 * point. It stores the activity and fragment manager that onSuccess later needs, then sends the
 * request through MyPresenter. MyPresenter reports back to this object as its BaseView. Failures
 * are dropped. The dialog reads its texts from fragment arguments, so the fragment manager can
 * recreate it without the checker.
 */
package cn.belrara.shyun.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.myretrofit.bean.UpgradeBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;

import java.util.HashMap;

/**
 * app更新：服务器版本比本机新就弹框给下载地址
 */
public class UpdateChecker implements BaseView {
    private Activity activity;
    private FragmentManager fragmentManager;

    public void checkForNotification(Activity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        new MyPresenter(this).Upgrade(new HashMap<String, Object>());
    }

    @Override
    public void onSuccess(Object model) {
        if (model instanceof UpgradeBean) {
            UpgradeBean upgradeBean = (UpgradeBean) model;
            // The dialog appears only for code "200" with a greater version: a server "12" against
            // an installed 11 shows it, while "11" does not.
            if (upgradeBean.getCode().equals("200") && Integer.parseInt(upgradeBean.getData().versionCode) > versionCode()) {
                Bundle args = new Bundle();
                args.putString("versionName", upgradeBean.getData().versionName);
                args.putString("describe", upgradeBean.getData().describe);
                args.putString(Constant.APK_DOWNLOAD_URL, upgradeBean.getData().url);
                UpdateDialog dialog = new UpdateDialog();
                dialog.setArguments(args);
                dialog.show(fragmentManager, "update");
            }
        }
    }

    /**
     * 没网不提示
     */
    @Override
    public void onFailed(String msg) {

    }

    private int versionCode() {
        try {
            // Flag 0 asks only for basic package info about the activity's own package.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 新版本提示，下载用浏览器打开
     */
    public static class UpdateDialog extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Reading everything from the arguments means a restored dialog keeps its title,
            // message and URL.
            final Bundle args = getArguments();
            return new AlertDialog.Builder(getActivity())
                    .setTitle("发现新版本 " + args.getString("versionName"))
                    .setMessage(args.getString("describe"))
                    .setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_VIEW lets the system pick the app that opens the URL, such as
                            // a browser.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(args.getString(Constant.APK_DOWNLOAD_URL))));
                        }
                    })
                    .setNegativeButton("以后再说", null)
                    .create();
        }
    }
}
