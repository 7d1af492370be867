/*
 * Declares the view side of the reader screen; ReaderPresenter passes it share data, favorite and
 * send flags, and error code 0 or 1.
 */
package com.torsavel.hs.view.read.fbreader;

import com.torsavel.hs.core.MessageView;
import com.torsavel.hs.network.parser.Share;

public class FbReaderContract {

  public interface FbReaderView extends MessageView {

    void showShare(Share share);

    void setSendEnabled(boolean enabled);

    void setFavorite(boolean favorite);

    void showError(int errorCode);
  }
}
