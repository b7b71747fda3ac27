/*
 * Confirmation dialog whose title, message and button texts are set through setters and copied
 * into the dialog_confirm views once, when onCreate runs. Cancel closes the dialog; confirm hands
 * the tap to OnConfirmListener and then closes it. Setters therefore take effect only if they are
 * called before the dialog is first shown.
 */
package cn.belrara.shyun.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belrara.shyun.R;

public class ConfirmDialog extends Dialog{
    private Context mContext;
    private TextView tv_content, tv_cancel, tv_confirm,tv_title;
    private String confirm = "";
    private String content;
    private String cancel = "";
    private String title = "";
    /**
     * Controls whether the title row is shown; it is false by default, so a title text set on its
     * own stays hidden.
     */
    private boolean visiable  =  false;
    private boolean cancelVisiable  =  true;
    /**
     * Qualified to name this class's own interface rather than the
     * DialogInterface.OnCancelListener that Dialog inherits.
     */
    private ConfirmDialog.OnCancelListener mOnCancelListener;
    private OnConfirmListener mOnConfirmListener;
    private LinearLayout divider;


    public ConfirmDialog(@NonNull Context context) {
        super(context);
    }

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, whose findViewById calls search it.
        setContentView(R.layout.dialog_confirm);
        initData();
        initView();
    }

    private void initData() {
        // The back key closes the dialog, but a touch outside it does not.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
    }

    private void initView() {
        tv_content = findViewById(R.id.tv_content);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_title= findViewById(R.id.tv_title);
        divider= findViewById(R.id.divider);

        tv_content.setText(content);
        // An empty string keeps the button text from the layout; a null cancel or confirm text
        // would throw here.
        if (!cancel.equals("")) {
            tv_cancel.setText(cancel);
        }
        if (!confirm.equals("")) {
            tv_confirm.setText(confirm);
        }
        // The cancel button and its divider are shown or hidden together, so hiding cancel leaves
        // the confirm button standing alone.
        if (this.isCancelVisiable()) {
            tv_cancel.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);

        } else {
            tv_cancel.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        if (this.isVisiable()) {
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        if (!title.equals("")){
            tv_title.setText(title);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; no listener is called.
                dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap neither calls anything nor closes the dialog.
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onConfirm(v);
                    dismiss();
                }
            }
        });
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stored only; it is shown only when setVisiable(true) is also called before showing.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isVisiable() {
        return visiable;
    }

    public void setVisiable(boolean visiable) {
        this.visiable = visiable;
    }

    public String getContent() {
        return content;
    }

    /**
     * Passed to setText as is; a null content leaves the message empty.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getConfirm() {
        return confirm;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public boolean isCancelVisiable() {
        return cancelVisiable;
    }

    public void setCancelVisiable(boolean cancelVisiable) {
        this.cancelVisiable = cancelVisiable;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public ConfirmDialog.OnCancelListener getmOnCancelListener() {
        return mOnCancelListener;
    }

    public void setmOnCancelListener(ConfirmDialog.OnCancelListener mOnCancelListener) {
        this.mOnCancelListener = mOnCancelListener;
    }

    public OnConfirmListener getmOnConfirmListener() {
        return mOnConfirmListener;
    }

    public void setmOnConfirmListener(OnConfirmListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
    }

    public interface OnCancelListener {
        void onCancel(View view);
    }

    public interface OnConfirmListener {

        void onConfirm(View view);
    }
}
