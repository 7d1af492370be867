/*
 * Abstract holder whose subclasses redraw from a data binding in refresh. The binding stays null
 * until setBinding or the deprecated constructor provides it.
 */
package com.torsavel.hs.core;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

@UiThread
public abstract class BindingHolder<B extends ViewDataBinding> {

  public B binding = null;

  @Deprecated
  public BindingHolder(B binding) {
    this.binding = binding;
  }

  public BindingHolder() {}

  public void setBinding(@NonNull B binding) {
    this.binding = binding;
  }

  public abstract void refresh();
}
