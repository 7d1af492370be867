// Stand-in for ConvenientBanner's CBViewHolderCreator.
package com.bigkoo.convenientbanner.a;

public interface CBViewHolderCreator {
    Object createHolder();
}
