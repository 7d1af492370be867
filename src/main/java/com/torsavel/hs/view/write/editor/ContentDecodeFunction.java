/*
 * RxJava map step that turns an image file into a Base64 string for the editor. It reads the
 * file's rotation and passes that rotation on to the encoder.
 */
package com.torsavel.hs.view.write.editor;

import com.torsavel.hs.utils.AndroidUtils;

import io.reactivex.functions.Function;

final class ContentDecodeFunction implements Function {
    private final String contentKey;

    private ContentDecodeFunction(String contentKey) {
        this.contentKey = contentKey;
    }

    public static Function create(String contentKey) {
        return new ContentDecodeFunction(contentKey);
    }

    @Override
    public Object apply(Object src) throws Exception {
        // The emitted value is ignored and the path given at creation is read instead;
        // decodeContent passes the same src to both, so they match.
        int degree = AndroidUtils.getImageRotation(contentKey);
        return AndroidUtils.imageFileToBase64(contentKey, degree);
    }
}
