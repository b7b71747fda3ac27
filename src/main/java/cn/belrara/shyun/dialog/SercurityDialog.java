/*
 * Shows a payment password field in a dialog with the soft keyboard forced open. A TextWatcher
 * checks the text after each edit. When the text holds six characters, it passes them to the
 * registered listener and closes the dialog. The listener is read only at that moment, so it may
 * be set before or after the dialog is shown.
 */
package cn.belrara.shyun.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;

import cn.belrara.shyun.R;

/**
 * 支付密码框：输满6位数字回调
 */
public class SercurityDialog extends Dialog {
    private EditText et_pwd;
    private InputCompleteListener mInputCompleteListener;

    public SercurityDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sercurity);
        initData();
        initView();
    }

    private void initData() {
        // The back key may close the dialog but a tap outside it cannot, so a stray touch does not
        // discard the digits typed so far.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        //弹出键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void initView() {
        et_pwd = findViewById(R.id.et_pwd);
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输满6位
                if (s.length() == 6) {
                    // The callback fires only when the length equals 6 exactly. If no listener is
                    // set, the text is dropped.
                    if (mInputCompleteListener != null) {
                        mInputCompleteListener.inputComplete(s.toString());
                    }
                    // The dialog closes after the callback returns, so the listener runs while the
                    // dialog is still showing.
                    dismiss();
                }
            }
        });
    }

    public void setOnInputCompleteListener(InputCompleteListener mInputCompleteListener) {
        this.mInputCompleteListener = mInputCompleteListener;
    }

    /**
     * Receives the six characters exactly as typed, with no trimming or digit check in this class.
     */
    public interface InputCompleteListener {
        void inputComplete(String password);
    }
}
