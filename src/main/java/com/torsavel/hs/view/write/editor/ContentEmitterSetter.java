/*
 * When the save Observable is subscribed, this stores its emitter in the wrapper. Editor callbacks
 * can then push page content into the save pipeline.
 */
package com.torsavel.hs.view.write.editor;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class ContentEmitterSetter implements ObservableOnSubscribe {
    private final EditorViewWrapper wrapper;

    private ContentEmitterSetter(EditorViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static ObservableOnSubscribe create(EditorViewWrapper wrapper) {
        return new ContentEmitterSetter(wrapper);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        // Each new subscription overwrites the emitter stored by the previous one.
        wrapper.contentEmitter = emitter;
    }
}
