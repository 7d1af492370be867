/*
 * Shared base for the comment, fan and like list screens. It sets up the detail layout and keeps a
 * MessagePresenter for the list UI alongside the data presenter that each subclass creates.
 * Subclasses use the loading flag to keep only one page request in flight at a time.
 */
package com.torsavel.hs.view.user.message;

import android.os.Bundle;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.MessageDetailActivityBinding;

public abstract class MessageBaseActivity extends HsActivity<MessageDetailActivityBinding, BasePresenter> implements MessageContracts.PageListener, MessageContracts.PagedView {
    protected MessagePresenter messagePresenter = new MessagePresenter();
    protected int page = 1;
    protected int offset = 0;
    protected boolean loading = false;

    @Override
    public void showExceptionPage(int code) {
        super.showExceptionPage(code);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected int getExceptionContainerId() {
        return R.id.fl_exception_layout;
    }

    protected boolean hasListItems() {
        return messagePresenter.hasItems();
    }

    protected MessageContracts.PagePresenter getPresenter() {
        // Subclasses must create a presenter that implements PagePresenter, or this cast throws.
        return (MessageContracts.PagePresenter) presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that binding is available; the activity registers itself to
        // receive loadMore and refresh calls.
        messagePresenter.setBinding(binding);
        messagePresenter.setPageListener(this);
        messagePresenter.initView();

        binding.setPresenter(new CloseAction());
    }

    public class CloseAction {
        public void close() {
            finish();
        }
    }
}
