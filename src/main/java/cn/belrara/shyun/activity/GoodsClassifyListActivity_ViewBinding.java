/*
 * Connects GoodsClassifyListActivity's layout views to its fields and routes their clicks to its
 * onViewClicked method. The constructor looks up each required view by id under a root view, casts
 * it to the field's type and stores it on the activity. Each clickable view gets a debouncing
 * listener that forwards to the activity. Those views are also kept in private fields so that
 * unbind can detach the listeners, clear the activity's fields and refuse a second call.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;

public class GoodsClassifyListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private GoodsClassifyListActivity target;

  /**
   * Kept only so unbind can remove the click listeners. titleright, titleLeft and bt_sort4 have no
   * field on the activity and are reachable only through these references.
   */
  private View viewBtSort1;

  private View viewBtSort2;

  private View viewBtSort3;

  private View viewContent;

  private View viewEtSearch;

  private View viewBtSort4;

  private View viewTitleLeft;

  private View viewTitleRight;

  @UiThread
  public GoodsClassifyListActivity_ViewBinding(GoodsClassifyListActivity target) {
    // Uses the window's decor view as the search root, so it needs the content view to be set
    // already or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsClassifyListActivity_ViewBinding(final GoodsClassifyListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has the wrong type; the quoted text
    // names the field in that error.
    target.loadIcon = Utils.findRequiredViewAsType(source, R.id.load_icon, "field 'loadIcon'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once, so the same instance is
    // cast to the field and given the listener.
    view = Utils.findRequiredView(source, R.id.bt_sort1, "field 'btSort1' and method 'onViewClicked'");
    target.btSort1 = Utils.castView(view, R.id.bt_sort1, "field 'btSort1'", TextView.class);
    viewBtSort1 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap produces a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", ImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.priceIcon = Utils.findRequiredViewAsType(source, R.id.price_icon, "field 'priceIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_sort2, "field 'btSort2' and method 'onViewClicked'");
    target.btSort2 = Utils.castView(view, R.id.bt_sort2, "field 'btSort2'", LinearLayout.class);
    viewBtSort2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", ImageView.class);
    target.salesTv = Utils.findRequiredViewAsType(source, R.id.sales_tv, "field 'salesTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_sort3, "field 'btSort3' and method 'onViewClicked'");
    target.btSort3 = Utils.castView(view, R.id.bt_sort3, "field 'btSort3'", LinearLayout.class);
    viewBtSort3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'onViewClicked'");
    target.content = Utils.castView(view, R.id.content, "field 'content'", LinearLayout.class);
    viewContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onViewClicked'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
    viewEtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", LinearLayout.class);
    // These three ids only get listeners; the activity's switch tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.titleright, "method 'onViewClicked'");
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleLeft, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sort4, "method 'onViewClicked'");
    viewBtSort4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsClassifyListActivity target = this.target;
    // A second unbind call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's bound fields are null, so any activity code that runs later
    // must not use them.
    target.loadIcon = null;
    target.btSort1 = null;
    target.line1 = null;
    target.priceTv = null;
    target.priceIcon = null;
    target.btSort2 = null;
    target.line2 = null;
    target.salesTv = null;
    target.btSort3 = null;
    target.line3 = null;
    target.content = null;
    target.et_search = null;
    target.right = null;
    target.recyclerView = null;
    target.navigationView = null;

    // Removing the listeners drops their hold on the activity before the stored view references
    // are cleared.
    viewBtSort1.setOnClickListener(null);
    viewBtSort1 = null;
    viewBtSort2.setOnClickListener(null);
    viewBtSort2 = null;
    viewBtSort3.setOnClickListener(null);
    viewBtSort3 = null;
    viewContent.setOnClickListener(null);
    viewContent = null;
    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewBtSort4.setOnClickListener(null);
    viewBtSort4 = null;
  }
}
