/*
 * Connects SelectPayActivity to its layout by looking up the two price labels and three option
 * check boxes into the activity's fields. It also attaches a click listener to each of five views
 * that forwards the click to onViewClicked. unbind reverses this by clearing the fields and
 * listeners and dropping the target, and it may run only once.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;

public class SelectPayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already released.
   */
  private SelectPayActivity target;

  /**
   * Each clicked view is kept so unbind can remove its listener later.
   */
  private View view2131231446;

  private View view2131231428;

  private View view2131231441;

  private View view2131230881;

  private View view2131231318;

  @UiThread
  public SelectPayActivity_ViewBinding(SelectPayActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPayActivity_ViewBinding(final SelectPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another view type,
    // so a layout change fails here at bind time.
    target.tv_paymoney = Utils.findRequiredViewAsType(source, R.id.tv_paymoney, "field 'tv_paymoney'", TextView.class);
    target.keyongyue = Utils.findRequiredViewAsType(source, R.id.keyongyue, "field 'keyongyue'", TextView.class);
    target.zhifubao = Utils.findRequiredViewAsType(source, R.id.zhifubao, "field 'zhifubao'", CheckBox.class);
    target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", CheckBox.class);
    target.yue = Utils.findRequiredViewAsType(source, R.id.yue, "field 'yue'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.zhifubaoly, "method 'onViewClicked'");
    view2131231446 = view;
    // DebouncingOnClickListener ignores further taps on bound views until the main thread has
    // moved past the current click, so a quick double tap on pay does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixinly, "method 'onViewClicked'");
    view2131231428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuely, "method 'onViewClicked'");
    view2131231441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_pay, "method 'onViewClicked'");
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleLeft, "method 'onViewClicked'");
    view2131231318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPayActivity target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_paymoney = null;
    target.keyongyue = null;
    target.zhifubao = null;
    target.weixin = null;
    target.yue = null;

    // Removing the listeners stops the views from referencing the activity.
    view2131231446.setOnClickListener(null);
    view2131231446 = null;
    view2131231428.setOnClickListener(null);
    view2131231428 = null;
    view2131231441.setOnClickListener(null);
    view2131231441 = null;
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131231318.setOnClickListener(null);
    view2131231318 = null;
  }
}
