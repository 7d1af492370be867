package com.torsavel.hs.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageCacheListener
                implements RequestListener<String, Bitmap> {

    final ImageCacheTask task;

    /**
     * 构造
     */
    ImageCacheListener(ImageCacheTask values) {
        this.task = values;
    }


    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        return handleException(e, model, target, isFirstResource);
    }

    public boolean handleException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        // A task flagged to notify reports a failure too; ImageSaver flags every image of a batch
        // and counts them down, so a failed image still ends its share of the batch.
        if (task.notifyOnReady && this.task.callback != null) {
            this.task.callback.onSavedCacheCallBack();
        }
        return false;
    }

    /*
     * (非 Javadoc)
     * @see com.bumptech.glide.request.RequestListener#onResourceReady(java.lang.Object, Model, Target, boolean, boolean)
     */
    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return handleResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
    }

    public boolean handleResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Only a task flagged to notify reports. Returning false lets Glide finish the request
        // normally.
        if (task.notifyOnReady && this.task.callback != null) {
            this.task.callback.onSavedCacheCallBack();
        }
        return false;
    }

}
