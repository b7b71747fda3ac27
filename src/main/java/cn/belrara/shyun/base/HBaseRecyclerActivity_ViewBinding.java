/*
 * Binds an HBaseRecyclerActivity's titleContent text view and titleLeft container by looking up
 * their ids under a source view, and sets both fields back to null on unbind. The one-argument
 * constructor uses the activity window's decor view as the source, so the activity's content must
 * already be set.
 */
package cn.belrara.shyun.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;

public class HBaseRecyclerActivity_ViewBinding implements Unbinder {
  private HBaseRecyclerActivity target;

  @UiThread
  public HBaseRecyclerActivity_ViewBinding(HBaseRecyclerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HBaseRecyclerActivity_ViewBinding(HBaseRecyclerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is not of
    // the requested class.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.titleContent, "field 'titleContent'", TextView.class);
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.titleLeft, "field 'titleLeft'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HBaseRecyclerActivity target = this.target;
    // target is nulled on the first call, so a second unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.titleLeft = null;
  }
}
