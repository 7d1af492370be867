// Stand-in for ConvenientBanner's OnItemClickListener.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    /** onItemClick(int) */
    void onItemClick(int position);
}
