/*
 * Builds the bottom settings sheet once, in the constructor, and keeps it hidden inside the anchor
 * until shown. The brightness bar and the two selector groups start from ReaderSettings. A tap on
 * a layout or background option notifies the shared click listener, updates the matching group and
 * saves the choice. applyTheme recolours the views from ThemeManager and re-syncs the selectors.
 * show and hide slide the sheet in and out by its own height and switch its visibility at the ends
 * of the animation.
 */
package com.torsavel.hs.view.read.fbreader;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.ViewReaderSettingMenuBinding;

/**
 * Description: 阅读器设置菜单 面板
 */
class ReaderSettingPanel implements ReaderPanel {
  ViewReaderSettingMenuBinding binding = null;
  private Context context = null;
  View.OnClickListener clickListener = null;

  /**
   * Selection state for the layout and background options. It is filled in initSelectors and
   * updated by option taps and by applyTheme.
   */
  SelectorGroup pageModeSelector = new SelectorGroup();
  SelectorGroup bgColorSelector = new SelectorGroup();

  /**
   * paddingBottom becomes the sheet's bottom margin, so the sheet sits that many pixels above the
   * anchor's bottom edge.
   */
  ReaderSettingPanel(Context context, ViewGroup anchor, int paddingBottom) {
    this.context = context;
    initView(anchor, paddingBottom);
  }

  private void initView(ViewGroup anchor, int paddingBottom) {
    binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_reader_setting_menu,
        null, false);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    params.bottomMargin = paddingBottom;
    binding.llRoot.setLayoutParams(params);
    anchor.addView(binding.getRoot());
    // The sheet starts GONE, so nothing shows until show() runs. The shared touch consumer keeps
    // taps on the sheet from reaching the page beneath.
    binding.getRoot().setVisibility(View.GONE);
    binding.getRoot().setOnTouchListener(PanelTouchConsumer.getInstance());

    initSelectors();
    bindClickListeners();
    applyTheme();
  }

  private void initSelectors() {
    final int progress = ReaderSettings.getInstance().getBrightnessPercentage();
    // Posted so it runs after the seek bar is attached. A stored value of -1 means no brightness
    // was saved, and the bar falls back to the midpoint, 50 of the 0 to 100 range.
    binding.sbLight.post(new Runnable() {
      @Override
      public void run() {
        binding.sbLight.setMax(100);
        if (progress == -1) {
          binding.sbLight.setProgress(50);
        } else {
          binding.sbLight.setProgress(progress);
        }
      }
    });

    // page mode
    pageModeSelector.add(1, binding.ivLayoutBoarden, R.drawable.ic_hsf_boarden, R.drawable.ic_hsf_boarden_press);
    pageModeSelector.add(2, binding.ivLayoutMiddle, R.drawable.ic_hsf_middle, R.drawable.ic_hsf_middle_press);
    pageModeSelector.add(3, binding.ivLayoutNarrow, R.drawable.ic_hsf_norrow, R.drawable.ic_hsf_norrow_press);
    // The ids 1 to 3 given to add are the stored layout format values, so the saved format selects
    // its option directly.
    int pageMode = ReaderSettings.getInstance().getLayoutFormat();
    pageModeSelector.select(pageMode);

    // bg color
    bgColorSelector.add(1, binding.ivBgGreen, R.drawable.ic_bg_green, R.drawable.ic_bg_green_press);
    bgColorSelector.add(2, binding.ivBgBlue, R.drawable.ic_bg_blue, R.drawable.ic_bg_blue_press);
    bgColorSelector.add(3, binding.ivBgYellow, R.drawable.ic_bg_yellow, R.drawable.ic_bg_yellow_press);
    bgColorSelector.add(4, binding.ivBgWhite, R.drawable.ic_bg_white, R.drawable.ic_bg_white_press);
    // Backgrounds use the same scheme: stored values 1 to 4 map to green, blue, yellow and white.
    int bgColor = ReaderSettings.getInstance().getBackground();
    bgColorSelector.select(bgColor);
  }

  private void bindClickListeners() {
    // Each option handler below does nothing, and saves nothing, unless a click listener is set.
    // The listener is called first, so it still sees the old value in ReaderSettings. The selector
    // and the stored setting change only after it returns.
    binding.ivLayoutBoarden.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (clickListener != null) {
          clickListener.onClick(v);
          pageModeSelector.select(1);
          ReaderSettings.getInstance().setLayoutFormat(1);
        }
      }
    });
    binding.ivLayoutMiddle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (clickListener != null) {
          clickListener.onClick(v);
          pageModeSelector.select(2);
          ReaderSettings.getInstance().setLayoutFormat(2);
        }
      }
    });
    binding.ivLayoutNarrow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (clickListener != null) {
          clickListener.onClick(v);
          pageModeSelector.select(3);
          ReaderSettings.getInstance().setLayoutFormat(3);
        }
      }
    });

    binding.ivBgGreen.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (clickListener != null) {
          clickListener.onClick(v);
          bgColorSelector.select(1);
          ReaderSettings.getInstance().setBackground(1);
        }
      }
    });
    binding.ivBgBlue.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (clickListener != null) {
          clickListener.onClick(v);
          bgColorSelector.select(2);
          ReaderSettings.getInstance().setBackground(2);
        }
      }
    });
    binding.ivBgYellow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (clickListener != null) {
          clickListener.onClick(v);
          bgColorSelector.select(3);
          ReaderSettings.getInstance().setBackground(3);
        }
      }
    });
    binding.ivBgWhite.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (clickListener != null) {
          clickListener.onClick(v);
          bgColorSelector.select(4);
          ReaderSettings.getInstance().setBackground(4);
        }
      }
    });

  }

  @Override
  public void applyTheme() {
    int hColor = ThemeManager.getInstance().getColor(R.color.reader_hsf_h);
    binding.tvTextSize.setTextColor(hColor);
    binding.tvTextLayout.setTextColor(hColor);
    binding.tvBackground.setTextColor(hColor);
    int menuBgColor = ThemeManager.getInstance().getColor(R.color.reader_hsf_menu_bg);
    binding.llMenu.setBackgroundColor(menuBgColor);
    Drawable lightDownDrawable = ThemeManager.getInstance().getDrawable(R.drawable.ic_hsf_light_decrease);
    binding.ivLightDown.setBackgroundDrawable(lightDownDrawable);
    Drawable lightUpDrawable = ThemeManager.getInstance().getDrawable(R.drawable.ic_hsf_light_increase);
    binding.ivLightUp.setBackgroundDrawable(lightUpDrawable);

    // Reselects from the stored settings so both groups show the current choices after a theme
    // switch.
    int pageMode = ReaderSettings.getInstance().getLayoutFormat();
    pageModeSelector.select(pageMode);

    int bgColor = ReaderSettings.getInstance().getBackground();
    bgColorSelector.select(bgColor);

    Drawable seekBarDrawable = ThemeManager.getInstance().getDrawable(R.drawable.shape_hsf_seekbar_normal);
    // A freshly loaded drawable starts with empty bounds. Copying the old progress drawable's
    // bounds keeps the track drawn at its current size.
    Rect rect = binding.sbLight.getProgressDrawable().getBounds();
    binding.sbLight.setProgressDrawable(seekBarDrawable);
    binding.sbLight.getProgressDrawable().setBounds(rect);

    Drawable textSizeBgDrawable = ThemeManager.getInstance().getDrawable(R.drawable.material_hsf_full_rectangle_small_white);
    binding.rlTextSizeDown.setBackgroundDrawable(textSizeBgDrawable);
    binding.rlTextSizeUp.setBackgroundDrawable(textSizeBgDrawable);
    Drawable textSizeDrawable = ThemeManager.getInstance().getDrawable(R.drawable.ic_hsf_text_size_decrease);
    binding.ivTextSizeDown.setBackgroundDrawable(textSizeDrawable);
    textSizeDrawable = ThemeManager.getInstance().getDrawable(R.drawable.ic_hsf_text_size_increase);
    binding.ivTextSizeUp.setBackgroundDrawable(textSizeDrawable);
    
  }

  /**
   * This changes the bar from code. An attached seek bar listener still gets onProgressChanged,
   * with fromUser false.
   */
  public void setProgress(int progress) {
    binding.sbLight.setProgress(progress);
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    // The text size buttons get the listener directly, without the null check the option handlers
    // use. Passing null clears their click handling.
    binding.rlTextSizeDown.setOnClickListener(clickListener);
    binding.rlTextSizeUp.setOnClickListener(clickListener);

  }

  /**
   * This replaces any earlier brightness listener, because the SeekBar keeps only one.
   */
  public void setSeekBarListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
    binding.sbLight.setOnSeekBarChangeListener(onSeekBarChangeListener);
  }


  @Override
  public void show() {
    // Posted so getHeight() returns the laid-out height; a panel never laid out is measured instead.
    // That height is the slide distance, e.g. a 400 px panel starts 400 px lower.
    binding.llRoot.post(new Runnable() {
      @Override
      public void run() {
        int ty = binding.llRoot.getHeight();
        if (ty == 0) {
          View parent = (View) binding.llRoot.getParent();
          // Width is fixed to the parent's width and height is left unspecified, so the measured
          // height is the sheet's natural wrap height.
          binding.llRoot.measure(
              View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
              View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
          ty = binding.llRoot.getMeasuredHeight();
        }
        // slide up from below, made visible when the animation starts
        org.view.animation.ViewAnimator.animate(new View[]{binding.getRoot()})
            .translationY(new float[]{ty, 0.0F})
            .accelerate()
            .duration((long) ANIMATION_DURATION)
            .onStart(new org.view.animation.AnimationListener.Start() {
              @Override
              public void onStart() {
                binding.getRoot().setVisibility(View.VISIBLE);
              }
            })
            .start();
      }
    });
  }

  @Override
  public void hide() {
    // Posted like show, so a hide called right after show runs after it on the UI thread.
    binding.llRoot.post(new Runnable() {
      @Override
      public void run() {
        // Unlike show, there is no measure fallback here. ty is the laid-out height, e.g. 400 px,
        // and the sheet slides from 0 to 400 px down.
        int ty = binding.llRoot.getHeight();
        // slide down out of view, hidden when the animation ends
        org.view.animation.ViewAnimator.animate(new View[]{binding.getRoot()})
            .translationY(new float[]{0.0F, ty})
            .accelerate()
            .duration((long) ANIMATION_DURATION)
            .onStop(new org.view.animation.AnimationListener.Stop() {
              @Override
              public void onStop() {
                // Setting GONE after the slide takes the sheet out of layout and touch handling
                // until the next show.
                binding.getRoot().setVisibility(View.GONE);
              }
            })
            .start();
      }
    });
  }
}
