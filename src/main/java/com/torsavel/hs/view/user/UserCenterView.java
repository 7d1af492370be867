/*
 * Drives a user-center screen through a FragmentUserBinding. setBinding wires each clickable view
 * to report a fixed integer action code to one listener, and subscribes to RxBus so the message
 * badge follows a stored boolean preference. Callers then push data through the setters (avatar,
 * nickname, counts, level, check-in state). updateUser and showLoggedOut switch the layout between
 * its logged-in and logged-out forms, and both end by calling alignHeader. Every setter reads
 * views from binding, so setBinding must run first; refresh disposes the bus subscription.
 */
package com.torsavel.hs.view.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.torsavel.hs.R;
import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.FragmentUserBinding;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.network.vo.User;
import com.torsavel.hs.utils.PreferenceUtils;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.widget.CircleTransformation;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class UserCenterView extends BindingHolder<FragmentUserBinding> {
    public static final int REQUEST_CODE = 1125;
    /**
     * Read at click time, not when the listeners are built, so it can be set before or after
     * setBinding; while null, clicks are ignored.
     */
    OnUserActionListener actionListener = null;
    /**
     * Holds whatever was last passed to setAvatar, including an empty or null value, so
     * getAvatarUrl can report it.
     */
    private String avatarUrl = "";
    private String nickname = "";
    /**
     * Set by subscribeEvents and disposed in refresh; refresh does not re-subscribe, so the badge
     * stops following bus events until setBinding runs again.
     */
    private Disposable subscription;
    /**
     * Assigned in initViews; the touch listener on ivFloatSoul reads it to load its pressed and
     * normal backgrounds.
     */
    Context context = null;

    public interface OnUserActionListener {
        void onAction(View view, int action);
    }

    @Override
    public void refresh() {
       if(subscription!=null){
           subscription.dispose();
       }
    }



    public void loadAvatar(int res) {
        // The same resource serves as both the image and the placeholder, so the view shows it
        // even before Glide finishes the load.
        final Context context = binding.getRoot().getContext();
        Glide.with(context)
                .load(res)
                .dontAnimate()
                .placeholder(res)
                .centerCrop()
                .transform(new CircleTransformation(context))
                .into(binding.ivAvatar);
    }

    @Override
    public void setBinding(@NonNull FragmentUserBinding binding) {
        // super runs first so that binding is set before initViews and subscribeEvents read views
        // from it.
        super.setBinding(binding);
        initViews();
        subscribeEvents();
    }

    /**
     * Shows the logged-in layout by toggling the same views as showLoggedOut, each to the opposite
     * state. Name, gender, tagline and counts are not set here and must come from their own
     * setters.
     */
    void updateUser(User user) {
        setAvatar(user.getAvatar());
        binding.ivSex.setVisibility(View.VISIBLE);
        binding.llSettingLayout.setVisibility(View.VISIBLE);
        binding.rlLogoutLinearLayout.setVisibility(View.GONE);

        binding.llLoginLinearLayout.setVisibility(View.VISIBLE);
        binding.tvName.setVisibility(View.VISIBLE);
        binding.tvTipLevel.setVisibility(View.VISIBLE);
        binding.btnAction.setVisibility(View.GONE);
        binding.ivFloatSoul.setVisibility(View.VISIBLE);
        // Re-aligns because ivFloatSoul has just become visible and the header layout may have
        // changed.
        alignHeader();
    }

    public void setActionListener(OnUserActionListener listener) {
        actionListener = listener;
    }

    /**
     * Null and empty are treated alike: both load the default drawable. A URL is loaded with that
     * drawable as its placeholder, so the default also shows while the URL loads or if it fails.
     */
    public void setAvatar(String photo) {
        this.avatarUrl = photo;
        Context context = binding.getRoot().getContext();
        if (TextUtils.isEmpty(photo)) {
            boolean woman = "2".equals(UserManager.getUser().getGender());
            Glide.with(context)
                    .load(R.drawable.ic_user_avatar_default)
                    .dontAnimate()
                    .centerCrop()
                    .transform(new CircleTransformation(context))
                    .into(binding.ivAvatar);
        } else {
            boolean woman = "2".equals(UserManager.getUser().getGender());
            Glide.with(context)
                    .load(photo)
                    .dontAnimate()
                    .centerCrop()
                    .placeholder(R.drawable.ic_user_avatar_default)
                    .transform(new CircleTransformation(context))
                    .into(binding.ivAvatar);
        }
    }

    void setCheckInState(boolean isAlready) {
        Context context = binding.getRoot().getContext();
        // Once the user has checked in, the button turns gray and is disabled so that no second
        // check-in click reaches the listener; otherwise it is yellow and enabled.
        if (isAlready) {
            binding.btnCheck.setText(context.getResources().getString(R.string.s_user_check_already));
            NightBindingAdapters.bindDrawable(binding.btnCheck, R.drawable.material_half_rectangle_gray);
            NightBindingAdapters.bindTextColor(binding.btnCheck, R.color.h1);
            binding.btnCheck.setEnabled(false);
        } else {
            binding.btnCheck.setText(context.getResources().getString(R.string.s_user_check_in));
            NightBindingAdapters.bindDrawable(binding.btnCheck, R.drawable.material_half_rectangle_yellow);
            NightBindingAdapters.bindTextColor(binding.btnCheck, R.color.title_text);
            binding.btnCheck.setEnabled(true);
        }
    }

    public void setTagline(String tagline) {
        // With an empty tagline, the text is cleared only for a logged-in user. When logged out,
        // the text stays as it is, such as the hint set by showLoggedOut.
        if (!TextUtils.isEmpty(tagline)) {
            binding.tvIntro.setText(tagline);
        } else if (UserManager.isLogin()) {
            binding.tvIntro.setText("");
        }
    }

    public void setNickname(String name) {
        // name must be non-null. The view shows the trimmed text but the field keeps it untrimmed:
        // "  abc " displays "abc", yet getNickname returns "  abc ".
        binding.tvName.setText(name.trim());
        this.nickname = name;
    }

    public void setGender(String gender) {
        // Only "2" selects the female icon; any other value, null included, shows the male icon.
        if ("2".equals(gender)) {
            NightBindingAdapters.bindDrawable(binding.ivSex, R.drawable.ic_sex_female);
        } else {
            NightBindingAdapters.bindDrawable(binding.ivSex, R.drawable.ic_sex_male);
        }
    }

    private void initViews() {
        context = binding.getRoot().getContext();
        // Codes run from -10 to 6: -10 skin, -9 name, -8 intro, -7 level tip, -5 avatar, -4
        // check-in, -3 fans, -2 follow, -1 story, 0 peanut, 1 dragon, 2 post, 3 settings, 4
        // message, 5 feedback, 6 level. The listener must switch on these exact values, and -6
        // goes to the logged-out button.
        binding.rvChangeSkinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction(v, -10);
                }
            }
        });

        binding.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction(v, -9);
                }
            }
        });

        binding.tvIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction(v, -8);
                }
            }
        });

        binding.tvTipLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction(v, -7);
                }
            }
        });

        binding.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction(v, -5);
                }
            }
        });

        binding.btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction(v, -4);
                }
            }
        });

        binding.rlFansLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction(v, -3);
                }
            }
        });

        binding.rlFollowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction(v, -2);
                }
            }
        });

        binding.rlStoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction(v, -1);
                }
            }
        });

        binding.rlMyPeanutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction(v, 0);
                }
            }
        });

        binding.rlMyDragonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction(v, 1);
                }
            }
        });

        binding.rlMyPostLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction(v, 2);
                }
            }
        });


        binding.rlMySettingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction(v, 3);
                }
            }
        });
        // Initial badge state comes from the stored preference; subscribeEvents re-reads the same
        // key whenever the bus reports a change.
        binding.badgePot.setVisibility(PreferenceUtils.getBooleanPreference("KEY_MINE_MESSAGE")?View.VISIBLE:View.GONE);
        binding.rlMyMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction(v, 4);
                }
            }
        });

        binding.rlMyFeedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction(v, 5);
                }
            }
        });

        binding.rlMyLevelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction(v, 6);
                }
            }
        });
        binding.ivFloatSoul.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Swaps the pressed background on ACTION_DOWN and restores the normal one on
                // ACTION_UP; other actions leave the background unchanged.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        binding.ivFloatSoul.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_float_soul_press));
                        break;
                    case MotionEvent.ACTION_UP:
                        binding.ivFloatSoul.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_float_soul));
                        break;
                }
                // Returning true consumes every touch event, so the view's own click handling
                // never runs and no action code is reported for this icon.
                return true;
            }
        });

        alignHeader();

    }

    public void onCountChanged(int count) {

    }

    public void onSignatureChanged(String autograph) {

    }

    // Places the floating icon over the check-in button once it has been laid out.
    void alignHeader() {
        // Posting defers the work until the button has been laid out; run earlier,
        // getLocationInWindow and getHeight would still return zeros.
        binding.btnCheck.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                binding.btnCheck.getLocationInWindow(location);
                // Uses the button's window x-coordinate directly as the icon's x position.
                binding.ivFloatSoul.setX(location[0]);
                float diff = binding.rlCheckInLayout.getHeight() - binding.btnCheck.getHeight();
                // Centres the icon vertically within the gap: for a 60px row and a 40px button,
                // diff is 20 and translationY is 20 / 2 + 2 = 12.
                binding.ivFloatSoul.setTranslationY(diff / 2 + 2);
            }
        });
    }

    void setItemCount(String message) {
        // message must be non-null; it is trimmed before the suffix is added, so " 12 " shows as
        // 12 followed by the suffix character.
        binding.tvPeanutNum.setText(message.trim() + "个");
    }

    String getAvatarUrl() {
        return avatarUrl;
    }

    void setLevel(String grade) {
        // Prefixes the grade as given, for example "3" becomes "Lv.3".
        binding.tvTipLevel.setText("Lv." + grade);
    }

    String getNickname() {
        return nickname;
    }

    @SuppressLint("StringFormatMatches")
    void setStoryCount(String count) {
        Context context = binding.getRoot().getContext();
        // count must be decimal integer text, or Integer.parseInt throws NumberFormatException;
        // "07" is formatted as 7 into the resource string.
        String countStr = String.format(context.getResources().getString(R.string.s_user_my_story_num), Integer.parseInt(count));
        binding.tvMyStoryNum.setText(countStr);
    }

    @SuppressLint("StringFormatMatches")
    public void setFollowCount(String count) {
        Context context = binding.getRoot().getContext();
        // Same parsing rule as setStoryCount: a non-numeric count throws before the text changes.
        String countStr = String.format(context.getResources().getString(R.string.s_user_my_follow_num), Integer.parseInt(count));
        binding.tvMyFollowNum.setText(countStr);
    }

    @SuppressLint("StringFormatMatches")
    void setFansCount(String count) {
        Context context = binding.getRoot().getContext();
        // Same parsing rule as setStoryCount: a non-numeric count throws before the text changes.
        String countStr = String.format(context.getResources().getString(R.string.s_user_my_fans_num), Integer.parseInt(count));
        binding.tvMyFansNum.setText(countStr);
    }

    void showLoggedOut() {
        // Loads the default drawable directly and leaves avatarUrl unchanged, so getAvatarUrl
        // still returns the last value given to setAvatar.
        loadAvatar(R.drawable.ic_user_avatar_default);
        binding.ivSex.setVisibility(View.GONE);
        binding.llSettingLayout.setVisibility(View.GONE);
        binding.rlLogoutLinearLayout.setVisibility(View.VISIBLE);

        binding.llLoginLinearLayout.setVisibility(View.GONE);
        binding.tvName.setVisibility(View.INVISIBLE);
        binding.tvTipLevel.setVisibility(View.INVISIBLE);
        binding.btnAction.setVisibility(View.VISIBLE);
        binding.ivFloatSoul.setVisibility(View.GONE);

        // The button's click handler is rebuilt from this holder on each call to showLoggedOut.
        binding.btnAction.setOnClickListener(FragmentClickListener.create(this));

        // Written after the visibility changes; a later setTagline with empty text leaves this
        // hint in place while the user is logged out.
        binding.tvIntro.setText(binding.getRoot().getContext().getString(R.string.s_user_logout_hint));
    }

    /** The logged-out action button reports -6. */
    void onClick(View view) {
        if (actionListener != null) {
            actionListener.onAction(view, -6);
        }
    }

    private void subscribeEvents() {
       subscription = RxBus.getInstance().toObservable(EventBus.class)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        EventBus event = (EventBus) o;
                        // Only S_CHANGE_POT events are acted on; the badge state is read again
                        // from the preference rather than from the event itself.
                        if(event.getMessage().equals(EventBus.MESSAGE.S_CHANGE_POT)){
                            binding.badgePot.setVisibility(PreferenceUtils.getBooleanPreference("KEY_MINE_MESSAGE")?View.VISIBLE:View.GONE);
                        }
                    }

                });
    }

}
