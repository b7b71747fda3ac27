/*
 * Extends the base recycler binding, so the superclass binds its views first. It then attaches a
 * debounced click listener to the add-address button that calls the activity's onViewClicked.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;
import cn.belrara.shyun.base.BaseRecyclerActivity1_ViewBinding;

public class SelectAdressListActivity_ViewBinding extends BaseRecyclerActivity1_ViewBinding {
  private SelectAdressListActivity target;

  private View view2131230843;

  @UiThread
  public SelectAdressListActivity_ViewBinding(SelectAdressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAdressListActivity_ViewBinding(final SelectAdressListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.click_add, "method 'onViewClicked'");
    // Kept so that unbind can remove the listener.
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131230843.setOnClickListener(null);
    view2131230843 = null;

    // The base bindings are released after this class's own, the reverse of the constructor's
    // order.
    super.unbind();
  }
}
