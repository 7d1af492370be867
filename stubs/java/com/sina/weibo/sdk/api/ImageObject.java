// Stand-in for the Sina Weibo SDK's ImageObject.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    public Bitmap bitmap;

    /** setImageObject(Bitmap) */
    public void b(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
