package cn.belrara.shyun.popwindow;

import android.widget.PopupWindow;

/**
 * 城市弹框（MainFragment1 只留了字段，没有调用）
 */
public class CittyPopwindow extends PopupWindow {
}
