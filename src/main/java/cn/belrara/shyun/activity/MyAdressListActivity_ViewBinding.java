/*
 * Connects the add button in MyAdressListActivity's layout to its onViewClicked handler through
 * ButterKnife, on top of what the BaseRecyclerActivity binding sets up.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;
import cn.belrara.shyun.base.BaseRecyclerActivity_ViewBinding;

public class MyAdressListActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private MyAdressListActivity target;

  private View view2131230843;

  @UiThread
  public MyAdressListActivity_ViewBinding(MyAdressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAdressListActivity_ViewBinding(final MyAdressListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the layout has no click_add view. The DebouncingOnClickListener
    // ignores rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.click_add, "method 'onViewClicked'");
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second unbind throw. The listener is then detached so the view
   * no longer calls into the activity.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230843.setOnClickListener(null);
    view2131230843 = null;

    super.unbind();
  }
}
