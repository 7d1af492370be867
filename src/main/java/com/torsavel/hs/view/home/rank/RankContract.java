/*
 * Defines the ranking view callback that receives converted rank items to display.
 */
package com.torsavel.hs.view.home.rank;

import com.torsavel.hs.core.MessageView;

import java.util.List;

/**
 * 排行榜模块.
 */
class RankContract {
    public interface RankView extends MessageView {
        void showRanks(List<RankItem> items);
    }
}
