/*
 * Fills the level screen's binding with server data and runs the card flip. bindContent draws the
 * avatar, the progress and the task rows. bindLevelInfo builds the grade table on the back of the
 * card. flipCard swaps the two halves with two animators, which initAnimations must create first.
 * The activity's click listener is shared: setButtonState attaches it to unfinished task buttons,
 * and showingInfo tells flipCard which side is up.
 */
package com.torsavel.hs.view.user.level;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.IncludeLevelInfoItemBinding;
import com.torsavel.hs.databinding.LevelBinding;
import com.torsavel.hs.network.vo.LevelInfoBean;
import com.torsavel.hs.network.vo.LevelTaskBean;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.utils.image.NightBindingAdapters;

class LevelRenderer extends BindingHolder<LevelBinding> {
    /**
     * Subtitle for each card side, set when a flip ends; empty until bindContent and bindLevelInfo
     * fill it in.
     */
    private String taskTitle = "";
    private String infoTitle = "";
    /**
     * True from the moment a flip toward the grade table starts until a flip back starts.
     */
    private boolean showingInfo;
    private AnimatorSet flipOutAnimator, flipInAnimator;
    /**
     * Package-visible so ButtonClickListener can forward to it; null until setClickListener runs.
     */
    View.OnClickListener clickListener = null;

    /**
     * An unfinished task gets the yellow button, the incomplete label and a click handler. A
     * finished one gets a transparent background, the completed label and no handler. Handlers
     * change only once a listener exists, so buttons bound before setClickListener get no handler.
     */
    private void setButtonState(Button button, boolean isComplete) {
        if (!isComplete) {
            NightBindingAdapters.bindDrawable(button, R.drawable.material_full_rectangle_yellow);
            NightBindingAdapters.bindTextColor(button, R.color.title_text);
            button.setText(binding.getRoot().getContext().getResources().getString(R.string.s_level_uncomplete));
            if (clickListener != null) {
                button.setOnClickListener(ButtonClickListener.create(this, button));
            }
        } else {
            // Clears the drawable and then sets a transparent resource, so the yellow background
            // from an unfinished state does not remain.
            button.setBackgroundDrawable(null);
            button.setBackgroundResource(android.R.color.transparent);
            button.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.h));
            button.setText(binding.getRoot().getContext().getResources().getString(R.string.s_level_commpleted));
            if (clickListener != null) {
                button.setOnClickListener(null);
            }
        }
    }

    private void bindCheckIn(LevelTaskBean.LevelTask task) {
        binding.levelInfoFront.checkTitle.setText(task.getName());
        binding.levelInfoFront.checkDesc.setText(task.getDescription());
        setButtonState(binding.levelInfoFront.checkButton, task.getComplete());
    }

    @Override
    public void refresh() {
        if (flipOutAnimator != null && flipOutAnimator.isRunning()) {
            flipOutAnimator.cancel();
        }

        if (flipInAnimator != null && flipInAnimator.isRunning()) {
            flipInAnimator.cancel();
        }
    }

    public void setClickListener(View.OnClickListener listener) {
        // Both card halves report to the same listener, which tells them apart by view id.
        binding.infoRipple.setOnClickListener(listener);
        binding.backRipple.setOnClickListener(listener);
        clickListener = listener;
    }

    //设置等级对应的经验
    void bindLevelInfo(LevelInfoBean bean) {
        Context context = binding.getRoot().getContext();
        // Grade info and its list are used without null checks. An empty list only hides the back
        // card and adds no rows.
        infoTitle = bean.getGradeInfo().getName().trim();
        if (bean.getGradeInfo().getList().size() <= 0) {
            binding.levelInfoBack.rootLayout.setVisibility(View.GONE);
        } else {
            // The header row is built from the same item layout, with the column titles and the
            // item_bg colour.
            IncludeLevelInfoItemBinding pointer = (IncludeLevelInfoItemBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.include_level_info_item, null, false);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, AndroidUtils.dpToPx(context, 36.0F));
            pointer.rlRoot.setLayoutParams(params);
            pointer.tvLeft.setText(context.getResources().getString(R.string.s_level_list_left_title));
            pointer.tvRight.setText(context.getResources().getString(R.string.s_level_list_right_title));
            pointer.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.item_bg));
            binding.levelInfoBack.rootLayout.addView(pointer.getRoot());

            // Rows alternate colour by index: 0, 2 and 4 use bg, while 1 and 3 use item_bg, so the
            // first data row differs from the header.
            int index = 0;
            for (LevelInfoBean.LevelList info : bean.getGradeInfo().getList()) {
                IncludeLevelInfoItemBinding item = (IncludeLevelInfoItemBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.include_level_info_item, null, false);
                RelativeLayout.LayoutParams item_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AndroidUtils.dpToPx(context, 36.0F));
                item.rlRoot.setLayoutParams(item_params);
                item.tvLeft.setText(info.getGrade());
                item.tvRight.setText(info.getExperience());
                if (index % 2 == 0){
                    item.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.bg));
                } else {
                    item.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.item_bg));
                }
                index ++;
                binding.levelInfoBack.rootLayout.addView(item.getRoot());
            }
            // The last child is the final data row; hiding its bottom divider leaves no line under
            // the table.
            int itemCount = binding.levelInfoBack.rootLayout.getChildCount();
            View lineView = binding.levelInfoBack.rootLayout.getChildAt(itemCount - 1);
            lineView.findViewById(R.id.divider_bottom).setVisibility(View.GONE);
            // The table stays hidden until flipCard shows it, and requestLayout lets the scroll
            // view measure the added rows.
            binding.levelInfoBack.rootLayout.setVisibility(View.GONE);
            binding.scrollView.requestLayout();
        }
    }

    //进度条中的变化
    void bindLevelUser(LevelTaskBean.LevelUser levelUser) {
        // Percentage is scaled by 100 and truncated by the int cast, so 0.456 gives a progress of
        // 45.
        binding.levelProgress.levelLeft.setText("Lv." + levelUser.getGrade());
        binding.levelProgress.levelRight.setText("Lv." + levelUser.getNextGrade());
        binding.levelProgress.progressBar.setProgress((int) (100 * levelUser.getPercentage()));
        binding.levelText.setText(levelUser.getExperience() + "/" + levelUser.getNextGradeExperience());

    }

    void bindContent(LevelTaskBean bean) {
        ImageLoader.loadCircleAvatar(binding.avatarImage, bean.getUser().getAvatar());
        binding.nameText.setText(bean.getUser().getNickname());
        taskTitle = binding.getRoot().getContext().getResources().getString(R.string.s_level_task);
        binding.subtitleText.setText(taskTitle);
        // Same progress fields as bindLevelUser, here taken from the user in the task response.
        binding.levelProgress.levelLeft.setText("Lv." + bean.getUser().getGrade());
        binding.levelProgress.levelRight.setText("Lv." + bean.getUser().getNextGrade());
        binding.levelProgress.progressBar.setProgress((int) (100 * bean.getUser().getPercentage()));
        binding.levelText.setText(bean.getUser().getExperience() + "/" + bean.getUser().getNextGradeExperience());
        // The task side becomes visible only when there is at least one task. A null list ends the
        // method here, after the header has been drawn.
        if (bean.getTaskList() != null && bean.getTaskList().size() > 0) {
            binding.levelInfoFront.rootLayout.setVisibility(View.VISIBLE);
        }
        if (bean.getTaskList() == null) {
            return;
        }
        for (LevelTaskBean.LevelTask task : bean.getTaskList()) {
            // Each known type fills its own fixed row. Unknown types are skipped, and when a type
            // repeats, the later task overwrites that row.
            switch (task.getType()) {
                case "check_in":
                    bindCheckIn(task);
                    break;
                case "login":
                    bindLogin(task);
                    break;
                case "share":
                    bindShare(task);
                    break;
                case "read":
                    bindRead(task);
                    break;
                case "create_post":
                    bindCreatePost(task);
                    break;
                case "create_story":
                    bindCreateStory(task);
                    break;
                case "send_peanut":
                    bindSendPeanut(task);
                    break;
                default:
                    break;
            }
        }
    }

    private void bindLogin(LevelTaskBean.LevelTask task) {
        binding.levelInfoFront.loginTitle.setText(task.getName());
        binding.levelInfoFront.loginDesc.setText(task.getDescription());
        setButtonState(binding.levelInfoFront.loginButton, task.getComplete());
    }

    private void bindShare(LevelTaskBean.LevelTask task) {
        binding.levelInfoFront.shareTitle.setText(task.getName());
        binding.levelInfoFront.shareDesc.setText(task.getDescription());
        // The share row's button is footerButton, and the create_story row uses headerButton.
        setButtonState(binding.levelInfoFront.footerButton, task.getComplete());
    }

    private void bindRead(LevelTaskBean.LevelTask task) {
        binding.levelInfoFront.readTitle.setText(task.getName());
        binding.levelInfoFront.readDesc.setText(task.getDescription());
        setButtonState(binding.levelInfoFront.readButton, task.getComplete());
    }

    private void bindCreatePost(LevelTaskBean.LevelTask task) {
        binding.levelInfoFront.postTitle.setText(task.getName());
        binding.levelInfoFront.postDesc.setText(task.getDescription());
        setButtonState(binding.levelInfoFront.postButton, task.getComplete());
    }

    private void bindCreateStory(LevelTaskBean.LevelTask task) {
        binding.levelInfoFront.bookTitle.setText(task.getName());
        binding.levelInfoFront.bookDesc.setText(task.getDescription());
        setButtonState(binding.levelInfoFront.headerButton, task.getComplete());
    }

    private void bindSendPeanut(LevelTaskBean.LevelTask task) {
        binding.levelInfoFront.peanutTitle.setText(task.getName());
        binding.levelInfoFront.peanutDesc.setText(task.getDescription());
        setButtonState(binding.levelInfoFront.peanutButton, task.getComplete());
    }

    void flipCard() {
        // The incoming side is made visible first so it shows while it rotates in. Both animators
        // then start together, one turning the current side away and the other bringing the new
        // side in.
        if (!showingInfo) {
            binding.levelInfoBack.rootLayout.setVisibility(View.VISIBLE);
            flipOutAnimator.setTarget(binding.levelInfoFront.rootLayout);
            flipInAnimator.setTarget(binding.levelInfoBack.rootLayout);
            flipOutAnimator.start();
            flipInAnimator.start();
            // only the listener of the current flip direction may run
            flipInAnimator.removeAllListeners();
            // When the flip-in ends, the front is hidden so it no longer takes layout space or
            // clicks, and the subtitle changes to the grade title.
            flipInAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.subtitleText.setText(infoTitle);
                    binding.levelInfoFront.rootLayout.setVisibility(View.GONE);
                    binding.levelInfoBack.rootLayout.setVisibility(View.VISIBLE);
                    binding.scrollView.requestLayout();
                }
            });
            // The flag changes when the flip starts, not when it ends, so a second tap during the
            // animation reverses direction at once.
            showingInfo = true;
        } else {
            binding.levelInfoFront.rootLayout.setVisibility(View.VISIBLE);
            flipOutAnimator.setTarget(binding.levelInfoBack.rootLayout);
            flipInAnimator.setTarget(binding.levelInfoFront.rootLayout);
            flipOutAnimator.start();
            flipInAnimator.start();
            // Clearing the listeners drops the front-to-back end handler if it has not run yet, so
            // the two directions cannot both apply their end state.
            flipInAnimator.removeAllListeners();
            flipInAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.subtitleText.setText(taskTitle);
                    binding.levelInfoBack.rootLayout.setVisibility(View.GONE);
                    binding.levelInfoFront.rootLayout.setVisibility(View.VISIBLE);
                    binding.scrollView.requestLayout();
                }
            });
            showingInfo = false;
        }
    }

    void initAnimations() {
        Context context = binding.getRoot().getContext();
        // Each animator is loaded once and used for both directions by changing its target in
        // flipCard. The casts require each resource root to be a set.
        flipOutAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.card_flip_out);
        flipInAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.card_flip_in);

        // Camera distance is density times 16000, for example 48000 on a density-3 screen, which
        // reduces perspective stretch during the rotation.
        int distance = 16000;
        float scale = context.getResources().getDisplayMetrics().density * distance;
        binding.levelInfoFront.rootLayout.setCameraDistance(scale);
        binding.levelInfoBack.rootLayout.setCameraDistance(scale);
    }

    void scheduleLayoutAdjust() {
        // Posting defers LayoutAdjuster until after the views have been laid out, when their sizes
        // and positions are known.
        binding.floatBackground.post(LayoutAdjuster.create(this));
    }

    void markCheckInDone() {
        // Marks only the check-in row as completed on screen, without reloading the tasks.
        setButtonState(binding.levelInfoFront.checkButton, true);
    }
}
