/*
 * Binds CityListActivity's location label, city list and titleLeft layout, and sends location
 * clicks to onViewClicked. unbind clears all of them.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;

public class CityListActivity_ViewBinding implements Unbinder {
  private CityListActivity target;

  private View viewLocation;

  @UiThread
  public CityListActivity_ViewBinding(CityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityListActivity_ViewBinding(final CityListActivity target, View source) {
    this.target = target;

    View view;
    // location is both a field and a click target, so one lookup serves both: it is found once,
    // cast to TextView, then given the listener.
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'onViewClicked'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", TextView.class);
    viewLocation = view;
    // Debounced, so a double tap does not run the city match twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is set for lv_city or titleLeft here. The activity sets titleLeft's click
    // handler itself.
    target.lv_city = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'lv_city'", ListView.class);
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.titleLeft, "field 'titleLeft'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityListActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.location = null;
    target.lv_city = null;
    target.titleLeft = null;

    // Only the location view has a listener, so only it is cleared.
    viewLocation.setOnClickListener(null);
    viewLocation = null;
  }
}
