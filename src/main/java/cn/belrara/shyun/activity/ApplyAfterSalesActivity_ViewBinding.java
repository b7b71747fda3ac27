/*
 * Connects ApplyAfterSalesActivity's two click targets to its onViewClicked method and removes
 * them in unbind. No fields are injected, only listeners.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;

public class ApplyAfterSalesActivity_ViewBinding implements Unbinder {
  private ApplyAfterSalesActivity target;

  private View viewClickRefund;

  private View viewClickGoodsrefund;

  @UiThread
  public ApplyAfterSalesActivity_ViewBinding(ApplyAfterSalesActivity target) {
    // The decor view is searched, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyAfterSalesActivity_ViewBinding(final ApplyAfterSalesActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without click_refund fails here instead of leaving the click
    // unconnected.
    view = Utils.findRequiredView(source, R.id.click_refund, "method 'onViewClicked'");
    viewClickRefund = view;
    // Debounced, so a quick double tap does not open the refund screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_goodsrefund, "method 'onViewClicked'");
    viewClickGoodsrefund = view;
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
    // Guards against a second unbind. No local copy of target is kept because there are no fields
    // to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the views are dropped, so they stop calling into the released
    // activity.
    viewClickRefund.setOnClickListener(null);
    viewClickRefund = null;
    viewClickGoodsrefund.setOnClickListener(null);
    viewClickGoodsrefund = null;
  }
}
