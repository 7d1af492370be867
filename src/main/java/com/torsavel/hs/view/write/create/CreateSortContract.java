/*
 * Declares the callbacks of the book settings screen (creating or editing a book). View reports
 * loading, errors, the cover upload and the creation or deletion of a book to the page,
 * ImageActionListener picks the cover source, and ImageResultCallback receives the picked path
 * before and after clipping.
 */
package com.torsavel.hs.view.write.create;

import com.torsavel.hs.core.MessageView;

/**
 * 作品设置页（创建或修改作品）的 view 接口和选图回调
 */
public class CreateSortContract {

    public interface View extends MessageView {
        void bindViewModel(CreateSortViewModel viewModel);

        void showLoading(String message);

        void hideLoading();

        void showError(int errorCode);

        void onCoverUploaded(String coverUrl);

        void onBookCreated(String albumId);

        void onBookDeleted();

        void closePage();
    }

    /** 封面来源：拍照或相册 */
    public interface ImageActionListener {
        void onCameraSelected();

        void onAlbumSelected();
    }

    public interface ImageResultCallback {
        /** 选中或拍摄的图片，剪裁前 */
        void onImageSelected(String path);

        /** 剪裁后的图片 */
        void onImageClipped(String path);
    }
}
