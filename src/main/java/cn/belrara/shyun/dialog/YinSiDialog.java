/*
 * Privacy-notice dialog built on dialog_yinsi: it shows a fixed message in which the
 * user-agreement and privacy-policy phrases are blue links, each opening MyWebViewActivity with a
 * title and a page URL under Constant.Html_Url. The confirm button hands the tap to
 * OnConfirmListener and then closes the dialog. The back key closes it too, but outside touches do
 * not.
 */
package cn.belrara.shyun.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.activity.MyWebViewActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("InflateParams")
public class YinSiDialog extends Dialog {
    private Context mContext;
    private String content;
    private TextView tv_content;
    private TextView tv_confirm;
    private OnConfirmListener mOnConfirmListener;

    public YinSiDialog(@NonNull Context context) {
        super(context);
        // Kept to start the web page activity and to read the link colour.
        mContext = context;
    }

    public YinSiDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yinsi);
        initData();
        initView();
    }

    private void initData() {
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);

    }

    private void initView() {
        tv_content = findViewById(R.id.tv_content);
        tv_confirm = findViewById(R.id.tv_confirm);

        // The non-breaking space keeps the item number on the same line as the first word.
        String msg = "3.\u00A0你可以查看完整版的《用户协议》和《隐私政策》以便了解我们收集、使用、共享、存储信息的情况，以及对信息的保护措施。";
        SpannableString spannableString = new SpannableString(msg);
        Pattern pattern = Pattern.compile("《用户协议》");
        Matcher matcher = pattern.matcher(msg);
        // Each phrase appears once in msg, so the loop runs once. For the agreement phrase, start
        // is 12 and end is 18, since three leading characters and nine more come before it.
        while (matcher.find()) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link and colour
            // spans, which cover the same range.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Each tap builds a fresh Intent carrying title and url extras for
                    // MyWebViewActivity.
                    Intent intent = new Intent(mContext, MyWebViewActivity.class);
                    intent.putExtra("title", "用户协议");
                    intent.putExtra("url", Constant.Html_Url + "/Mobile/Service_Agreement.aspx");
                    mContext.startActivity(intent);
                }
            }, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置高亮部分起止
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue)), matcher.start(), matcher.end(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Set inside the loop, and set again after the policy spans are added, so the view is
            // last given the string carrying both links.
            tv_content.setText(spannableString);
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());//启动链接
        }
        Pattern policyPattern = Pattern.compile("《隐私政策》");
        Matcher policyMatcher = policyPattern.matcher(msg);
        // The policy phrase follows the agreement phrase and one joining character, so here start
        // is 19 and end is 25.
        while (policyMatcher.find()) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    Intent intent = new Intent(mContext, MyWebViewActivity.class);
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("url", Constant.Html_Url + "/Mobile/Integral_Rule.aspx");
                    mContext.startActivity(intent);
                }
            }, policyMatcher.start(), policyMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置高亮部分起止
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue)), policyMatcher.start(), policyMatcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.setText(spannableString);
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());//启动链接

        }

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, the tap does nothing and the dialog stays open.
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onConfirm(v);
                    dismiss();
                }
            }
        });
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public void setmOnConfirmListener(OnConfirmListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
    }

    public interface OnConfirmListener {

        void onConfirm(View view);
    }
}
