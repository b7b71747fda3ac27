/*
 * Shows short toasts and supplies the banner's image loader. Toasts go either through ToastUtils
 * without a context or through Toast with the given context.
 */
package cn.belrara.shyun.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class ToolUtil {
    /**
     * 提示
     */
    public static void showTip(String msg) {
        ToastUtils.showShort(msg);
    }

    public static void show(String msg) {
        ToastUtils.showShort(msg);
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 轮播图片加载: banner images are URLs, loaded with Glide.
     */
    public static class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Each banner item must be a String, which Glide loads into the view.
            Glide.with(context).load((String) path).into(imageView);
        }
    }
}
