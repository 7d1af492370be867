package com.torsavel.hs.network.vo;

import kotlin.Metadata;

import com.torsavel.hs.network.parser.TabList.TabCate;

import java.util.ArrayList;

/**
 * Tab 分类列表
 */
@Metadata(k = 1, mv = {1, 1, 7}, bv = {1, 0, 2}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u0012\u0012\u0004\u0012\u00020\u00020\u0001j\b\u0012\u0004\u0012\u00020\u0002`\u0003B\u0005\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\u0005", d2 = {"Lcom/torsavel/hs/network/vo/TabList;",
        "Ljava/util/ArrayList;", "Lcom/torsavel/hs/network/vo/TabCate;", "Lkotlin/collections/ArrayList;", "()V",
        "app_huashengRelease"})
public final class TabList extends ArrayList<TabCate> {
    public int getSize() {
        return super.size();
    }

    @Override
    public final int size() {
        return getSize();
    }

    public int indexOf(TabCate cate) {
        return super.indexOf(cate);
    }

    @Override
    public final int indexOf(Object o) {
        return o instanceof TabCate ? indexOf((TabCate) o) : -1;
    }

    public int lastIndexOf(TabCate cate) {
        return super.lastIndexOf(cate);
    }

    @Override
    public final int lastIndexOf(Object o) {
        return o instanceof TabCate ? lastIndexOf((TabCate) o) : -1;
    }

    public boolean remove(TabCate cate) {
        return super.remove(cate);
    }

    @Override
    public final boolean remove(Object o) {
        return o instanceof TabCate ? remove((TabCate) o) : false;
    }

    public TabCate removeAt(int i) {
        return super.remove(i);
    }

    @Override
    public final TabCate remove(int i) {
        return removeAt(i);
    }

    public boolean contains(TabCate tabCate) {
        return super.contains(tabCate);
    }

    @Override
    public final boolean contains(Object o) {
        return o instanceof TabCate ? contains((TabCate) o) : false;
    }


}
