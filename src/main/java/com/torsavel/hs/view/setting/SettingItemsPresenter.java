/*
 * Sets up the settings layout when a binding is supplied: titles, the mobile-network switch state
 * and click handlers. Each handler forwards to a SettingItemListener with a fixed position code:
 * -1 for back, 0 and 1 for the two arrow rows, 3 for the switch, 4 for the cache row and 5 for the
 * action button. Handlers read the listener at event time, so setListener may be called before or
 * after setBinding.
 */
package com.torsavel.hs.view.setting;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.ActivitySettingBinding;
import com.torsavel.hs.utils.PreferenceUtils;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.utils.image.NightModeManager;

public class SettingItemsPresenter extends BindingHolder<ActivitySettingBinding> {

    public static final int REQUEST_CODE_SETTING = 0x465;
    /**
     * Null until setListener is called; events raised while it is null are dropped.
     */
    SettingContract.SettingItemListener clickListener = null;
    private ImageView imageView = null;

    private void initAllItems() {
        bindPushItem();
        bindAboutItem();
        bindHelpItem();
        bindNetworkItem();
        bindClearCacheItem();
        bindCacheButton();
    }

    /**
     * Despite its name, this only wires the back layout, reported as position -1.
     */
    private void bindPushItem() {
        // back button
        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, -1);
                }
            }
        });
    }

    private void bindAboutItem() {
        binding.arrowItemTwo.tvItemTitle.setText(R.string.setting_push_notifycation);
        binding.arrowItemTwo.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, 0);
                }
            }
        });
    }

    private void bindHelpItem() {
        binding.arrowItemOne.tvItemTitle.setText(R.string.setting_about_us);
        binding.arrowItemOne.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, 1);
                }
            }
        });
    }

    private void bindNetworkItem() {
        // mobile network item
        Drawable backDrawable = NightModeManager.getInstance().getDrawable(R.drawable.ios_back_drawable);
        binding.switchItem.switchView.setBackDrawable(backDrawable);
        binding.switchItem.titleView.setText(R.string.setting_mobile_network_download);
        // Sets the initial switch state before the change listener is attached, so restoring it
        // from preferences fires no onItemCheckChanged. It defaults to off when the preference is
        // absent.
        binding.switchItem.switchView.setCheckedImmediately(PreferenceUtils.getInstance()
                .getBoolean2("PREFERENCE_KEY_DOWNLOAD_IMG_WIFI_ONLY", false));
        binding.switchItem.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 切换
                if (clickListener != null) {
                    clickListener.onItemCheckChanged(buttonView, 3, isChecked);
                }
            }
        });
    }

    private void bindClearCacheItem() {
        // clear cache item
        binding.detailItem.tvItemTitle.setText(R.string.s_settings_clear_memory);
        binding.detailItem.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清空缓存
                if (clickListener != null) {
                    clickListener.onItemClick(v, 4);
                }
            }
        });
    }

    private void initExtra() {
    }

    @Override
    public void refresh() {
        // ignore
    }

    @Override
    public void setBinding(ActivitySettingBinding dataBinding) {
        super.setBinding(dataBinding);
        initAllItems();
    }

    public void setListener(SettingContract.SettingItemListener listener) {
        clickListener = listener;
    }

    /**
     * Writes the formatted size into the cache row's detail text, so the binding must already be
     * set.
     */
    public void setCacheSize(String cacheSize) {
        binding.detailItem.tvItemDetail.setText(cacheSize);
    }

    /**
     * Shows and wires the action button only for a logged-in user, otherwise hides it. Being
     * public, it can be called again to reflect a later login state.
     */
    public void bindCacheButton() {
        if (UserManager.isLogin()) {
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, 5);
                    }
                }
            });
        } else {
            binding.actionButton.setVisibility(View.GONE);
        }
    }
}
