/*
 * Connects a MainFragment1 to the views under a source view. The constructor looks up each
 * required view by ID and stores it in the matching field of target. Six of those views also get a
 * debouncing click listener that forwards to target.onViewClicked, and each of them is kept here.
 * unbind reverses all of this: it nulls every field on target, detaches the six listeners and
 * drops its own references. It must run once, after the constructor, and a second call throws.
 */
package cn.belrara.shyun.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class MainFragment1_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private MainFragment1 target;

  /**
   * The six views that received click listeners are kept in these fields only so unbind can detach
   * those listeners later.
   */
  private View currentCityView;

  private View contentView;

  private View searchView;

  private View messageView;

  private View hotMarketView;

  private View miaoshaView;

  @UiThread
  public MainFragment1_ViewBinding(final MainFragment1 target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field or method when the ID is absent from
    // source; findRequiredViewAsType also checks the view's class.
    target.loadIcon = Utils.findRequiredViewAsType(source, R.id.load_icon, "field 'loadIcon'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.tv_miaosha_shi, "field 'hour'", TextView.class);
    target.minter = Utils.findRequiredViewAsType(source, R.id.tv_miaosha_minter, "field 'minter'", TextView.class);
    target.second = Utils.findRequiredViewAsType(source, R.id.tv_miaosha_second, "field 'second'", TextView.class);
    // view is reused for each view that both fills a field and gets a listener: find it, cast it
    // into the field, remember it, then attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_currentcity, "field 'tv_currentcity' and method 'onViewClicked'");
    target.tv_currentcity = Utils.castView(view, R.id.tv_currentcity, "field 'tv_currentcity'", TextView.class);
    currentCityView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap triggers
    // onViewClicked once; every listener here forwards the clicked view to that same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.click_item = Utils.findRequiredViewAsType(source, R.id.click_item, "field 'click_item'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.middleBanner = Utils.findRequiredViewAsType(source, R.id.middle_banner, "field 'middleBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'onViewClicked'");
    target.content = Utils.castView(view, R.id.content, "field 'content'", LinearLayout.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_search gets a click listener like the other views, so tapping the field calls
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onViewClicked'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_miaosha = Utils.findRequiredViewAsType(source, R.id.rv_miaosha, "field 'rv_miaosha'", RecyclerView.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
    target.rv_hotmarket = Utils.findRequiredViewAsType(source, R.id.rv_hotmarket, "field 'rv_hotmarket'", RecyclerView.class);
    target.clickSpeciataxpackage = Utils.findRequiredViewAsType(source, R.id.click_speciataxpackage, "field 'clickSpeciataxpackage'", LinearLayout.class);
    target.clickInternationalbrands = Utils.findRequiredViewAsType(source, R.id.click_internationalbrands, "field 'clickInternationalbrands'", LinearLayout.class);
    target.timetxt = Utils.findRequiredViewAsType(source, R.id.timetxt, "field 'timetxt'", TextView.class);
    target.scrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'onViewClicked'");
    target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_ismessage = Utils.findRequiredViewAsType(source, R.id.iv_ismessage, "field 'iv_ismessage'", ImageView.class);
    target.miaosha = Utils.findRequiredViewAsType(source, R.id.miaosha, "field 'miaosha'", LinearLayout.class);
    target.ivc1 = Utils.findRequiredViewAsType(source, R.id.ivc1, "field 'ivc1'", ImageView.class);
    target.ivc2 = Utils.findRequiredViewAsType(source, R.id.ivc2, "field 'ivc2'", ImageView.class);
    target.ivc3 = Utils.findRequiredViewAsType(source, R.id.ivc3, "field 'ivc3'", ImageView.class);
    // click_hotmarket and click_miaosha only receive listeners; no field of target is assigned for
    // them.
    view = Utils.findRequiredView(source, R.id.click_hotmarket, "method 'onViewClicked'");
    hotMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_miaosha, "method 'onViewClicked'");
    miaoshaView = view;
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
    MainFragment1 target = this.target;
    // A repeated call throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the other steps, so a later call fails at the check above even if a
    // step below throws.
    this.target = null;

    // Every view field is nulled so the fragment no longer holds references to this view
    // hierarchy.
    target.loadIcon = null;
    target.refreshLayout = null;
    target.iv1 = null;
    target.iv2 = null;
    target.hour = null;
    target.minter = null;
    target.second = null;
    target.tv_currentcity = null;
    target.click_item = null;
    target.banner = null;
    target.middleBanner = null;
    target.content = null;
    target.et_search = null;
    target.rv_miaosha = null;
    target.rv_recommend = null;
    target.rv_hotmarket = null;
    target.clickSpeciataxpackage = null;
    target.clickInternationalbrands = null;
    target.timetxt = null;
    target.scrollView1 = null;
    target.iv_message = null;
    target.iv_ismessage = null;
    target.miaosha = null;
    target.ivc1 = null;
    target.ivc2 = null;
    target.ivc3 = null;

    // Each listener is an anonymous class that captures target, so removing it stops these views
    // from keeping the fragment reachable.
    currentCityView.setOnClickListener(null);
    currentCityView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    hotMarketView.setOnClickListener(null);
    hotMarketView = null;
    miaoshaView.setOnClickListener(null);
    miaoshaView = null;
  }
}
