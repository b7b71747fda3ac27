/*
 * Looks up the two title views by id in the given root and stores them in the activity's
 * package-visible fields. unbind clears those fields and the target, so a second unbind throws
 * IllegalStateException.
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

public class BaseRecyclerActivity1_ViewBinding implements Unbinder {
  private BaseRecyclerActivity1 target;

  @UiThread
  public BaseRecyclerActivity1_ViewBinding(BaseRecyclerActivity1 target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseRecyclerActivity1_ViewBinding(BaseRecyclerActivity1 target, View source) {
    this.target = target;

    target.titleContent = Utils.findRequiredViewAsType(source, R.id.titleContent, "field 'titleContent'", TextView.class);
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.titleLeft, "field 'titleLeft'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRecyclerActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.titleLeft = null;
  }
}
