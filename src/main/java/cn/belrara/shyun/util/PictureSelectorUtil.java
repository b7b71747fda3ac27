package cn.belrara.shyun.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 图片选择: the pictures come back to the activity's onActivityResult with
 * PictureConfig.CHOOSE_REQUEST, read with PictureSelector.obtainMultipleResult.
 */
public class PictureSelectorUtil {
    /**
     * 拍照
     */
    public void TakePhoto(Activity activity, int maxSelectNum, List<LocalMedia> selectList) {
        PictureSelector.create(activity).openCamera().forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 相册
     */
    public void PhotoAlbum(Activity activity, int maxSelectNum, List<LocalMedia> selectList) {
        PictureSelector.create(activity).openGallery(maxSelectNum).forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
