package com.torsavel.hs.view.write.forum;

import com.torsavel.hs.utils.AndroidUtils;

final class EncryptMapper implements b.a.f.h {
    private final String text;

    private EncryptMapper(String image) {
        text = image;
    }

    public static b.a.f.h create(String image){
       return new EncryptMapper(image);
    }

    @Override
    public Object apply(Object o) throws Exception {
        return AndroidUtils.imageFileToBase64(text, AndroidUtils.getImageRotation(text));
    }
}
