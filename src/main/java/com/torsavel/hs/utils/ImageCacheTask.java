/*
 * Runnable that warms Glide's caches for one URL; ImageSaver runs each one on its own thread. run
 * only starts a 1080x1080 bitmap load with no view, caching both source and result on disk, and
 * then returns. ImageCacheListener calls the callback when the load ends, if notifyOnReady is set.
 */
package com.torsavel.hs.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

final class ImageCacheTask
                implements Runnable {

    final Context       context;
    final String        url;
    final boolean       notifyOnReady;
    final CacheCallback callback;

    /**
     * 构造
     */
    ImageCacheTask(Context context, String url, boolean notify, CacheCallback callback) {
        this.context = context;
        this.url = url;
        this.notifyOnReady = notify;
        this.callback = callback;
    }

    /*
     * (非 Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        Glide.with(context)
                        .load(this.url)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new ImageCacheListener(this))
                        .into(1080, 1080);
    }
}
