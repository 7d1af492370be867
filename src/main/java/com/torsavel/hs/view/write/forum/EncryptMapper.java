/*
 * Maps a stream item to the base64 text of an image file, using the file's rotation as read from
 * that same file.
 */
package com.torsavel.hs.view.write.forum;

import com.torsavel.hs.utils.AndroidUtils;

final class EncryptMapper implements io.reactivex.functions.Function {
    private final String text;

    private EncryptMapper(String image) {
        text = image;
    }

    public static io.reactivex.functions.Function create(String image){
       return new EncryptMapper(image);
    }

    @Override
    public Object apply(Object o) throws Exception {
        // The incoming item is ignored; only the path passed to create is read, both for the
        // rotation and for the conversion.
        return AndroidUtils.imageFileToBase64(text, AndroidUtils.getImageRotation(text));
    }
}
