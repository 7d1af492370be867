/*
 * Observable state for the skin preview screen, plus static data-binding adapters that turn it
 * into visibility, button text and the preview image. The setters for title, peanut count, preview
 * image and price call notifyPropertyChanged so bound views refresh. setOwned and setPackageName
 * send no notification. The adapters take the whole model and do nothing when it is null.
 */
package com.torsavel.hs.view.user.skin;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.BindingAdapter;
import android.databinding.Bindable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torsavel.hs.R;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.utils.PreferenceUtils;

public class SkinPreviewViewModel extends BaseObservable {
	private String title;
	private int peanutCount;
	private String price;
	private String previewImage;
	private boolean owned;
	private String packageName;

	@BindingAdapter(value = ("skin_exchange_peanut_count_layout"))
	public static void bindPeanutCountLayout(View view, SkinPreviewViewModel model) {
		if (model != null) {
			// Hidden when the skin is owned or costs nothing. For example, owned=false and
			// count=30 give VISIBLE, while owned=false and count=0 give GONE.
			if (model.isOwned() || model.getPeanutCount() == 0) {
				view.setVisibility(View.GONE);
			} else {
				view.setVisibility(View.VISIBLE);
			}
		}
	}

	@BindingAdapter(value = "skin_preview_image")
	public static void loadPreviewImage(ImageView imageView, String imageUrl) {
		int defaultImageRes = R.drawable.ic_placeholder_648_1152;
		if (!TextUtils.isEmpty(imageUrl)) {
			// A value starting with "http" goes through ImageLoader with the placeholder used for
			// both loading and error. Any other non-empty value is parsed as a drawable resource
			// id and loaded centre-cropped with Glide, and a non-numeric value throws
			// NumberFormatException. An empty value leaves the current image untouched.
			if (imageUrl.startsWith("http")) {
				Drawable defaultDrawable = imageView.getResources().getDrawable(defaultImageRes);
				ImageLoader.loadImageWithPlaceholders(imageView, imageUrl, defaultDrawable, defaultDrawable);
			} else {
				Glide.with(imageView.getContext())
						.load(Integer.parseInt(imageUrl))
						.dontAnimate()
						.placeholder(defaultImageRes)
						.error(defaultImageRes)
						.centerCrop()
						.into(imageView);
			}
		}
	}

	@BindingAdapter(value = "skin_exchange_button_text")
	public static void bindExchangeButtonText(TextView view, SkinPreviewViewModel model) {
		if (model != null) {
			Context context = view.getContext();
			if (model.isOwned()) {
				view.setText(context.getResources().getString(R.string.s_skin_to_use));
			} else {
				// The price string is formatted into the button's resource text.
				view.setText(String.format(context.getResources().getString(R.string.s_skin_perview_button_text), model.getPrice()));
			}
			// Checked last so it overrides the owned/price text when this package is the stored
			// skin preference, which falls back to "default" when unset.
			if (PreferenceUtils.getInstance().getString("PREFERENCE_KEY_SKIN_NAME", "default").equals(model.getPackageName())) {
				//按钮文字
				view.setText(context.getResources().getString(R.string.s_skin_usering));
			}
		}
	}

	@BindingAdapter(value = "skin_exchange_free_text")
	public static void bindFreeText(TextView view, SkinPreviewViewModel model) {
		if (model != null) {
			Context context = view.getContext();
			// Hidden unless a case below applies. Owned is checked after free, so a skin that is
			// both free and owned shows the "have" text.
			view.setVisibility(View.GONE);
			if (model.getPeanutCount() == 0) {
				view.setText(context.getResources().getString(R.string.s_skin_for_free));
				view.setVisibility(View.VISIBLE);
			}
			if (model.isOwned()) {
				view.setText(context.getResources().getString(R.string.s_skin_have));
				view.setVisibility(View.VISIBLE);
			}
		}
	}

	@Bindable
	public String getPreviewImage() {
		return previewImage;
	}

	public void setPeanutCount(int peanutCount) {
		this.peanutCount = peanutCount;
		notifyPropertyChanged(59);
	}

	public void setPreviewImage(String previewImage) {
		this.previewImage = previewImage;
		notifyPropertyChanged(88);
	}

	/**
	 * Unlike the setters above, this sends no property change notification.
	 */
	public void setOwned(boolean owned) {
		this.owned = owned;
	}

	@Bindable
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
		notifyPropertyChanged(38);
	}

	@Bindable
	public int getPeanutCount() {
		return peanutCount;
	}

	public void setPrice(String price) {
		this.price = price;
		notifyPropertyChanged(80);
	}

	@Bindable
	public String getPrice() {
		return price;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}

	public boolean isOwned() {
		return owned;
	}
}
