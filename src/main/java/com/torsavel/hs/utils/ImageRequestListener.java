/*
 * Glide request listener for loads that take a String model and yield bytes. Both callbacks pass
 * their arguments unchanged to overridable handle methods. By default those methods return false,
 * which leaves Glide to deliver the failure or the resource to the target itself.
 */
package com.torsavel.hs.utils;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class ImageRequestListener implements RequestListener<String, byte[]> {
    @Override
    public boolean onException(Exception e, String model, Target<byte[]> target, boolean isFirstResource) {
        return handleException(e, model, target, isFirstResource);
    }

    @Override
    public boolean onResourceReady(byte[] resource, String model, Target<byte[]> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return handleResource(resource, model, target, isFromMemoryCache, isFirstResource);
    }

    /**
     * Return true only if the failure is fully handled here, so Glide does not notify the target.
     */
    public boolean handleException(Exception e, String model, Target<byte[]> target, boolean isFirstResource) {
        return false;
    }

    /**
     * Returning true stops Glide from setting the resource on the target.
     */
    public boolean handleResource(byte[] resource, String model, Target<byte[]> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }

}
