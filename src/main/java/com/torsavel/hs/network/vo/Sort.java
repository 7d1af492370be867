/*
 * Category list response whose rows are SortBean entries.
 */
package com.torsavel.hs.network.vo;

import java.util.List;

public class Sort {
    private List<SortBean> rows;

    public List<SortBean> getRows() {
        return rows;
    }
}
