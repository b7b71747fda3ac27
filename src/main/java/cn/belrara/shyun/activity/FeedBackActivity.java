/*
 * Collects feedback text and one picture and uploads them as a multipart request through
 * MyPresenter. Tapping the picture toggles PhotoPopwindow, whose choice comes back as a message to
 * mHandler, which starts camera capture or album picking via PictureSelectorUtil. The picked
 * images return in onActivityResult, which replaces selectList and previews the first one. Commit
 * requires non-empty text and a picked image; the reply in onSuccess closes the screen on code
 * "200".
 */
package cn.belrara.shyun.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.base.BaseActivty;
import cn.belrara.shyun.myretrofit.bean.BaseBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.popwindow.PhotoPopwindow;
import cn.belrara.shyun.util.EmptyUtil;
import cn.belrara.shyun.util.PictureSelectorUtil;
import cn.belrara.shyun.util.ToolUtil;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @功能: 反馈意见
 */
public class FeedBackActivity extends BaseActivty implements BaseView {
    @BindView(R.id.et_content)
    EditText et_content;//反馈意见内容
    @BindView(R.id.iv_head)
    ImageView iv_head;//反馈图片
    private String content;
    private MyPresenter myPresenter = new MyPresenter(this);
    private PhotoPopwindow photoPopwindow;
    private PictureSelectorUtil pictureSelectorUtil = new PictureSelectorUtil();
    /**
     * Holds the current pick; onActivityResult replaces it, and both the handler and the commit
     * step read whatever list is stored at that moment.
     */
    private List<LocalMedia> selectList = new ArrayList<>();//反馈图片

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mHandler is a field initialiser, so it is already built when onCreate passes it to the
        // popup.
        photoPopwindow = new PhotoPopwindow(this, mHandler);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.click_commit, R.id.iv_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_commit:
                // Trimmed, so input made only of spaces counts as empty and is rejected.
                content = et_content.getText().toString().trim();
                if (EmptyUtil.isEmpty(content)) {
                    ToolUtil.showTip("请输入反馈内容");
                    return;
                }
                // An image is mandatory; with an empty list the request is never sent.
                if (selectList.size() == 0) {
                    ToolUtil.showTip("请上传反馈图片");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("uid", Constant.UserId);
                map.put("content", content);

                //多文件上传
                Map<String, RequestBody> partMap=new HashMap<String, RequestBody>();
                // The same uid and content are also sent as text/plain parts, so they travel
                // inside the multipart body next to the file.
                partMap.put("uid",RequestBody.create(MediaType.parse("text/plain"), Constant.UserId));
                partMap.put("content",RequestBody.create(MediaType.parse("text/plain"), content));
                List<MultipartBody.Part> imgParts  = new ArrayList<MultipartBody.Part>();
                File file;
                RequestBody requestBody ;
                // Only the first picked item is uploaded, using its compressed path as the file.
                if (selectList.size() > 0) {
                   file = new File(selectList.get(0).getCompressPath());
                   requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    builder.addFormDataPart("imgFile", file.getName(), requestBody);
                    // Building a throwaway MultipartBody and taking its parts gives Part objects
                    // that already carry the "imgFile" form-data headers with the file name.
                    imgParts = builder.build().parts();
                }
                myPresenter.Feedback(map,partMap,imgParts);
                break;
            case R.id.iv_head:
                photoPopwindow();
                break;
        }
    }

    //选择照片或相机
    public void photoPopwindow() {
        if (photoPopwindow != null) {
            if (!photoPopwindow.isShowing()) {
                // Anchored to the fl_content view at the bottom centre; a second tap while it is
                // showing closes it instead.
                photoPopwindow.showAtLocation(findViewById(R.id.fl_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//R.id.fl_content帧布局控件名
            } else {
                photoPopwindow.dismiss();
            }
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 110 routes to TakePhoto and 111 to PhotoAlbum; both pass 1 and the
                // current selectList.
                case 110:
                    //拍照
                    pictureSelectorUtil.TakePhoto(FeedBackActivity.this, 1, selectList);
                    break;
                case 111:
                    pictureSelectorUtil.PhotoAlbum(FeedBackActivity.this, 1, selectList);
                    break;
            }
        }
    };

    @Override
    protected String getContent() {
        return "反馈意见";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) o;
            if (baseBean.getCode().equals("200")) {
                ToolUtil.showTip(baseBean.getMessage());
                finish();
            } else {
                ToolUtil.showTip(baseBean.getMessage());
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailed(String msg) {
        // The failure text from the presenter is ignored in favour of a fixed timeout tip.
        ToolUtil.showTip("网络链接超时");
    }

    @SuppressLint("ResourceType")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early only when request code 1 arrives without data; other request codes go on
        // to the resultCode check.
        if (requestCode == 1 && data == null) {
            return;
        }
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // A successful result for request code 188 replaces the whole selection and
                    // previews the first item's compressed file in iv_head, which is also the
                    // image that commit uploads.
                    case PictureConfig.CHOOSE_REQUEST:
                        selectList = PictureSelector.obtainMultipleResult(data);
                        Glide.with(this).load(selectList.get(0).getCompressPath()).into(iv_head);
                        break;
                }
                break;
        }
    }
}
