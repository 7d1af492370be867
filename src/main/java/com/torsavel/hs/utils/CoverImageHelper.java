/*
 * Turns a picked or camera picture into a downsampled, optionally rotated JPEG in the app cache
 * dir, and uploads a cover as a base64 form field. The static path getters only forward to
 * AndroidUtils and CommonUtils. The compress-style names all end in savePicture and differ only in
 * the file name and where the rotation comes from. upload keeps the activity in progressDialog
 * before posting, then hands this helper, the dialog and the path to CoverUploadCallback for the
 * reply.
 */
package com.torsavel.hs.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.parser.UploadImage;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.ui.widget.AddSeriesDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Picks, shrinks and uploads the pictures of the older screens (covers and editor images).
 */
public class CoverImageHelper {

    /**
     * Bound on the longer side, used in savePicture to pick a power-of-two sample size.
     */
    private static final int MAX_SIDE = 1080;

    /**
     * Url of the last uploaded cover, kept until a series takes it.
     */
    String imageUrl = "";

    /**
     * The screen that shows the upload's progress.
     */
    BaseFragmentActivity progressDialog;

    public static String getPathFromUri(Context context, Uri uri) {
        return AndroidUtils.getFilePathFromUri(context, uri);
    }

    public static String getImagePath(Context context, Uri uri) {
        return AndroidUtils.getFilePathFromUri(context, uri);
    }

    public static String getPath(Context context, Uri uri) {
        return AndroidUtils.getFilePathFromUri(context, uri);
    }

    public static String getCapturePath() {
        return CommonUtils.getCaptureFilePath();
    }

    public static String getCameraImagePath() {
        return CommonUtils.getCaptureFilePath();
    }

    public static String createCaptureImagePath() {
        return CommonUtils.getCaptureFilePath();
    }

    public static String newCameraImagePath() {
        return CommonUtils.getCaptureFilePath();
    }

    /**
     * Writes the picture, turned by degree and no larger than 1080 pixels a side, as a JPEG file
     * of its own and returns that file's path (null when the picture cannot be read).
     */
    public static String compressImage(String path, int degree) {
        // The millisecond timestamp gives each call a new file name, so two calls in the same
        // millisecond write the same file.
        return savePicture(path, degree, "img_" + System.currentTimeMillis());
    }

    public static String getCompressedPath(String path, int degree) {
        return compressImage(path, degree);
    }

    public static String prepareImage(String path, int degree) {
        return compressImage(path, degree);
    }

    public static String getCoverPath(String path, int degree) {
        return compressImage(path, degree);
    }

    public static String savePickedImage(String path, int degree) {
        return compressImage(path, degree);
    }

    public static String getImageKey(String path) {
        // Hashes the path joined with the current millisecond time through Md5Util, so repeated
        // calls for one path give different keys.
        return Md5Util.md5Lower(path + System.currentTimeMillis());
    }

    public static String saveCameraImage(String path, String key) {
        // Unlike compressImage, this reads the rotation from the file itself through AndroidUtils,
        // and the caller's key becomes the file name.
        return savePicture(path, AndroidUtils.getImageRotation(path), key);
    }

    private static String savePicture(String path, int degree, String name) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the longer side divided by it is at most 1080. For example,
        // 4000x3000 gives 2000 and then 1000, so the sample is 4 and the result is about 1000x750.
        // If the bounds cannot be read the sizes are negative, the loop does not run, and the
        // second decode decides.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // createBitmap with the rotation matrix returns a new bitmap, and filter true smooths
            // the turned pixels.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        File file = new File(FileUtils.getInstance().getCacheDir(), name + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Writes JPEG at quality 80; the stream is closed even when compress throws, and a
                // write failure returns null instead of a path.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Uploads the cover file; the series dialog gets its url and picture when it is done.
     */
    public void upload(Activity activity, String path, AddSeriesDialog dialog) {
        // The cast needs activity to be a BaseFragmentActivity, otherwise a ClassCastException is
        // thrown before any request is made.
        progressDialog = (BaseFragmentActivity) activity;
        progressDialog.showProgress("", false);
        Map<String, String> params = new HashMap<String, String>();
        params.put("image", AndroidUtils.imageFileToBase64(path, 0));
        ApiRequest<UploadImage> request = new ApiRequest<UploadImage>(activity, UploadImage.class,
                new CoverUploadCallback(this, dialog, path));
        // A failed upload is not retried, so the callback gets a single result.
        request.setShouldRetry(false);
        request.post(ApiUrls.uploadBase64Url, params);
    }

    public void uploadCover(Activity activity, String path, AddSeriesDialog dialog) {
        upload(activity, path, dialog);
    }

    public void applyCover(Activity activity, String path, AddSeriesDialog dialog) {
        upload(activity, path, dialog);
    }
}
