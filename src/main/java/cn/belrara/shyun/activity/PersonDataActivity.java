/*
 * Loads the signed-in user's profile through MyPresenter.BaseInfo when data is initialised, shows
 * avatar, name and phone, and lets the user change the avatar and name. Presenter results come
 * back to onSuccess, which tells a profile load from a save result by the bean's type. The name
 * shown after a load is kept so that a save only sends a name that differs from it. selectList is
 * shared by the photo handler, onActivityResult and the save click: it stays empty unless the
 * picture selector returns a result, and only then does a save carry an avatar part. A successful
 * save closes the screen.
 */
package cn.belrara.shyun.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belrara.shyun.Constant;
import cn.belrara.shyun.R;
import cn.belrara.shyun.base.BaseActivty;
import cn.belrara.shyun.myretrofit.bean.BaseInfoBean;
import cn.belrara.shyun.myretrofit.bean.ModifyInfoBean;
import cn.belrara.shyun.myretrofit.present.MyPresenter;
import cn.belrara.shyun.myretrofit.view.BaseView;
import cn.belrara.shyun.popwindow.PhotoPopwindow;
import cn.belrara.shyun.util.EmptyUtil;
import cn.belrara.shyun.util.OpenUtil;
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

public class PersonDataActivity extends BaseActivty implements BaseView {

    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    TextView et_phone;

    /**
     * Results of both requests arrive through the BaseView callbacks onSuccess and onFailed on
     * this activity.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * name is the decoded name from the last successful profile load and name1 is the field text
     * read at save time; comparing them keeps an unchanged name out of the request.
     */
    private String name, name1;
    private PictureSelectorUtil pictureSelectorUtil = new PictureSelectorUtil();
    /**
     * Empty until the selector returns a result, so a save made before picking a photo sends no
     * avatar part.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_personaldata;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mHandler is a field initialiser, so it is already set when the popup receives it here.
        photoPopwindow = new PhotoPopwindow(this, mHandler);
        setEditTextInputSpace(et_name);
    }

    private PhotoPopwindow photoPopwindow;

    /**
     * Toggles the popup: it shows at the bottom centre of fl_content when hidden and dismisses
     * when showing, and does nothing before onCreate has created it.
     */
    public void photoPopwindow() {
        if (photoPopwindow != null) {
            if (!photoPopwindow.isShowing()) {
                photoPopwindow.showAtLocation(findViewById(R.id.fl_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                photoPopwindow.dismiss();
            }
        }
    }

    //禁止EditText输入空格和换行
    public static void setEditTextInputSpace(EditText editText) {
        // Returning "" drops the inserted text and null keeps it. Only an insertion that is
        // exactly one space or one newline is dropped, so pasting "a b" keeps its space.
        // setFilters replaces any filters the field already had.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {

            if (source.equals(" ") || source.toString().contentEquals("\n"))
                return "";
            else
                return null;
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * Created on the main thread, so its messages are handled there. The message codes select
     * which PictureSelectorUtil call opens, and selectList is passed along with it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 110://拍照
                    pictureSelectorUtil.TakePhoto(PersonDataActivity.this, 1, selectList);

                    break;
                case 111://相册
                    pictureSelectorUtil.PhotoAlbum(PersonDataActivity.this, 1, selectList);
                    break;
                default:
                    break;
            }
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.click_head, R.id.click_adress, R.id.click_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_head:
                photoPopwindow();
                break;
            case R.id.click_adress:
                OpenUtil.openActivity(this, MyAdressListActivity.class);
                break;
            case R.id.click_save:
                // Example: if "Tom" was loaded and the field still reads "Tom", or the field is
                // empty, no name key is added. If it reads "Ann", name is sent in both the map and
                // the multipart params.
                name1 = et_name.getText().toString();
                Map<String, Object> map = new HashMap<>();
                map.put("uid", Constant.UserId);
                if (!EmptyUtil.isEmpty(name1) && !name1.equals(name)) {
                    map.put("name", name1);
                }
                Map<String, RequestBody> params = new HashMap<>();
                params.put("uid", RequestBody.create(MediaType.parse("text/plain"), Constant.UserId));
                if (!EmptyUtil.isEmpty(name1) && !name1.equals(name)) {
                    params.put("name", RequestBody.create(MediaType.parse("text/plain"), name1));
                }
                List<MultipartBody.Part> parts = new ArrayList<>();
                if (selectList.size() > 0) {
                    // Only the first selected item is uploaded, and the compressed file is used
                    // rather than the original.
                    File file = new File(selectList.get(0).getCompressPath());
                    RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    builder.addFormDataPart("avatar", file.getName(), photoRequestBody);
                    // The body is built only to obtain its avatar part, which the presenter
                    // receives separately from the text params.
                    parts = builder.build().parts();
                }
                // Called even when nothing changed, in which case the request holds only uid.
                myPresenter.ModifyInfo(map, params, parts);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Constant.UserId);
        myPresenter.BaseInfo(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object object) {
        if (object instanceof BaseInfoBean) {
            BaseInfoBean baseInfoBean = (BaseInfoBean) object;
            if (baseInfoBean.getCode().equals("200")) {
                Glide.with(mContext).load(baseInfoBean.getData().avatar).into(iv_head);
                // Uri.decode turns percent escapes back into characters. The decoded name is
                // stored so that the comparison at save time is between like values.
                et_name.setText(Uri.decode(baseInfoBean.getData().name));
                et_phone.setText(Uri.decode(baseInfoBean.getData().phone));
                name = Uri.decode(baseInfoBean.getData().name);
            } else {
                ToolUtil.showTip(baseInfoBean.getMessage());
            }
        } else if (object instanceof ModifyInfoBean) {
            ModifyInfoBean modifyInfoBean = (ModifyInfoBean) object;
            if (modifyInfoBean.getCode().equals("200")) {
                ToolUtil.showTip(modifyInfoBean.getMessage());
                // Only a "200" code closes the screen; any other code shows the server message and
                // the user stays on this screen.
                finish();
            } else {
                ToolUtil.showTip(modifyInfoBean.getMessage());
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // The same fixed tip is shown whatever msg says.
        ToolUtil.showTip("网络链接超时");
    }

    @Override
    @SuppressLint("ResourceType")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1 that carries no data is dropped before anything else is
        // checked.
        if (requestCode == 1 && data == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Replaces the list with the selector's result and previews the first item's
            // compressed image at once; nothing is uploaded until save.
            selectList = PictureSelector.obtainMultipleResult(data);
            Glide.with(PersonDataActivity.this).load(selectList.get(0).getCompressPath()).into(iv_head);
        }
    }

    @Override
    protected String getContent() {
        return "个人资料";
    }
}
