/*
 * Binds MyIntegralActivity's tv_scores text view on top of the bindings made by
 * BaseRecyclerActivity_ViewBinding, and clears it again on unbind. Each binding instance may be
 * unbound only once.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.belrara.shyun.R;
import cn.belrara.shyun.base.BaseRecyclerActivity_ViewBinding;

public class MyIntegralActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private MyIntegralActivity target;

  @UiThread
  public MyIntegralActivity_ViewBinding(MyIntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIntegralActivity_ViewBinding(MyIntegralActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_scores = Utils.findRequiredViewAsType(source, R.id.tv_scores, "field 'tv_scores'", TextView.class);
  }

  @Override
  public void unbind() {
    MyIntegralActivity target = this.target;
    // A second unbind finds target already null and throws, so the superclass is never unbound
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_scores = null;

    super.unbind();
  }
}
