/*
 * Stand-in for AndroidUtilCode's ToastUtils (served only built on AndroidX): shows a long or a
 * short toast in the running application. Called on the main thread, as the app does.
 */
package com.blankj.utilcode.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    public static void showLong(CharSequence text) {
        Toast.makeText(app(), text, Toast.LENGTH_LONG).show();
    }

    public static void showShort(CharSequence text) {
        Toast.makeText(app(), text, Toast.LENGTH_SHORT).show();
    }

    /** The running application, as the platform's ActivityThread knows it. */
    private static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
