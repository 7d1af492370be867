// Stand-in for ConvenientBanner's OnItemClickListener (shortened to listener.a_2).
package com.bigkoo.convenientbanner.listener;

public interface a_2 {
    /** onItemClick(int) */
    void a(int position);
}
