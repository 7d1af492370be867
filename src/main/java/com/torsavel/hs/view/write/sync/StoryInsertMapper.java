/*
 * Second map step of startTranslation: writes the filtered stories through
 * StoryTranslation.saveStories and emits its Boolean result, which the completion consumer
 * ignores.
 */
package com.torsavel.hs.view.write.sync;

import io.reactivex.functions.Function;

import com.torsavel.hs.network.vo.StoryInfo;

import java.util.List;

final class StoryInsertMapper implements Function {
    private final StoryTranslation owner;

    private StoryInsertMapper(StoryTranslation owner) {
        this.owner = owner;
    }

    public static Function create(StoryTranslation owner) {
        return new StoryInsertMapper(owner);
    }

    @Override
    public Object apply(Object p1) {
        return owner.saveStories((List<StoryInfo>)p1);
    }
}
