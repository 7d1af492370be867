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

/**
 * Holds the dialog content state: entrance animations, balance text and the chosen amount in
 * count.
 */
public class ReaderSendPeanutViewWrapper extends BindingHolder<ReaderSendPeanutBinding> implements ReaderSendPeanutView.OnIndexSelectedListener {
    private final int DURATION = 250;
    private final int DISTANCE = 116;

    /**
     * Selected index + 1, where 0 means nothing is chosen. The fragment resets it in show.
     */
    int count = 0;


    private void showSentCount(int i) {
        // The amount is rendered orange through HTML font markup.
        String text = "送出<font color='#ff9d00'>" + i + "</font>个花生";
        binding.peanutCenterBinding.sendCountText.setText(Html.fromHtml(text));
    }

    private void resetViews() {
        // Starts hidden so the fade-ins that follow in start begin from transparent.
        binding.peanutCenterBinding.getRoot().setAlpha(0.0F);
        binding.peanutCenterBinding.confirmButton.setAlpha(0.0F);
        binding.peanutCenterBinding.labelView.setAlpha(0.0F);
    }

    private void animateConfirmIn() {
        // The close button is disabled at the start of this animation. animateIcon re-enables it
        // once the whole sequence ends, so it cannot be tapped midway.
        org.e.a.f_2.a(new View[]{binding.closeButton}).a().b(new float[]{0.0F, -DISTANCE}).a(DURATION).b(DURATION).f().a((org.e.a.b_2.a_2) () -> {
            binding.closeButton.setVisibility(View.VISIBLE);
            binding.closeButton.setEnabled(false);
        }).c(binding.closeButton).l(1800.0F).f().a(625L).b();
    }

    private void animateRewardIn() {
        // Chain of steps: reward image, then header, label and icon, each started from the
        // previous one's end callback.
        org.e.a.f_2.a(new View[]{binding.girlImage}).d(0.0F, 1.0F).f().a(DURATION).a((org.e.a.b_2.a_2) () -> binding.girlImage.setVisibility(View.VISIBLE)).a((org.e.a.b_2.b_3) () -> animateHeader()).b();
    }

    final void animateHeader() {
        org.e.a.f_2.a(new View[]{binding.peanutCenterBinding.getRoot()}).d(0.0F, 1.0F).a(DURATION).a(new View[]{binding.peanutCenterBinding.getRoot()}).g(0.1F, 1.2F, 1.0F).f().a(750L).a((org.e.a.b_2.b_3) () -> animateLabel()).b();
    }

    final void animateLabel() {
        org.e.a.f_2.a(new View[]{binding.peanutCenterBinding.labelView}).d(0.0F, 1.0F).g(0.1F, 1.2F, 1.0F).a(750L).f().a((org.e.a.b_2.b_3) () -> animateIcon()).b();
    }

    final void animateIcon() {
        org.e.a.f_2.a(new View[]{binding.peanutCenterBinding.confirmButton}).d(0.0F, 1.0F).g(0.1F, 1.2F, 1.0F).a(750L).f().a((org.e.a.b_2.b_3) () -> binding.closeButton.setEnabled(true)).b();
    }

    private void updateBalanceText() {
        String balance = UserManager.getUser().getPeanut();
        // The format string takes the balance as a single argument.
        String balanceString = String.format(binding.getRoot().getContext().getResources().getString(R.string.s_user_mine_hs_count), balance);
        binding.peanutCenterBinding.peanutCountText.setText(balanceString);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onIndexSelected(int i) {
        com.apkfuns.logutils.e_2.c((Object) ("ReaderSendPeanutViewWrapper -> indexChanged ~~>" + i));
        // Index 2 gives count 3. A clamped -1 gives 0, which sendPeanut skips.
        count = i + 1;
        showSentCount(count);
    }

    void bindListeners(View.OnClickListener listener) {
        binding.peanutCenterBinding.confirmButton.setOnClickListener(listener);
        binding.closeButton.setOnClickListener(listener);
        binding.peanutCenterBinding.peanutSelector.setLisner(this);
        binding.peanutCenterBinding.doTaskLayout.setOnClickListener(listener);
        // Shows 0 until the first pick.
        showSentCount(0);

    }

    @Override
    public void setBinding(@NonNull ReaderSendPeanutBinding binding) {
        super.setBinding(binding);
        // Hides the views as soon as the binding is set, before start runs the animations.
        resetViews();
    }


    void setRewardVisible(boolean visibility) {
        binding.peanutCenterBinding.doTaskLayout.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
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
