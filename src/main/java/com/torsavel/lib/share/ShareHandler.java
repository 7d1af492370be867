/*
 * Contract each share platform fulfils: build the share stream, receive forwarded activity
 * results, and drop held references.
 */
package com.torsavel.lib.share;

import android.content.Intent;

import io.reactivex.Observable;

interface ShareHandler {
    Observable createObservable(HsShare share);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void release();
}
