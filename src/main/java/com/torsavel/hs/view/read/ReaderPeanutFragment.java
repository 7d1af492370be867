/*
 * Hosts the peanut-sending dialog. It inflates the bound layout, hands it to
 * ReaderSendPeanutViewWrapper for animation and selection, and routes button clicks. Confirm reads
 * the wrapper's count and, when it is positive, asks PeanutPresenter to send for the book id from
 * the arguments. The presenter calls back through PeanutView to show or hide a progress dialog
 * and, on success, calls showToast, which marks the send, notifies the listener and slides the
 * dialog away. The listener is told the result again when the fragment is destroyed.
 */
package com.torsavel.hs.view.read;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.ReaderSendPeanutBinding;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.hs.view.widget.dialog.NetProgressDialog;

public class ReaderPeanutFragment extends DialogFragment implements View.OnClickListener, PeanutContract.PeanutView {
    private SendResultListener listener = null;
    private ReaderSendPeanutViewWrapper sendPresenter = new ReaderSendPeanutViewWrapper();
    ReaderSendPeanutBinding binding = null;
    private int bookId;
    private PeanutPresenter presenter = null;
    private NetProgressDialog loadingDialog = null;
    /**
     * True only after showToast reports a send. The close button clears it, and onDestroy passes
     * the final value to the listener.
     */
    private boolean sent = false;

    /**
     * onCreate reads the book id from the arguments bundle, so the fragment needs to be created
     * through this factory.
     */
    public static ReaderPeanutFragment newInstance(int bookId) {
        Bundle args = new Bundle();
        args.putInt("READER_ACTIVITY_JUMP_PARAMS_BOOK_ID", bookId);
        ReaderPeanutFragment fragment = new ReaderPeanutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void sendPeanut() {
        if (presenter != null) {
            int count = sendPresenter.getCount();
            // A count of zero sends nothing, and that includes the case of a zero peanut balance.
            if (count > 0) {
                presenter.sendPeanut(String.valueOf(count), String.valueOf(bookId));
            }

        }
    }

    private void animateClose() {
        // Posting defers the height read until layout has run, so the slide-down distance equals
        // the root's measured height.
        binding.getRoot().post(() -> {
            int height = binding.getRoot().getHeight();
            // Run the closing animation on the root view, then dismiss.
            org.view.animation.ViewAnimator.animate(new View[]{binding.getRoot()}).translationY(new float[]{height}).duration(438L).onStop((org.view.animation.AnimationListener.Stop) () -> {
                dismiss();
            }).start();
        });
    }

    @Override
    public void showLoading() {
        // The progress dialog is created on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = NetProgressDialog.create(getContext());
        }
        loadingDialog.show();
    }

    public void setListener(SendResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void showToast(String message) {
        // This is reached on a successful send, so the listener hears true before the dialog
        // closes.
        sent = true;
        if (listener != null) {
            listener.onSendResult(sent);
        }
        ToastUtils.showToastMessage(message);
        animateClose();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showExceptionPage(int code) {
        hideLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                sent = false;
                animateClose();
                break;
            case R.id.btn_confirm:
                sendPeanut();
                break;
            case R.id.rl_do_task:
                // The dialog closes while the peanut page activity opens.
                animateClose();
                sendPresenter.openPeanutPage();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TranslucentTheme);
        presenter = new PeanutPresenter(this);
        // Falls back to book id 0 when the argument is missing.
        bookId = getArguments().getInt("READER_ACTIVITY_JUMP_PARAMS_BOOK_ID", 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is not attached to a parent; the dialog adds the returned root itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_reader_send_peanut, null, false);
        binding.closeButton.setOnClickListener(this);
        // The wrapper needs the binding before start runs its entry animations and before
        // bindListeners wires the buttons.
        sendPresenter.setBinding(binding);
        sendPresenter.start();
        sendPresenter.bindListeners(this);
        sendPresenter.setRewardVisible(true);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            listener.onSendResult(sent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        sendPresenter.refresh();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Clears any previous selection each time the dialog is shown.
        sendPresenter.count = 0;
    }

    public interface SendResultListener {
        void onSendResult(boolean isNeec);
    }
}
