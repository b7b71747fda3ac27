/*
 * Connects GoodsClassifyDetailsActivity's fields to views in its layout: the title bar, banner,
 * prices, country, tax, freight, name, comment list and bottom action bar. Clicks from seven views
 * go to the activity's single onViewClicked, which has to tell them apart by view id. Five of the
 * clickable views also back fields, while evation_more and titleRight are only kept here. The
 * constructor does all the binding, and unbind later clears every field and listener; calling
 * unbind a second time throws.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;
import cn.belrara.shyun.widget.NoScrollListView;

import com.youth.banner.Banner;

public class GoodsClassifyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the bindings as already cleared.
   */
  private GoodsClassifyDetailsActivity target;

  /**
   * These fields keep each clickable view so that unbind can detach its listener. This includes
   * the two views that have no activity field.
   */
  private View viewLlPullUp;
  private View viewDianpu;
  private View viewShoucang;
  private View viewBuyNow;
  private View viewAddcar;
  private View viewEvationMore;
  private View viewTitleRight;

  @UiThread
  public GoodsClassifyDetailsActivity_ViewBinding(GoodsClassifyDetailsActivity target) {
    // Searches from the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsClassifyDetailsActivity_ViewBinding(final GoodsClassifyDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup here is required, so a layout without one of these ids fails when binding
    // rather than later when the field is used.
    target.imageLeft = Utils.findRequiredViewAsType(source, R.id.imageLeft, "field 'imageLeft'", ImageView.class);
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.titleLeft, "field 'titleLeft'", LinearLayout.class);
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.titleContent, "field 'titleContent'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.adLl = Utils.findRequiredViewAsType(source, R.id.ad_ll, "field 'adLl'", LinearLayout.class);
    target.price01 = Utils.findRequiredViewAsType(source, R.id.price01, "field 'price01'", TextView.class);
    target.price02 = Utils.findRequiredViewAsType(source, R.id.price02, "field 'price02'", TextView.class);
    target.countryicon = Utils.findRequiredViewAsType(source, R.id.countryicon, "field 'countryicon'", ImageView.class);
    target.countryname = Utils.findRequiredViewAsType(source, R.id.countryname, "field 'countryname'", TextView.class);
    target.tax = Utils.findRequiredViewAsType(source, R.id.tax, "field 'tax'", TextView.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    target.shangpinname = Utils.findRequiredViewAsType(source, R.id.shangpinname, "field 'shangpinname'", TextView.class);
    target.shangpinpingjiaall = Utils.findRequiredViewAsType(source, R.id.shangpinpingjiaall, "field 'shangpinpingjiaall'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.lvGoodsdetailscomment = Utils.findRequiredViewAsType(source, R.id.lv_goodsdetailscomment, "field 'lvGoodsdetailscomment'", NoScrollListView.class);
    // line is bound as a plain View with no cast, so any view type in the layout is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.fds = Utils.findRequiredViewAsType(source, R.id.fds, "field 'fds'", TextView.class);
    // The view is looked up once and then cast for the field, so the field and the click listener
    // share one instance. The description string names both the field and the method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.ll_pull_up, "field 'llPullUp' and method 'onViewClicked'");
    target.llPullUp = Utils.castView(view, R.id.ll_pull_up, "field 'llPullUp'", RelativeLayout.class);
    viewLlPullUp = view;
    // The debouncing listener ignores a click that arrives too soon after another, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dianpu, "field 'dianpu' and method 'onViewClicked'");
    target.dianpu = Utils.castView(view, R.id.dianpu, "field 'dianpu'", LinearLayout.class);
    viewDianpu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // shoucangxing gets no listener; its clicks are handled through the shoucang container bound
    // next.
    target.shoucangxing = Utils.findRequiredViewAsType(source, R.id.shoucangxing, "field 'shoucangxing'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.shoucang, "field 'shoucang' and method 'onViewClicked'");
    target.shoucang = Utils.castView(view, R.id.shoucang, "field 'shoucang'", LinearLayout.class);
    viewShoucang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // buyNow and addcar both call the same onViewClicked, so that method must branch on the view
    // id to tell buying from adding to the cart.
    view = Utils.findRequiredView(source, R.id.buyNow, "field 'buyNow' and method 'onViewClicked'");
    target.buyNow = Utils.castView(view, R.id.buyNow, "field 'buyNow'", TextView.class);
    viewBuyNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addcar, "field 'addcar' and method 'onViewClicked'");
    target.addcar = Utils.castView(view, R.id.addcar, "field 'addcar'", TextView.class);
    viewAddcar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.isDelete = Utils.findRequiredViewAsType(source, R.id.isDelete, "field 'isDelete'", TextView.class);
    target.moneyIcon = Utils.findRequiredViewAsType(source, R.id.money_icon, "field 'moneyIcon'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_danjia = Utils.findRequiredViewAsType(source, R.id.tv_danjia, "field 'tv_danjia'", TextView.class);
    // evation_more is bound only for clicks and has no activity field. Saving it in
    // viewEvationMore is the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.evation_more, "method 'onViewClicked'");
    viewEvationMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleRight is click-only as well, and its id is still required in the layout.
    view = Utils.findRequiredView(source, R.id.titleRight, "method 'onViewClicked'");
    viewTitleRight = view;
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
    GoodsClassifyDetailsActivity target = this.target;
    // Ensures the clearing below runs only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields gets null, so it must not run after
    // unbind.
    target.imageLeft = null;
    target.titleLeft = null;
    target.titleContent = null;
    target.toolbar = null;
    target.banner = null;
    target.adLl = null;
    target.price01 = null;
    target.price02 = null;
    target.countryicon = null;
    target.countryname = null;
    target.tax = null;
    target.freight = null;
    target.shangpinname = null;
    target.shangpinpingjiaall = null;
    target.total = null;
    target.lvGoodsdetailscomment = null;
    target.line = null;
    target.fds = null;
    target.llPullUp = null;
    target.dianpu = null;
    target.shoucangxing = null;
    target.shoucang = null;
    target.buyNow = null;
    target.addcar = null;
    target.isDelete = null;
    target.moneyIcon = null;
    target.tv_num = null;
    target.tv_danjia = null;

    // Each anonymous listener captures the activity through target, so removing the listeners
    // breaks the views' references back to it.
    viewLlPullUp.setOnClickListener(null);
    viewLlPullUp = null;
    viewDianpu.setOnClickListener(null);
    viewDianpu = null;
    viewShoucang.setOnClickListener(null);
    viewShoucang = null;
    viewBuyNow.setOnClickListener(null);
    viewBuyNow = null;
    viewAddcar.setOnClickListener(null);
    viewAddcar = null;
    viewEvationMore.setOnClickListener(null);
    viewEvationMore = null;
    // The last click-only view is detached, leaving no listener from this binding on any view.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
  }
}
