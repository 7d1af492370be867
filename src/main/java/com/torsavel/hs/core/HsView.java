package com.torsavel.hs.core;

/**
 * A MessageView that can also show a plain message.
 */
public interface HsView extends MessageView {
  void showMessage(String message);
}
