/*
 * No-argument completion hook, run by saveChapter after each save attempt finishes.
 */
package com.torsavel.hs.view.write.editor;

public interface Callback {

    void run();
}
