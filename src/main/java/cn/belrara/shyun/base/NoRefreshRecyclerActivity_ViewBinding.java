/*
 * Finds a NoRefreshRecyclerActivity's titleContent and titleLeft under a source view by id and
 * assigns them to the activity's fields. unbind nulls them again. The one-argument constructor
 * searches the activity window's decor view.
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

public class NoRefreshRecyclerActivity_ViewBinding implements Unbinder {
  private NoRefreshRecyclerActivity target;

  @UiThread
  public NoRefreshRecyclerActivity_ViewBinding(NoRefreshRecyclerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoRefreshRecyclerActivity_ViewBinding(NoRefreshRecyclerActivity target, View source) {
    this.target = target;

    // Throws if R.id.titleContent is missing or is not a TextView. The message names the field.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.titleContent, "field 'titleContent'", TextView.class);
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.titleLeft, "field 'titleLeft'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoRefreshRecyclerActivity target = this.target;
    // unbind is one-shot: the first call clears target, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.titleLeft = null;
  }
}
