/*
 * Click listener for one message row: it keeps the adapter and the row's item, and a click passes
 * that item to the adapter's handleItemClick. Instances come only from create, because the
 * constructor is private.
 */
package com.torsavel.hs.view.user.message;

import android.view.View;

final class MessageItemClickListener implements View.OnClickListener {
    private final MessagePresenter.MessageAdapter adapter;
    private final MessageItem item;

    private MessageItemClickListener(MessagePresenter.MessageAdapter adapter, MessageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public static View.OnClickListener create(MessagePresenter.MessageAdapter adapter, MessageItem item) {
        return new MessageItemClickListener(adapter, item);
    }

    @Override
    public void onClick(View view) {
        // The item is fixed when the listener is built in bindItem, so each bind of a row installs
        // a listener for the item it shows.
        adapter.handleItemClick(item);
    }
}
