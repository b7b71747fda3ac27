/*
 * Robolectric tests of MainActivity's own key and permission handling. Each test builds the
 * activity through AppTestCase helpers. Tests that call savedUser(PHONE) first get past the first
 * run. The test without it starts on the first-run dialog.
 */
package cn.belrara.shyun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the start screen does by itself: permissions, the first-run dialog, back twice (the cart badge is the cart tab's). */
public class MainActivityTest extends AppTestCase {

    @Test
    public void theStartScreenAsksForItsPermissionsOnEachResumeUntilGranted() {
        savedUser(PHONE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity main = shadowOf(controller.get());
        // The five permissions the activity must request, in this order. assertArrayEquals fails
        // on a different order as well as on a missing permission.
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(asked, main.getLastRequestedPermission().requestedPermissions);
        assertEquals(1, main.getLastRequestedPermission().requestCode);

        // Keeps the exact request object, because the next checks compare identity and not
        // contents.
        ShadowActivity.PermissionsRequest first = main.getLastRequestedPermission();
        // With the permissions still denied, a pause and resume must issue a fresh request, so the
        // shadow's last request becomes a new object.
        controller.pause().resume();
        ShadowActivity.PermissionsRequest again = main.getLastRequestedPermission();
        assertNotSame(first, again);

        // Once all five are granted, the next resume asks for nothing, so the last request stays
        // the very object seen before.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        controller.pause().resume();
        assertSame(again, main.getLastRequestedPermission());
    }

    @Test
    public void backOnTheFirstRunDialogLeavesTheApp() {
        MainActivity main = startApp();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back reaches the dialog itself, not the activity. The dialog must close and also finish
        // the activity behind it.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backLeavesTheAppOnlyWhenPressedTwice() {
        savedUser(PHONE);
        MainActivity main = startApp();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back is consumed: it only shows the hint toast and leaves the activity
        // running.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序哦~", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Sent straight after the first, this second back finishes the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(main.isFinishing());
    }
}
