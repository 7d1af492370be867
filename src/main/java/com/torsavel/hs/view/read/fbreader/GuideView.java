/*
 * Overlays a full-screen help image on a container and removes it when the image is tapped. show
 * builds a new ImageView sized to the display plus the navigation bar, loads the drawable through
 * Glide and adds a tap handler. A tap forwards to the registered listener and then calls hide.
 * hide fades the image out and detaches it from the container when the fade stops.
 */
package com.torsavel.hs.view.read.fbreader;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.torsavel.hs.R;
import com.torsavel.hs.utils.AndroidUtils;

class GuideView implements ReaderPanel {
  private Context context = null;
  ViewGroup container = null;
  ImageView guideView = null;
  View.OnClickListener clickListener = null;

  GuideView(Context context, ViewGroup container) {
    this.context = context;
    this.container = container;
  }


  @Override
  public void applyTheme() {

  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void show() {
    guideView = new ImageView(context);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // Explicit pixel sizes replace MATCH_PARENT. The height adds the navigation bar so the image
    // also covers the area under it, e.g. 1920 + 126 = 2046 px.
    params.width = AndroidUtils.getDefaultDisplay2().getWidth();
    params.height = AndroidUtils.getDefaultDisplay2().getHeight() + AndroidUtils.getNavigationBarHeight(context);
    com.apkfuns.logutils.LogUtils.d((Object) ("GuideView -> show: " + AndroidUtils.getNavigationBarHeight(context)));
    guideView.setLayoutParams(params);
    container.addView(guideView);
    Glide.with(context).load(R.drawable.ic_hsf_help).centerCrop().into(guideView);
    guideView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // With no listener set, a tap is ignored and the guide stays on screen.
        if (clickListener != null) {
          clickListener.onClick(guideView);
          hide();
        }
      }
    });
  }

  @Override
  public void hide() {
    // fade out, then remove the guide image
    org.view.animation.ViewAnimator.animate(new View[]{guideView})
        .alpha(1.0F, 0.0F)
        .decelerate()
        .duration((long) ANIMATION_DURATION)
        .onStop(new org.view.animation.AnimationListener.Stop() {
          @Override
          public void onStop() {
            container.removeView(guideView);
          }
        })
        .start();
  }
}
