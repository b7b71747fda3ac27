/*
 * Binds the single fill-number view's click to RefundDetailsActivity.onViewClicked and keeps that
 * view so unbind can remove its listener. unbind throws if run a second time.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;

public class RefundDetailsActivity_ViewBinding implements Unbinder {
  private RefundDetailsActivity target;

  private View clickFillNumberView;

  @UiThread
  public RefundDetailsActivity_ViewBinding(RefundDetailsActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailsActivity_ViewBinding(final RefundDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cliclk_fillnumber, "method 'onViewClicked'");
    clickFillNumberView = view;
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
    // Checks the target field directly, then nulls it, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    clickFillNumberView.setOnClickListener(null);
    clickFillNumberView = null;
  }
}
