/*
 * Dialog that shows one AddressSelector pinned to the bottom of the screen at full width. Each
 * setter forwards to that selector, so it behaves exactly as described there. Each new dialog
 * builds a new selector and so parses the area resource again.
 */
package cn.belrara.shyun.popwindow.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import cn.belrara.shyun.R;

/**
 * 底部弹出的省市区选择框
 */
public class BottomDialog extends Dialog {
    private AddressSelector selector;

    public BottomDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        // Built with the dialog's context; its view becomes the whole content.
        selector = new AddressSelector(context);
        setContentView(selector.getView());
        //贴底，铺满宽度
        Window window = getWindow();
        // Replaces the style's window background, so the picker sits on plain white.
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        // Set after setContentView so the window spans the full width and wraps its content
        // height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    /**
     * The close button only calls this listener, so the listener must dismiss the dialog itself.
     */
    public void setDialogDismisListener(AddressSelector.OnDialogCloseListener listener) {
        selector.setOnDialogCloseListener(listener);
    }

    public void setTextSize(float textSize) {
        selector.setTextSize(textSize);
    }

    public void setIndicatorBackgroundColor(int colorId) {
        selector.setIndicatorBackgroundColor(colorId);
    }

    public void setTextSelectedColor(int colorId) {
        selector.setTextSelectedColor(colorId);
    }

    public void setTextUnSelectedColor(int colorId) {
        selector.setTextUnSelectedColor(colorId);
    }

    public void setSelectorAreaPositionListener(AddressSelector.onSelectorAreaPositionListener listener) {
        selector.setSelectorAreaPositionListener(listener);
    }
}
