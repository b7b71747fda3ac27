/*
 * Wires RechargeActivity's amount field and its two channel marker images into its fields. Clicks
 * on the Alipay, WeChat and recharge views go to its onViewClicked. The clicked views are kept so
 * unbind can detach their listeners. unbind also nulls the activity's fields and throws if called
 * a second time.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View clickAlipayView;

  private View clickWechatView;

  private View clickRechargeView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Searches the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.iv_alipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    // These three click targets are not fields of the activity; they share one handler, which
    // switches on the view id.
    view = Utils.findRequiredView(source, R.id.click_alipay, "method 'onViewClicked'");
    clickAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_wechat, "method 'onViewClicked'");
    clickWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_recharge, "method 'onViewClicked'");
    clickRechargeView = view;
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
    RechargeActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_money = null;
    target.iv_alipay = null;
    target.iv_wechat = null;

    // Detaching the listeners stops a later tap from calling into the activity after unbind.
    clickAlipayView.setOnClickListener(null);
    clickAlipayView = null;
    clickWechatView.setOnClickListener(null);
    clickWechatView = null;
    clickRechargeView.setOnClickListener(null);
    clickRechargeView = null;
  }
}
