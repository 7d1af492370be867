/*
 * Shows the about screen with the app's version name and a back area that closes the activity.
 */
package com.torsavel.hs.view.setting;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BaseActivity;
import com.torsavel.hs.databinding.ActivityAboutUsBinding;
import com.torsavel.hs.utils.AndroidUtils;

public class AboutUsActivity extends BaseActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout, sets it as content and returns the generated binding used below.
        ActivityAboutUsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_about_us);
        binding.versionText.setText(AndroidUtils.getVersionName(this));
        binding.backLayout.setOnClickListener(view -> finish());
    }
}
