/*
 * Fills a HeadRecyclerActivity's titleContent and titleLeft fields from views found by id under a
 * given root, and clears them on unbind. The single-argument form searches the activity's whole
 * decor view.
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

public class HeadRecyclerActivity_ViewBinding implements Unbinder {
  private HeadRecyclerActivity target;

  @UiThread
  public HeadRecyclerActivity_ViewBinding(HeadRecyclerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadRecyclerActivity_ViewBinding(HeadRecyclerActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this throw, with the field name in the
    // message.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.titleContent, "field 'titleContent'", TextView.class);
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.titleLeft, "field 'titleLeft'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadRecyclerActivity target = this.target;
    // The target reference is dropped on the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.titleLeft = null;
  }
}
