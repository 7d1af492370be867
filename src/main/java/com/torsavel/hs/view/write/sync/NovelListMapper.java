/*
 * Map step of syncNovelList: hands the raw HTTP response to NovelSync.saveNovelList, which
 * rewrites the local Novel rows, and passes on its NovelListBean.
 */
package com.torsavel.hs.view.write.sync;

import io.reactivex.functions.Function;

import com.torsavel.hs.network.vo.HttpBase;
import com.torsavel.hs.network.vo.NovelListBean;

final class NovelListMapper implements Function {
    private final NovelSync owner;

    private NovelListMapper(NovelSync owner) {
        this.owner = owner;
    }

    public static Function create(NovelSync owner) {
        return new NovelListMapper(owner);
    }

    @Override
    public Object apply(Object p1) {
        return owner.saveNovelList((HttpBase<NovelListBean>)p1);
    }
}
