/*
 * Screen that shows search results for the keyword passed in the intent extra "SEARCH_KEY_WORD".
 * onCreate hands the fragment manager, binding and keyword to a SearchCtrlPresenter, which builds
 * the pager and the search box. The toolbar's cancel text closes the screen.
 */
package com.torsavel.hs.view.search.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.ActivitySearchResultBinding;
import com.torsavel.hs.utils.AndroidUtils;

public class SearchCtrlActivity extends HsActivity<ActivitySearchResultBinding,BasePresenter>{

    private SearchCtrlPresenter ctrlPresenter = new SearchCtrlPresenter();

    @Override
    protected BasePresenter createPresenter() {
        // No base presenter is created; this screen's logic lives in ctrlPresenter instead.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String keyword = intent.getStringExtra("SEARCH_KEY_WORD");
        ctrlPresenter.init(getSupportFragmentManager(),binding,keyword);
        binding.toolbar.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finish() so it is not left open once this screen
                // closes.
                AndroidUtils.hideKeyboard(getWindow());
                finish();
            }
        });
    }
}
