/*
 * Builds and fills banner pages: createView makes one center-cropped ImageView, and UpdateUI loads
 * the item's trimmed image URL into that same view. The same placeholder drawable goes into both
 * placeholder arguments.
 */
package com.torsavel.hs.view.home.recommend;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.torsavel.hs.R;
import com.torsavel.hs.network.vo.BannerBean;
import com.torsavel.hs.utils.ImageLoader;

public class BannerImageHolder implements Holder<BannerBean> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int i, BannerBean label) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_placeholder_1080_540);
        // trim() is called on getImage(), so a banner item must carry a non-null image string.
        ImageLoader.loadImageWithPlaceholders(imageView, label.getImage().trim(), drawable, drawable);
    }
}
