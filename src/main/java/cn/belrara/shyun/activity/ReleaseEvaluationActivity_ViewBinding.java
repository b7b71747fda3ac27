/*
 * Binds the evaluation screen's list, title-bar action area and two rating bars onto
 * ReleaseEvaluationActivity fields, and sends clicks on the title-bar area to the activity's
 * onViewClicked through a debounced listener. Every lookup is required and fails on a missing or
 * wrongly typed view, so the constructor must run after the activity's content is set. unbind
 * nulls the fields and detaches the listener, and may run only once.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class ReleaseEvaluationActivity_ViewBinding implements Unbinder {
  private ReleaseEvaluationActivity target;

  /**
   * Holds the clicked view so unbind can detach its listener after the activity's own field has
   * been nulled.
   */
  private View view2131231319;

  @UiThread
  public ReleaseEvaluationActivity_ViewBinding(ReleaseEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseEvaluationActivity_ViewBinding(final ReleaseEvaluationActivity target,
      View source) {
    this.target = target;

    View view;
    target.lv_evaluation = Utils.findRequiredViewAsType(source, R.id.lv_evaluation, "field 'lv_evaluation'", ListView.class);
    view = Utils.findRequiredView(source, R.id.titleRight, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.titleRight, "field 'titleRight'", LinearLayout.class);
    view2131231319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", SimpleRatingBar.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", SimpleRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseEvaluationActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_evaluation = null;
    target.titleRight = null;
    target.rb = null;
    target.rb1 = null;

    view2131231319.setOnClickListener(null);
    view2131231319 = null;
  }
}
