/*
 * Wraps EditorManager.save as an RxJava Consumer. The emitted item is ignored, and each call to
 * accept performs exactly one save on the held owner.
 */
package com.torsavel.hs.view.write.editor;

/**
 * Runs EditorManager.save for each tick of the auto-save timer.
 */
final class SaveIdConsumer implements io.reactivex.functions.Consumer {
  private final EditorManager owner;

  private SaveIdConsumer(EditorManager owner) {
    this.owner = owner;
  }

  public static io.reactivex.functions.Consumer create(EditorManager owner) {
    return new SaveIdConsumer(owner);
  }

  @Override
  public void accept(Object item) throws Exception {
    owner.save();
  }
}
