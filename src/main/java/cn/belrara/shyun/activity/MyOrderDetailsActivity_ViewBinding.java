/*
 * Connects MyOrderDetailsActivity to its layout. For each of the seven action buttons it looks up
 * the view, assigns it to the activity field, keeps its own reference and routes clicks through a
 * debouncing listener to onViewClicked; the WebView is only assigned. unbind clears the activity
 * fields, then detaches every listener through the kept references, and throws if it is called
 * again.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;

public class MyOrderDetailsActivity_ViewBinding implements Unbinder {
  private MyOrderDetailsActivity target;

  /**
   * The button views are kept here so unbind can still remove their listeners after the activity's
   * fields have been set to null.
   */
  private View clickEvaluationView;

  private View clickPayView;

  private View clickCancelView;

  private View clickChecklogisticsView;

  private View clickRemindView;

  private View clickConfirmView;

  private View clickDeleteView;

  @UiThread
  public MyOrderDetailsActivity_ViewBinding(MyOrderDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailsActivity_ViewBinding(final MyOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.click_evaluation, "field 'click_evaluation' and method 'onViewClicked'");
    target.click_evaluation = Utils.castView(view, R.id.click_evaluation, "field 'click_evaluation'", TextView.class);
    clickEvaluationView = view;
    // DebouncingOnClickListener uses one gate shared by all its instances: after a click it
    // ignores further clicks until a re-enable posted to the view has run, so a quick double tap,
    // even across two buttons, reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_pay, "field 'click_pay' and method 'onViewClicked'");
    target.click_pay = Utils.castView(view, R.id.click_pay, "field 'click_pay'", TextView.class);
    clickPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'click_cancel' and method 'onViewClicked'");
    target.click_cancel = Utils.castView(view, R.id.click_cancel, "field 'click_cancel'", TextView.class);
    clickCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_checklogistics, "field 'click_checklogistics' and method 'onViewClicked'");
    target.click_checklogistics = Utils.castView(view, R.id.click_checklogistics, "field 'click_checklogistics'", TextView.class);
    clickChecklogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_remind, "field 'click_remind' and method 'onViewClicked'");
    target.click_remind = Utils.castView(view, R.id.click_remind, "field 'click_remind'", TextView.class);
    clickRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_confirm, "field 'click_confirm' and method 'onViewClicked'");
    target.click_confirm = Utils.castView(view, R.id.click_confirm, "field 'click_confirm'", TextView.class);
    clickConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_delete, "field 'click_delete' and method 'onViewClicked'");
    target.click_delete = Utils.castView(view, R.id.click_delete, "field 'click_delete'", TextView.class);
    clickDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WebView gets no click listener and needs no kept reference for unbind.
    target.myweb = Utils.findRequiredViewAsType(source, R.id.myweb, "field 'myweb'", WebView.class);
  }

  /**
   * CallSuper requires any subclass overriding unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.click_evaluation = null;
    target.click_pay = null;
    target.click_cancel = null;
    target.click_checklogistics = null;
    target.click_remind = null;
    target.click_confirm = null;
    target.click_delete = null;
    target.myweb = null;

    // Removing the listeners drops the views' references to the anonymous classes, which capture
    // the activity.
    clickEvaluationView.setOnClickListener(null);
    clickEvaluationView = null;
    clickPayView.setOnClickListener(null);
    clickPayView = null;
    clickCancelView.setOnClickListener(null);
    clickCancelView = null;
    clickChecklogisticsView.setOnClickListener(null);
    clickChecklogisticsView = null;
    clickRemindView.setOnClickListener(null);
    clickRemindView = null;
    clickConfirmView.setOnClickListener(null);
    clickConfirmView = null;
    clickDeleteView.setOnClickListener(null);
    clickDeleteView = null;
  }
}
