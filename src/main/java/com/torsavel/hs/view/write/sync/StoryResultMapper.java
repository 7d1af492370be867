/*
 * Map step after each chapter upload: passes the server response to NovelSync.markChapterSynced,
 * which updates the local Chapter, and emits the response's CreateStoryBean.
 */
package com.torsavel.hs.view.write.sync;

import io.reactivex.functions.Function;

import com.torsavel.hs.network.vo.CreateStoryBean;
import com.torsavel.hs.network.vo.HttpBase;

final class StoryResultMapper implements Function {
    private final NovelSync owner;

    private StoryResultMapper(NovelSync owner) {
        this.owner = owner;
    }

    public static Function create(NovelSync owner) {
        return new StoryResultMapper(owner);
    }

    @Override
    public Object apply(Object p1) {
        return owner.markChapterSynced((HttpBase<CreateStoryBean>)p1);
    }
}
