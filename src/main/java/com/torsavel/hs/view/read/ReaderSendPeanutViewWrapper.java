/*
 * Drives the contents of the send dialog through its data binding: entry animations, the selected
 * count label, the balance text and the link to the peanut page. It listens to the icon row and
 * stores the selected count, which the fragment reads when confirming. setBinding must come first,
 * since every method reads the binding; start then plays two animation chains at the same time.
 */
package com.torsavel.hs.view.read;

import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.ReaderSendPeanutBinding;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.view.user.peanut.PeanutActivity;

public class ReaderSendPeanutViewWrapper extends BindingHolder<ReaderSendPeanutBinding> implements ReaderSendPeanutView.OnIndexSelectedListener {
    /**
     * Milliseconds used for the short fades and for the confirm-button start delay.
     */
    private final int DURATION = 250;
    /**
     * In dp, since animateConfirmIn calls dp() before translationY.
     */
    private final int DISTANCE = 116;

    /**
     * Number of peanuts to send, which is one more than the selected index; the fragment sets it
     * back to 0 on show.
     */
    int count = 0;


    private void showSentCount(int i) {
        // The count is wrapped in a font tag that Html.fromHtml renders as colored text.
        String text = "送出<font color='#ff9d00'>" + i + "</font>个花生";
        binding.peanutCenterBinding.tvPeanutCount.setText(Html.fromHtml(text));
    }

    private void resetViews() {
        // Hides the centre panel and its parts so the fade-in animations start from transparent.
        binding.peanutCenterBinding.getRoot().setAlpha(0.0F);
        binding.peanutCenterBinding.btnDoTask.setAlpha(0.0F);
        binding.peanutCenterBinding.ivPeanutSign.setAlpha(0.0F);
    }

    private void animateConfirmIn() {
        // Starts 250 ms in and moves the close button up 116 dp while keeping it disabled. It then
        // spins the button 1800 degrees, which is five turns, over 625 ms.
        org.view.animation.ViewAnimator.animate(new View[]{binding.closeButton}).dp().translationY(new float[]{0.0F, -DISTANCE}).duration(DURATION).startDelay(DURATION).decelerate().onStart((org.view.animation.AnimationListener.Start) () -> {
            binding.closeButton.setVisibility(View.VISIBLE);
            binding.closeButton.setEnabled(false);
        }).thenAnimate(binding.closeButton).rotation(1800.0F).decelerate().duration(625L).start();
    }

    private void animateRewardIn() {
        // Fades the girl image in over 250 ms, then runs header, label and icon one after another,
        // each taking 750 ms. The close button is enabled only when the last one ends.
        org.view.animation.ViewAnimator.animate(new View[]{binding.girlImage}).alpha(0.0F, 1.0F).decelerate().duration(DURATION).onStart((org.view.animation.AnimationListener.Start) () -> binding.girlImage.setVisibility(View.VISIBLE)).onStop((org.view.animation.AnimationListener.Stop) () -> animateHeader()).start();
    }

    final void animateHeader() {
        org.view.animation.ViewAnimator.animate(new View[]{binding.peanutCenterBinding.getRoot()}).alpha(0.0F, 1.0F).duration(DURATION).andAnimate(new View[]{binding.peanutCenterBinding.getRoot()}).scale(0.1F, 1.2F, 1.0F).decelerate().duration(750L).onStop((org.view.animation.AnimationListener.Stop) () -> animateLabel()).start();
    }

    final void animateLabel() {
        org.view.animation.ViewAnimator.animate(new View[]{binding.peanutCenterBinding.ivPeanutSign}).alpha(0.0F, 1.0F).scale(0.1F, 1.2F, 1.0F).duration(750L).decelerate().onStop((org.view.animation.AnimationListener.Stop) () -> animateIcon()).start();
    }

    final void animateIcon() {
        org.view.animation.ViewAnimator.animate(new View[]{binding.peanutCenterBinding.btnDoTask}).alpha(0.0F, 1.0F).scale(0.1F, 1.2F, 1.0F).duration(750L).decelerate().onStop((org.view.animation.AnimationListener.Stop) () -> binding.closeButton.setEnabled(true)).start();
    }

    private void updateBalanceText() {
        String balance = UserManager.getUser().getPeanut();
        String balanceString = String.format(binding.getRoot().getContext().getResources().getString(R.string.s_user_mine_hs_count), balance);
        binding.peanutCenterBinding.tvHsCount.setText(balanceString);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onIndexSelected(int i) {
        com.apkfuns.logutils.LogUtils.i((Object) ("ReaderSendPeanutViewWrapper -> indexChanged ~~>" + i));
        // Turns the zero-based index into a count, so index 2 sends 3 and the -1 reported for an
        // empty balance gives 0.
        count = i + 1;
        showSentCount(count);
    }

    void bindListeners(View.OnClickListener listener) {
        binding.peanutCenterBinding.btnDoTask.setOnClickListener(listener);
        binding.closeButton.setOnClickListener(listener);
        binding.peanutCenterBinding.rspvPeanut.setLisner(this);
        binding.peanutCenterBinding.rlDoTask.setOnClickListener(listener);
        // Starts the label at zero before any icon is tapped.
        showSentCount(0);

    }

    @Override
    public void setBinding(@NonNull ReaderSendPeanutBinding binding) {
        super.setBinding(binding);
        resetViews();
    }


    void setRewardVisible(boolean visibility) {
        binding.peanutCenterBinding.rlDoTask.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    public void start() {
        animateConfirmIn();
        animateRewardIn();
        updateBalanceText();
    }

    void openPeanutPage() {
        IntentUtils.startActivity(binding.getRoot().getContext(), PeanutActivity.class);

    }

    int getCount() {
        return count;
    }
}
