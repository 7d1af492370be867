/*
 * A bottom-anchored sharing sheet. newInstance stores a Share in the arguments, onCreate builds
 * the SharePresenter, and onCreateView binds the layout, reads the Share, wires one click listener
 * to all rows and posts the slide-up animation. A row tap sets shareChannel and calls
 * presenter.share, and the presenter answers through showMessage, where an empty string means
 * success. Every outcome, and the close button, ends in the posted slide-down, which dismisses the
 * fragment when the animation stops. onDestroyView then notifies the optional DismissListener.
 */
package com.torsavel.hs.view.common.share;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.R;
import com.torsavel.hs.core.HsView;
import com.torsavel.hs.databinding.DialogShareLayoutBinding;
import com.torsavel.hs.network.parser.Share;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.lib.share.HsShare;

public class ShareViewDialog extends DialogFragment implements View.OnClickListener, HsView {

    /**
     * Optional. It is called once from onDestroyView, whichever path closed the dialog.
     */
    private DismissListener dismissListener = null;

    /**
     * Package-private so ShowDialogRunnable and HideDialogRunnable can read the root view. It is
     * null until onCreateView.
     */
    DialogShareLayoutBinding binding = null;

    private SharePresenter presenter = null;

    /**
     * Stays null until onCreateView reads the arguments. onClick shows the "not ready" toast while
     * it is null.
     */
    private Share share = null;

    /**
     * -1 until a row is clicked, then 1 to 6 from onClick, where 6 is copy link. It is kept across
     * clicks, so the close button and unknown ids leave the last value.
     */
    private int shareChannel = -1;

    public static ShareViewDialog newInstance(Share Share) {
        Bundle args = new Bundle();
        args.putSerializable("BOOK_SHARE_DIALOG_INFO", Share);
        ShareViewDialog fragment = new ShareViewDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clicks, success and failure all close through this method, so the sheet always slides out
     * before it is dismissed.
     */
    private void dismissWithAnimation() {
        postHideAnimation();
    }

    /**
     * Posting defers the runnable to the root view's queue, so the root height is read at run time
     * instead of during onCreateView.
     */
    private void postShowAnimation() {
        binding.getRoot().post(ShowDialogRunnable.create(this));
    }

    private void postHideAnimation() {
        binding.getRoot().post(HideDialogRunnable.create(this));
    }

    /**
     * The six channel rows and the close button share one listener, and onClick tells them apart
     * by view id.
     */
    void bindClickListeners(View.OnClickListener listener){
        binding.weiboLayout.setOnClickListener(listener);
        binding.weChatLayout.setOnClickListener(listener);
        binding.momentsLayout.setOnClickListener(listener);
        binding.qqLayout.setOnClickListener(listener);
        binding.qqZoneLayout.setOnClickListener(listener);
        binding.copyLinkLayout.setOnClickListener(listener);
        binding.closeButton.setOnClickListener(listener);
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToastMessage(msg);
    }

    /**
     * Success, meaning an empty or null message: the share is reported through growUserShare with
     * the album id, a channel-specific toast is shown, and the sheet is hidden. Any other message
     * is shown as a toast, and the sheet is hidden too.
     */
    @Override
    public void showMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            LogUtils.i("ShareViewDialog -> showMessage ~~>");
            if (presenter != null && share != null) {
                presenter.growUserShare(share.getAlbumId());
            }
            switch (shareChannel) {
                // Copy link (6) gets the "link copied" text. Every other channel, including -1,
                // gets the generic success text.
                case 6:
                    ToastUtils.showToastMessage(binding.getRoot().getContext().getResources().getString(R.string.share_link_have_copyed));
                    break;
                default:
                    ToastUtils.showToastMessage(binding.getRoot().getContext().getResources().getString(R.string.share_success));
            }
            dismissWithAnimation();
        } else {
            ToastUtils.showToastMessage(message);
            dismissWithAnimation();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to HsShare so that flows started from this fragment can finish.
        // Without it, the share subscription may never emit.
        HsShare.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Example: tapping ll_qq sets shareChannel to 4, passes the null check and calls
     * presenter.share(this, share, 4). Tapping btn_close matches no case, so the channel is
     * unchanged and the close branch runs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_weibo:
                shareChannel = 1;
                break;
            case R.id.ll_we_chat:
                shareChannel = 2;
                break;
            case R.id.ll_moments:
                shareChannel = 3;
                break;
            case R.id.ll_qq:
                shareChannel = 4;
                break;
            case R.id.ll_qq_zone:
                shareChannel = 5;
                break;
            case R.id.ll_copy_link:
                shareChannel = 6;
                break;
            default:
                break;
        }
        if (v.getId() == R.id.btn_close) {
            dismissWithAnimation();
        } else if (share == null) {
            ToastUtils.showToastMessage(getResources().getString(R.string.share_not_ready));
        } else {
            presenter.share(this, share, shareChannel);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
        // The presenter is created before any view exists, so onClick and showMessage can use it
        // once the layout is shown.
        presenter = new SharePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_share_layout, container, true);
        // Requires the fragment to have been built with newInstance. Without arguments,
        // getArguments() returns null and this line throws.
        share = (Share) getArguments().getSerializable("BOOK_SHARE_DIALOG_INFO");
        bindClickListeners(this);
        postShowAnimation();
        Window window = getDialog().getWindow();
        // A fully transparent window background, so only the inflated layout is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // An outside tap or the back key cancels the dialog directly, skipping the slide-out
        // animation, although onDestroyView still notifies the listener.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Anchors the window to the bottom so that the translationY animations slide the sheet in
        // from below and out downward.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        return binding.getRoot();
    }

    @Override
    public void showExceptionPage(int code) {
    }

    /**
     * The listener is notified before super tears the view down, on every close path, including a
     * cancel.
     */
    @Override
    public void onDestroyView() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Runs after onCreateView and sets the width explicitly to the display width in pixels,
        // keeping the height that is already in the window attributes.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    /**
     * Lets the host learn that the sheet has gone, for example to restore its own UI state.
     */
    public interface DismissListener {

        void onDismiss();
    }
}
