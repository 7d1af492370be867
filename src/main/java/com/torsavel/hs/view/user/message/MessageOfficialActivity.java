/*
 * Shows official messages by loading RouterHelper.OFFICIAL_LIST_URL in a web view inside the
 * layout. It has no presenter, since createPresenter returns null. The back button finishes the
 * screen through OfficialClickListener.
 */
package com.torsavel.hs.view.user.message;

import android.os.Bundle;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.OfficialMessageBinding;
import com.torsavel.hs.utils.RouterHelper;
import com.torsavel.lib.view.webview.WebViewProxy;

public class MessageOfficialActivity extends HsActivity<OfficialMessageBinding, BasePresenter> {
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_official_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the window background to the bg color resource, which sits behind the web content.
        getWindow().getDecorView().setBackgroundResource(R.color.bg);

        String officialUrl = RouterHelper.OFFICIAL_LIST_URL;

        WebViewProxy.newBuilder(binding.officialLayout).setUrl(officialUrl).build().requestFocus();

        binding.backButton.setOnClickListener(OfficialClickListener.create(this));
    }
}
