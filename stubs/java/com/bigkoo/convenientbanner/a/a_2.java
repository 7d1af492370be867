// Stand-in for ConvenientBanner's CBViewHolderCreator (shortened to a.a_2).
package com.bigkoo.convenientbanner.a;

public interface a_2 {
    /** createHolder(): a Holder */
    Object a();
}
