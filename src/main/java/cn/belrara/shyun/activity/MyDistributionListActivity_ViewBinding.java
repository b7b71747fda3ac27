/*
 * Adds the tv_num view for MyDistributionListActivity on top of the base recycler binding. The
 * superclass binds its own views first, and unbinding runs in reverse, clearing the subclass
 * fields first.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.belrara.shyun.R;
import cn.belrara.shyun.base.BaseRecyclerActivity_ViewBinding;

public class MyDistributionListActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private MyDistributionListActivity target;

  @UiThread
  public MyDistributionListActivity_ViewBinding(MyDistributionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDistributionListActivity_ViewBinding(MyDistributionListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  public void unbind() {
    MyDistributionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_num = null;

    // Runs last so the base binding clears its own fields only after this one has let go, and its
    // own already-cleared check still applies once.
    super.unbind();
  }
}
