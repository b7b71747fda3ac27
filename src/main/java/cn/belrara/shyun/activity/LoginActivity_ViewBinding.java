/*
 * Connects LoginActivity's four view fields and five clickable views to the activity, and later
 * undoes both. The constructor finds each view by id under the source root; click_yinsi is bound
 * both as a field and as a click source. Each clickable view gets a debouncing listener that calls
 * onViewClicked. The five view fields keep those views so unbind can remove the listeners. unbind
 * may run only once, since it clears target and throws if target is already null.
 */
package cn.belrara.shyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belrara.shyun.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View view2131230867;

    private View view2131230861;

    private View view2131231318;

    private View view2131230886;

    private View view2131230898;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type throws here, naming the quoted field, and stops
        // binding.
        target.et_usertel = Utils.findRequiredViewAsType(source, R.id.et_usertel, "field 'et_usertel'", EditText.class);
        target.et_userpwd = Utils.findRequiredViewAsType(source, R.id.et_userpwd, "field 'et_userpwd'", EditText.class);
        target.loadIcon = Utils.findRequiredViewAsType(source, R.id.load_icon, "field 'loadIcon'", LinearLayout.class);
        // Found once and used twice: castView types it for the field, and the same instance gets
        // the listener.
        view = Utils.findRequiredView(source, R.id.click_yinsi, "field 'click_yinsi' and method 'onViewClicked'");
        target.click_yinsi = Utils.castView(view, R.id.click_yinsi, "field 'click_yinsi'", TextView.class);
        view2131230898 = view;
        // Drops a repeat tap that comes before the listener's re-enable step has run on the main
        // thread, then passes the view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // click_login, click_forgetpwd, click_registered and titleLeft get listeners only;
        // onViewClicked tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.click_login, "method 'onViewClicked'");
        view2131230867 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_forgetpwd, "method 'onViewClicked'");
        view2131230861 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_registered, "method 'onViewClicked'");
        view2131230886 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.titleLeft, "method 'onViewClicked'");
        view2131231318 = view;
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
        LoginActivity target = this.target;
        // Reached on a second unbind, since the first set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.et_usertel = null;
        target.et_userpwd = null;
        target.loadIcon = null;
        target.click_yinsi = null;

        // Removing each listener cuts the link from the view to an anonymous listener that holds
        // target. Nulling the field then drops the view.
        view2131230898.setOnClickListener(null);
        view2131230898 = null;
        view2131230867.setOnClickListener(null);
        view2131230867 = null;
        view2131230861.setOnClickListener(null);
        view2131230861 = null;
        view2131230886.setOnClickListener(null);
        view2131230886 = null;
        view2131231318.setOnClickListener(null);
        view2131231318 = null;
    }
}
