/*
 * Downloads cover images by URL through Glide and turns each one into a Base64 string, handed to
 * the callback with its URL. URLs wait in pendingUrls, and start() begins up to `concurrency`
 * loads. Each finished load, whether it succeeds or fails, pulls the next URL, so at most that
 * many run at once until the queue empties. URLs are taken from the end of the list, so the last
 * one added loads first. Set the callback and the URLs before start(). release() clears every
 * target and nulls the state, so nothing should be called afterwards.
 */
package com.torsavel.hs.view.write.sync;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.torsavel.hs.HSApplication;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class CoverImageEncoder {
	interface EncodedCallback {
		void onEncoded(String url, String base64);
	}

	/**
	 * Default for concurrency: one load per available processor.
	 */
	private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
	private volatile List<String> pendingUrls = new ArrayList<>();
	private EncodedCallback callback;
	private int concurrency = CPU_COUNT;
	/**
	 * Every target created since construction stays here until release(), so each outstanding
	 * request can be cleared.
	 */
	private Set<SimpleTarget<Bitmap>> activeTargets = new HashSet<>();

	private synchronized void addUrl(String url) {
		pendingUrls.add(url);
	}

	private synchronized void addUrls(List<String> urls) {
		pendingUrls.addAll(urls);
	}

	private void loadNextCover() {
		if (pendingCount() > 0) {
			final String url = takeLastUrl();
			SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
					onBitmapLoaded(resource, glideAnimation);
				}

				public void onBitmapLoaded(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
					String encoded = AndroidUtils.bitmapToBase64(bitmap);
					if (callback != null) {
						callback.onEncoded(url, encoded);
					}
					// The bitmap is handed back to Glide after encoding. The callback only ever
					// receives the string.
					if (bitmap != null && !bitmap.isRecycled()) {
						Glide.clear(this);
					}
					// Chaining the next URL from this finished load is what keeps the number of
					// running loads at the configured concurrency.
					loadNextCover();
				}
			};
			activeTargets.add(target);
			// SOURCE disk caching keeps the downloaded original, so encoding the same URL again
			// can skip the network.
			ImageLoader.getRequestManager(HSApplication.getAppContext())
					.load(url)
					.asBitmap()
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.listener(new RequestListener<String, Bitmap>() {
						@Override
						public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
							return handleException(e, model, target, isFirstResource);
						}

						private boolean handleException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
							// A failed cover is reported with an empty result so the queue keeps moving
							if (callback != null) {
								callback.onEncoded(url, "");
							}
							loadNextCover();
							// Returning false lets Glide go on with its normal failure handling
							// for the target.
							return false;
						}

						@Override
						public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
							return handleResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
						}

						private boolean handleResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
							// Returning false is required here. True would mark the resource as
							// consumed, and the target's onResourceReady, which encodes the image
							// and continues the queue, would never run.
							return false;
						}
					})
					.into(target);
		}
	}

	private synchronized int pendingCount() {
		return pendingUrls.size();
	}

	private synchronized String takeLastUrl() {
		String url = pendingUrls.get(pendingUrls.size() - 1);
		pendingUrls.remove(pendingUrls.size() - 1);
		return url;
	}

	/**
	 * A count of zero or less makes start() begin no loads.
	 */
	public CoverImageEncoder withConcurrency(int count) {
		this.concurrency = count;
		return this;
	}

	public CoverImageEncoder withUrl(String url) {
		addUrl(url);
		return this;
	}

	public CoverImageEncoder withUrls(List<String> urls) {
		addUrls(urls);
		return this;
	}

	public void release() {
		for (SimpleTarget<Bitmap> t : activeTargets) {
			Glide.clear(t);
		}
		activeTargets.clear();
		pendingUrls.clear();
		activeTargets = null;
		pendingUrls = null;
		callback = null;
		System.gc();
	}

	public void setCallback(EncodedCallback callback) {
		this.callback = callback;
	}

	public void start() {
		// Example: with concurrency 4 and 10 URLs, four loads start, and each completion takes one
		// more, so all ten finish four at a time. With 2 URLs, the last two calls find the queue
		// empty and do nothing.
		for (int i = 0; i < concurrency; ++i) {
			loadNextCover();
		}
	}
}
