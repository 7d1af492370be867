/*
 * Fills the peanut task screen from a LevelTaskBean by setting the count text and sending each
 * task, by its type string, to one of five row binders. Unlisted types are ignored, and a repeated
 * type rebinds the same row, so the last one wins. Incomplete task buttons are styled yellow and
 * forward clicks through ForwardClickListener; complete ones turn transparent with no listener.
 * setBinding must come before any method here, and buttonClickListener must be set before
 * bindTasks for buttons to respond.
 */
package com.torsavel.hs.view.user.peanut;

import android.view.View;
import android.widget.Button;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.PeanutBinding;
import com.torsavel.hs.network.vo.LevelTaskBean;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.utils.image.NightBindingAdapters;

class PeanutTaskViews extends BindingHolder<PeanutBinding> {
    /**
     * Package-private so ForwardClickListener can read it at click time.
     */
    View.OnClickListener buttonClickListener = null;

    @Override
    public void refresh() {
    }

    /**
     * When buttonClickListener is null, neither branch changes the button's click listener.
     */
    private void setTaskButtonState(Button btnTaskState, boolean complete) {
        if (!complete) {
            NightBindingAdapters.bindDrawable(btnTaskState, R.drawable.material_full_rectangle_yellow);
            NightBindingAdapters.bindTextColor(btnTaskState, R.color.title_text);
            btnTaskState.setText(binding.getRoot().getContext().getResources().getString(R.string.s_level_uncomplete));

            if (buttonClickListener != null) {
                btnTaskState.setOnClickListener(ForwardClickListener.create(this, btnTaskState));
            }
        } else {
            btnTaskState.setBackgroundDrawable(null);
            btnTaskState.setBackgroundResource(android.R.color.transparent);
            btnTaskState.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.h));
            btnTaskState.setText(binding.getRoot().getContext().getResources().getString(R.string.s_level_commpleted));

            if (buttonClickListener != null) {
                btnTaskState.setOnClickListener(null);
            }
        }
    }

    /**
     * The same listener goes straight to the back button and later to each incomplete task button.
     */
    void setButtonClickListener(View.OnClickListener view) {
        binding.backButton.setOnClickListener(view);
        this.buttonClickListener = view;
    }

    private void bindCheckIn(LevelTaskBean.LevelTask task) {
        binding.checkTitle.setText(task.getName());
        binding.checkDesc.setText(task.getDescription());
        this.setTaskButtonState(binding.btnCheck, task.getComplete());
    }

    private void bindShare(LevelTaskBean.LevelTask task) {
        binding.shareTitle.setText(task.getName());
        binding.shareDesc.setText(task.getDescription());
        this.setTaskButtonState(binding.btnShare, task.getComplete());
    }

    private void bindRead(LevelTaskBean.LevelTask task) {
        binding.readTitle.setText(task.getName());
        binding.readDesc.setText(task.getDescription());
        this.setTaskButtonState(binding.btnRead, task.getComplete());
    }

    private void bindCreatePost(LevelTaskBean.LevelTask task) {
        binding.postTitle.setText(task.getName());
        binding.postDesc.setText(task.getDescription());
        this.setTaskButtonState(binding.btnPost, task.getComplete());
    }

    /**
     * This row has no completion state; its button is hidden instead.
     */
    private void bindPrivilege(LevelTaskBean.LevelTask task) {
        binding.vipTitle.setText(task.getName());
        binding.vipDesc.setText(task.getDescription());
        binding.btnVip.setVisibility(View.GONE);
    }

    void bindTasks(LevelTaskBean levelTaskBean) {
        // The count comes from the bean's user with a fixed text suffix appended.
        binding.countText.setText(levelTaskBean.getUser().getPeanut() + " 个");
        for (LevelTaskBean.LevelTask task : levelTaskBean.getTaskList()) {
            switch (task.getType()) {
                case "check_in":
                    this.bindCheckIn(task);
                    break;
                case "share":
                    this.bindShare(task);
                    break;
                case "read":
                    this.bindRead(task);
                    break;
                case "create_post":
                    this.bindCreatePost(task);
                    break;
                case "author_privilege":
                    this.bindPrivilege(task);
            }
        }
    }

    /**
     * Posting waits until whiteBackground has been laid out so LayoutAdjustTask reads real sizes.
     */
    void postLayoutAdjust() {
        binding.whiteBackground.post(LayoutAdjustTask.create(this));
    }

    void showPeanutCount() {
        // Reads the cached user, which SignCallback updates before it calls showSignSuccess.
        binding.countText.setText(UserManager.getUser().getPeanut() + " 个");
    }

    void showSignCompleted() {
        this.setTaskButtonState(binding.btnCheck, true);
    }
}
