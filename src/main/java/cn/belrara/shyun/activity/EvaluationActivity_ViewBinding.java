/*
 * Binds EvaluationActivity's lv_evaluation to the layout's ListView when the activity is bound,
 * and clears the field again on unbind.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;

public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    // The decor view is used as the root to search, so the whole window layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target, View source) {
    this.target = target;

    target.lv_evaluation = Utils.findRequiredViewAsType(source, R.id.lv_evaluation, "field 'lv_evaluation'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationActivity target = this.target;
    // Calling unbind twice throws rather than failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_evaluation = null;
  }
}
