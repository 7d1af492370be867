/*
 * First map step of startTranslation: narrows the draft list read from the old store to the
 * current user's stories through StoryTranslation.filterOwnStories.
 */
package com.torsavel.hs.view.write.sync;

import io.reactivex.functions.Function;

import com.torsavel.hs.network.vo.StoryInfo;

import java.util.List;

final class StoryFilterMapper implements Function {
    private final StoryTranslation owner;

    private StoryFilterMapper(StoryTranslation owner) {
        this.owner = owner;
    }

    public static Function create(StoryTranslation owner) {
        return new StoryFilterMapper(owner);
    }

    @Override
    public Object apply(Object p1) {
        return owner.filterOwnStories((List<StoryInfo>)p1);
    }
}
