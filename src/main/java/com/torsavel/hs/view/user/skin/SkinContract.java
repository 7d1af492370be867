/*
 * Declares the callbacks that the skin list and skin preview screens expose to their presenters;
 * both interfaces extend MessageView.
 */
package com.torsavel.hs.view.user.skin;

import com.torsavel.hs.core.MessageView;

import java.util.List;

class SkinContract {

  public interface SkinView extends MessageView {
    void showSkins(List<SkinItem> skins);
  }

  public interface PreviewView extends MessageView {
    void close();

    void applySkin();

    void saveSkinName(String name);
  }
}
