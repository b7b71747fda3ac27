/*
 * Wraps a focusable, full-width PopupWindow with three buttons. Camera and album taps post an
 * empty message to the Handler given at construction, and any tap in the popup, including cancel,
 * dismisses it. Callers show and hide it through the three forwarding methods.
 */
package cn.belrara.shyun.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.belrara.shyun.R;

/**
 * 底部选择照片弹框：拍照发110，相册发111。
 * Holds its PopupWindow instead of extending it: against the full android-all jar the callers'
 * showAtLocation(findViewById(..), ..) would also match PopupWindow's hidden IBinder overload.
 */
@SuppressLint("InflateParams")
public class PhotoPopwindow implements View.OnClickListener {
    private PopupWindow popupWindow;
    /**
     * Messages go to this handler's looper, so the caller reacts there rather than inside the
     * click.
     */
    private Handler mHandler;

    public PhotoPopwindow(Activity context, Handler handler) {
        mHandler = handler;
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_photo, null);
        view.findViewById(R.id.tv_camera).setOnClickListener(this);
        view.findViewById(R.id.tv_album).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // The last argument makes the window focusable, so it takes key and touch input while
        // shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //点外面关闭
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Forwards to the wrapped window with a plain View parent, which is the only overload callers
     * can reach.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Cancel has no case and sends no message; it falls through to the dismiss below.
        switch (v.getId()) {
            case R.id.tv_camera://拍照
                mHandler.sendEmptyMessage(110);
                break;
            case R.id.tv_album://相册
                mHandler.sendEmptyMessage(111);
                break;
        }
        // Runs after every branch, so the popup closes whichever button was tapped.
        dismiss();
    }
}
