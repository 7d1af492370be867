/*
 * Keeps ImageViews keyed by int, each with a normal and a selected drawable resource, and marks at
 * most one as selected: add() registers views in a chain, and select() repaints every view.
 */
package com.torsavel.hs.view.read.fbreader;

import android.util.SparseArray;
import android.widget.ImageView;

class SelectorGroup {
  private SparseArray<Selector> selectors = new SparseArray<>();

  public SelectorGroup add(int key, ImageView v, int normal, int selected) {
    Selector selector = new Selector();
    selector.setView(v);
    selector.setNormalRes(normal);
    selector.setSelectedRes(selected);

    // A repeated key replaces the earlier entry.
    selectors.put(key, selector);
    return this;
  }

  /**
   * Each entry is repainted: the matching key gets its selected drawable and every other entry its
   * normal one, both fetched through ThemeManager so night variants apply. An unknown key leaves
   * every view normal.
   */
  public void select(int key) {
    for (int i = 0; i < selectors.size(); i++) {
      int k = selectors.keyAt(i);
      Selector v = selectors.get(k);
      ImageView view = v.getView();
      if (k == key) {
        view.setBackgroundDrawable(
            ThemeManager.getInstance().getDrawable(v.getSelectedRes()));
      } else {
        view.setBackgroundDrawable(
            ThemeManager.getInstance().getDrawable(v.getNormalRes()));
      }
    }
  }

  private class Selector {
    private ImageView view;
    private int normalRes;
    private int selectedRes;

    ImageView getView() {
      return view;
    }

    void setNormalRes(int normal) {
      normalRes = normal;
    }

    void setView(ImageView v) {
      view = v;
    }

    int getNormalRes() {
      return normalRes;
    }

    void setSelectedRes(int selected) {
      selectedRes = selected;
    }

    int getSelectedRes() {
      return selectedRes;
    }
  }
}
