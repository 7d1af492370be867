/*
 * Source of the startTranslation Observable: on each subscription it has StoryTranslation emit the
 * draft list once, on the scheduler given to subscribeOn.
 */
package com.torsavel.hs.view.write.sync;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class StoryListOnSubscribe implements ObservableOnSubscribe {
    private final StoryTranslation owner;

    private StoryListOnSubscribe(StoryTranslation owner) {
        this.owner = owner;
    }

    public static ObservableOnSubscribe create(StoryTranslation owner) {
        return new StoryListOnSubscribe(owner);
    }

    @Override
    public void subscribe(ObservableEmitter p1) {
        owner.emitLocalStories(p1);
    }
}
