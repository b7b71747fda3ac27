/*
 * Stand-in for PictureSelector 2 (com.luck.picture.lib.PictureSelector), which no registry here
 * serves in its support-library form. Written from the app's callers: it picks pictures through
 * Android's own content picker (or takes one with the camera app) for a result, and
 * obtainMultipleResult copies the chosen ones into the app's cache, with a smaller JPEG beside
 * each, and hands them back as LocalMedia. Previews are shown in a full-screen dialog.
 *   PictureSelector.create(activity).openGallery(maxCount).forResult(PictureConfig.CHOOSE_REQUEST);
 *   PictureSelector.create(activity).openCamera().forResult(PictureConfig.CHOOSE_REQUEST);
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    /** Longest side of the compressed copy, in px. */
    private static final int COMPRESS_SIDE = 1280;
    /** Where obtainMultipleResult writes the copies: the result intent carries no Context. */
    private static Context appContext;
    private static int maxSelectNum = 1;

    private final Activity activity;
    private Intent intent;
    private int max = 1;
    private int themeStyle = android.R.style.Theme_Black_NoTitleBar_Fullscreen;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Images from the content picker, several at once when maxCount > 1. */
    public PictureSelector openGallery(int maxCount) {
        max = maxCount;
        intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        return this;
    }

    /** One photo from the camera app. */
    public PictureSelector openCamera() {
        max = 1;
        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        return this;
    }

    public void forResult(int requestCode) {
        maxSelectNum = max;
        activity.startActivityForResult(intent, requestCode);
    }

    /** The theme of the preview dialogs. */
    public PictureSelector themeStyle(int styleId) {
        themeStyle = styleId;
        return this;
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        final Dialog dialog = new Dialog(activity, themeStyle);
        ImageView image = new ImageView(activity);
        image.setBackgroundColor(Color.BLACK);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Glide.with(activity).load(medias.get(position).getPath()).into(image);
        dialog.setContentView(image);
        dialog.show();
    }

    public void externalPictureVideo(String path) {
        play(path);
    }

    public void externalPictureAudio(String path) {
        play(path);
    }

    private void play(String path) {
        Dialog dialog = new Dialog(activity, themeStyle);
        final VideoView player = new VideoView(activity);
        player.setVideoPath(path);
        dialog.setContentView(player);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                player.stopPlayback();
            }
        });
        dialog.show();
        player.start();
    }

    /** The pictures of a picker or camera result intent, at most the count asked for. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null || appContext == null) {
            return result;
        }
        ContentResolver resolver = appContext.getContentResolver();
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        String stamp = "picture_" + System.currentTimeMillis() + "_";
        for (int i = 0; i < uris.size() && result.size() < maxSelectNum; i++) {
            String type = resolver.getType(uris.get(i));
            type = type == null ? "image/jpeg" : type;
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            File file = new File(appContext.getCacheDir(), stamp + i + (extension == null ? "" : "." + extension));
            try (InputStream in = resolver.openInputStream(uris.get(i));
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                out.close();
                result.add(new LocalMedia(file.getPath(), compress(file, stamp + i), type));
            } catch (IOException e) {
                // a picture that can't be read is left out
            }
        }
        Object photo = data.getExtras() == null ? null : data.getExtras().get("data");
        if (uris.isEmpty() && photo instanceof Bitmap) {
            File file = new File(appContext.getCacheDir(), stamp + "0.jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, out);
                result.add(new LocalMedia(file.getPath(), file.getPath(), "image/jpeg"));
            } catch (IOException e) {
                // no room for the photo: nothing is handed back
            }
        }
        return result;
    }

    /** A JPEG of the picture, at most COMPRESS_SIDE px a side; the picture itself if it can't be read. */
    private static String compress(File picture, String name) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picture.getPath(), options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > COMPRESS_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(picture.getPath(), options);
        if (bitmap == null) {
            return picture.getPath();
        }
        File file = new File(picture.getParentFile(), name + "_c.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file.getPath();
    }
}
