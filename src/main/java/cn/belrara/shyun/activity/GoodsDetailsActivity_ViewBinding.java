/*
 * Binds the goods detail screen's views to fields of GoodsDetailsActivity, routes clicks on four
 * of them to its one onViewClicked handler, and undoes both in unbind. The constructor finds each
 * view by id under a root view and assigns it to the matching field of target. It keeps each
 * clickable view in a view2131… field so unbind can detach its listener later. Binding and
 * unbinding pair one to one, since a second unbind throws. Every lookup is required, so a layout
 * without one of these ids fails at bind time instead of leaving a null field.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;
import cn.belrara.shyun.widget.NoScrollListView;
import cn.belrara.shyun.widget.TextProgressBar1;

import com.youth.banner.Banner;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It becomes null in unbind, which is how a repeated unbind is detected.
     */
    private GoodsDetailsActivity target;

    /**
     * Held only so unbind can remove the listener set on ll_pull_up. The next three view fields do
     * the same for buyNow, evaluate_more and titleRight.
     */
    private View view2131231091;

    private View view2131230821;

    private View view2131230963;

    private View view2131231319;

    @UiThread
    public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set; otherwise the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
        this.target = target;

        // Holds each clickable view just long enough to store it for unbind and attach its
        // listener.
        View view;
        // Each required lookup throws IllegalStateException naming the quoted field when the id is
        // absent or the view has another type. The first failure stops binding, so the fields
        // after it stay unset.
        target.imageLeft = Utils.findRequiredViewAsType(source, R.id.imageLeft, "field 'imageLeft'", ImageView.class);
        target.titleLeft = Utils.findRequiredViewAsType(source, R.id.titleLeft, "field 'titleLeft'", LinearLayout.class);
        target.titleContent = Utils.findRequiredViewAsType(source, R.id.titleContent, "field 'titleContent'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.adLl = Utils.findRequiredViewAsType(source, R.id.ad_ll, "field 'adLl'", LinearLayout.class);
        target.price01 = Utils.findRequiredViewAsType(source, R.id.price01, "field 'price01'", TextView.class);
        target.price02 = Utils.findRequiredViewAsType(source, R.id.price02, "field 'price02'", TextView.class);
        target.interval = Utils.findRequiredViewAsType(source, R.id.interval, "field 'interval'", TextView.class);
        // bili is cast to the project's TextProgressBar1 widget, so the layout must put that class
        // at this id.
        target.bili = Utils.findRequiredViewAsType(source, R.id.bili, "field 'bili'", TextProgressBar1.class);
        target.countryicon = Utils.findRequiredViewAsType(source, R.id.countryicon, "field 'countryicon'", ImageView.class);
        target.countryname = Utils.findRequiredViewAsType(source, R.id.countryname, "field 'countryname'", TextView.class);
        target.tax = Utils.findRequiredViewAsType(source, R.id.tax, "field 'tax'", TextView.class);
        target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
        target.shangpinname = Utils.findRequiredViewAsType(source, R.id.shangpinname, "field 'shangpinname'", TextView.class);
        target.shangpinpingjiaall = Utils.findRequiredViewAsType(source, R.id.shangpinpingjiaall, "field 'shangpinpingjiaall'", TextView.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
        target.lvGoodsdetailscomment = Utils.findRequiredViewAsType(source, R.id.lv_goodsdetailscomment, "field 'lvGoodsdetailscomment'", NoScrollListView.class);
        // line is bound as a plain View, so a view of any type at this id is accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.fds = Utils.findRequiredViewAsType(source, R.id.fds, "field 'fds'", TextView.class);
        // Found once and used twice: castView types it for the field, and the same instance gets
        // the click listener.
        view = Utils.findRequiredView(source, R.id.ll_pull_up, "field 'llPullUp' and method 'onViewClicked'");
        target.llPullUp = Utils.castView(view, R.id.ll_pull_up, "field 'llPullUp'", RelativeLayout.class);
        view2131231091 = view;
        // The debouncing listener drops a repeat tap that comes before its re-enable step has run
        // on the main thread. Every bound click passes the tapped view to the same onViewClicked,
        // which must tell the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.myweb = Utils.findRequiredViewAsType(source, R.id.myweb, "field 'myweb'", WebView.class);
        target.dibu = Utils.findRequiredViewAsType(source, R.id.dibu, "field 'dibu'", RelativeLayout.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_oldprice = Utils.findRequiredViewAsType(source, R.id.tv_oldprice, "field 'tv_oldprice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.buyNow, "field 'buyNow' and method 'onViewClicked'");
        target.buyNow = Utils.castView(view, R.id.buyNow, "field 'buyNow'", TextView.class);
        view2131230821 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // evaluate_more gets a listener but no field, so the activity reaches this view only
        // through the click argument.
        view = Utils.findRequiredView(source, R.id.evaluate_more, "method 'onViewClicked'");
        view2131230963 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // titleRight likewise has only a click binding and no field.
        view = Utils.findRequiredView(source, R.id.titleRight, "method 'onViewClicked'");
        view2131231319 = view;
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
        // Copying target into a local lets the null check and the clearing below use it after the
        // field itself is reset.
        GoodsDetailsActivity target = this.target;
        if (target == null) {
            // A second unbind ends here, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops the activity's references to the layout's views; code in the activity that reads
        // these fields after unbind sees null.
        target.imageLeft = null;
        target.titleLeft = null;
        target.titleContent = null;
        target.toolbar = null;
        target.banner = null;
        target.adLl = null;
        target.price01 = null;
        target.price02 = null;
        target.interval = null;
        target.bili = null;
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
        target.myweb = null;
        target.dibu = null;
        target.tv_num = null;
        target.tv_oldprice = null;
        target.buyNow = null;

        // Removing each listener cuts the link from the view to an anonymous listener that holds
        // target. Nulling the field then drops the view as well.
        view2131231091.setOnClickListener(null);
        view2131231091 = null;
        view2131230821.setOnClickListener(null);
        view2131230821 = null;
        view2131230963.setOnClickListener(null);
        view2131230963 = null;
        view2131231319.setOnClickListener(null);
        view2131231319 = null;
    }
}
