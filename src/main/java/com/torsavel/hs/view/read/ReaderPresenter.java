/*
 * Presenter for the FbReader view that adds nothing to the ApiPresenter base beyond binding that
 * view.
 */
package com.torsavel.hs.view.read;

import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.view.read.fbreader.FbReaderContract;

public class ReaderPresenter extends ApiPresenter<FbReaderContract.FbReaderView> {

    public ReaderPresenter(FbReaderContract.FbReaderView view) {
        super(view);
    }
}
