/*
 * Rows of BookInfoBean with an int count, not the String count used by the search types.
 */
package com.torsavel.hs.network.vo;

import java.util.List;

public class SortDetail {
    private int count;
    private List<BookInfoBean> rows;

    public int getCount() {
        return count;
    }

    public List<BookInfoBean> getRows() {
        return rows;
    }
}
