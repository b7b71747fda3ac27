package cn.belrara.shyun.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.belrara.shyun.R;

// One transit dialog for its screen, shown at most once at a time
@SuppressLint("InflateParams")
public class AlertDialogUtil {
    private Context context;
    /**
     * Held by this instance alone, so it goes with its screen; a non-null value means a dialog is
     * currently showing.
     */
    public AlertDialog alertDialog;

    public AlertDialogUtil(Context context) {
        this.context = context;
    }


    /**
     * Does nothing if this dialog is already up, so repeated calls never stack dialogs.
     * Exceptions are printed and swallowed.
     */
    public void show() {
        try {
            if (alertDialog == null) {
                View transitView = LayoutInflater.from(context).inflate(
                        R.layout.layout_view_transit, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(transitView);
                alertDialog = builder.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        try {
            if (alertDialog != null) {
                alertDialog.dismiss();
                // Cleared after dismissing so the next show() builds a new dialog with its own
                // context.
                alertDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
