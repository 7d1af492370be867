package org.record.tiny.huashenglibrary.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Binding of the library's net progress dialog (layout dialog_net_progress); DialogNetProgressBinding
 * is the class the mapper makes for it.
 */
public abstract class NetProgressDialogBinding extends android.databinding.ViewDataBinding {
    // views
    public final TextView message;

    protected NetProgressDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, TextView message) {
        super(bindingComponent, root, localFieldCount);
        this.message = message;
    }
}
