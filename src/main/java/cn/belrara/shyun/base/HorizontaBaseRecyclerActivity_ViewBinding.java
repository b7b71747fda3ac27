/*
 * Looks up a HorizontaBaseRecyclerActivity's titleContent and titleLeft views by id under a source
 * view and stores them in the activity. unbind sets both fields to null. Passing only the activity
 * makes the window's decor view the search root.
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

public class HorizontaBaseRecyclerActivity_ViewBinding implements Unbinder {
  private HorizontaBaseRecyclerActivity target;

  @UiThread
  public HorizontaBaseRecyclerActivity_ViewBinding(HorizontaBaseRecyclerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HorizontaBaseRecyclerActivity_ViewBinding(HorizontaBaseRecyclerActivity target,
                                                   View source) {
    this.target = target;

    // If the id is absent from the source view, or the view is not a TextView, this throws an
    // exception that names the titleContent field.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.titleContent, "field 'titleContent'", TextView.class);
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.titleLeft, "field 'titleLeft'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontaBaseRecyclerActivity target = this.target;
    // The first unbind nulls target, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.titleLeft = null;
  }
}
