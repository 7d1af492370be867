package com.torsavel.hs.utils;

import android.text.TextUtils;

import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.UploadImage;
import com.torsavel.hs.ui.widget.AddSeriesDialog;

/**
 * Handles the cover upload result for the series dialog and keeps the returned URL on the owning
 * helper.
 */
public class CoverUploadCallback implements DataListener<UploadImage> {
    String localPath;
    AddSeriesDialog dialog;
    final CoverImageHelper owner;

    public CoverUploadCallback(CoverImageHelper owner, AddSeriesDialog dialog, String localPath) {
        this.owner = owner;
        this.localPath = localPath;
        this.dialog = dialog;
    }

    public void handleUploadResult(UploadImage uploadImage, ApiRequest<UploadImage> source) {
        if (uploadImage != null) {
            //暂存上传的imgUrl
            owner.imageUrl = uploadImage.img_url;
        }
        // With a local file, the URL and the picture go to the series dialog right away and the URL
        // is cleared. Without one, it stays on owner.imageUrl for later use.
        if (!TextUtils.isEmpty(localPath)) {
            dialog.setSeriesCoverImg(owner.imageUrl, localPath);
            owner.imageUrl = "";
        }
        // Runs on every data callback, including one with a null result.
        owner.progressDialog.dismissProgress();
    }

    @Override
    public void onDataChanged(UploadImage data, ApiRequest source) {
        handleUploadResult(data, source);
    }

    @Override
    public void onErrorHappened(int errorType, int errorCode, String msg, ApiRequest source) {
        owner.progressDialog.dismissProgress();
    }
}
