/*
 * Binds the tv_num text view of MyDistributionListActivity1 by id through ButterKnife and releases
 * it in unbind. Construction must come first, and unbind may run only once.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;

public class MyDistributionListActivity1_ViewBinding implements Unbinder {
  private MyDistributionListActivity1 target;

  @UiThread
  public MyDistributionListActivity1_ViewBinding(MyDistributionListActivity1 target) {
    // Without an explicit root, views are looked up under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDistributionListActivity1_ViewBinding(MyDistributionListActivity1 target, View source) {
    this.target = target;

    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDistributionListActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_num = null;
  }
}
