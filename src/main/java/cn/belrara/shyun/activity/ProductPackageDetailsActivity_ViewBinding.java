/*
 * Binds the product package detail screen's views into fields of ProductPackageDetailsActivity and
 * routes clicks on four views to its onViewClicked. The constructor looks up each id under the
 * source view and fails if a view is missing or of the wrong type. It keeps the clicked views so
 * unbind can detach their listeners. unbind clears the activity's fields and this binder's
 * references, and may run only once per binding.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;
import cn.belrara.shyun.widget.NoScrollListView;

import com.youth.banner.Banner;

public class ProductPackageDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private ProductPackageDetailsActivity target;

  /**
   * Clicked views are kept here only so unbind can remove their listeners.
   */
  private View buyNowView;

  private View llPullUpView;

  private View evationMoreView;

  private View titleRightView;

  @UiThread
  public ProductPackageDetailsActivity_ViewBinding(ProductPackageDetailsActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductPackageDetailsActivity_ViewBinding(final ProductPackageDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not the named type; the quoted text
    // names the field in that error.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.dibu = Utils.findRequiredViewAsType(source, R.id.dibu, "field 'dibu'", RelativeLayout.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.fds = Utils.findRequiredViewAsType(source, R.id.fds, "field 'fds'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    // buyNow is both a field and a click target, so it is found once, then cast for the field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.buyNow, "field 'buyNow' and method 'onViewClicked'");
    target.buyNow = Utils.castView(view, R.id.buyNow, "field 'buyNow'", TextView.class);
    buyNowView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // debounced, so a quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_danjia = Utils.findRequiredViewAsType(source, R.id.tv_danjia, "field 'tv_danjia'", TextView.class);
    target.lvGoodsdetailscomment = Utils.findRequiredViewAsType(source, R.id.lv_goodsdetailscomment, "field 'lvGoodsdetailscomment'", NoScrollListView.class);
    // These three views are not stored in the activity; only their clicks are bound, all to the
    // same handler, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_pull_up, "method 'onViewClicked'");
    llPullUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evation_more, "method 'onViewClicked'");
    evationMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleRight, "method 'onViewClicked'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPackageDetailsActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so the check above catches any later call.
    this.target = null;

    target.tv_price = null;
    target.tv_name = null;
    target.tv_content = null;
    target.banner = null;
    target.dibu = null;
    target.tv_num = null;
    target.fds = null;
    target.total = null;
    target.buyNow = null;
    target.tv_danjia = null;
    target.lvGoodsdetailscomment = null;

    // Listeners are detached before the references are dropped, so these views no longer call back
    // into the activity.
    buyNowView.setOnClickListener(null);
    buyNowView = null;
    llPullUpView.setOnClickListener(null);
    llPullUpView = null;
    evationMoreView.setOnClickListener(null);
    evationMoreView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
