/*
 * Sets up the search-results pager and the toolbar search box for one keyword. init stores the
 * binding and then builds everything, so it must run before any other call. setupSearchResult
 * fills the edit box, swaps in a custom pager scroller and creates one SearchResultFragment. It
 * also wires the search icon and the keyboard search action to rerun that fragment's search with
 * the trimmed box text. refresh clears the fragment list and drops both references.
 */
package com.torsavel.hs.view.search.control;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.ActivitySearchResultBinding;
import com.torsavel.hs.view.search.result.SearchResultFragment;
import com.torsavel.lib.view.ViewPagerScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SearchCtrlPresenter extends BindingHolder<ActivitySearchResultBinding>{

    private List<Fragment> fragments = new ArrayList<>();
    private static final int FIRST_TAB = 0;
    private static final int SECOND_TAB = 1;
    /**
     * Target of every search action; the listeners check it for null because refresh clears it.
     */
    private SearchResultFragment resultFragment;


    private void setupSearchResult(String keyWord, FragmentManager fragmentManager) {

        // trim is called on keyWord, so a null keyword from the intent throws here.
        binding.toolbar.searchEdit.setText(keyWord.trim());
        setupScroller();
        resultFragment = SearchResultFragment.newInstance(keyWord);
        fragments.add(resultFragment);
        // The adapter shares this list object, so the pager shows exactly the fragments added to
        // it, here the single result fragment.
        binding.viewPager.setAdapter(new SearchCtrlAdapter(fragmentManager,fragments));
        binding.toolbar.searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultFragment != null){
                    resultFragment.search(binding.toolbar.searchEdit.getText().toString().trim());
                }
            }
        });
        binding.toolbar.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the keyboard search action with a fragment present, which
                // marks the event consumed; other actions fall through to default handling.
                boolean ret = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        && resultFragment != null){
                    ret = true;
                    resultFragment.search(binding.toolbar.searchEdit.getText().toString().trim());
                }
                return ret;
            }
        });
    }

    // Replaces the ViewPager's private scroller through reflection
    private void setupScroller() {
        Field mScroller = null;
        // If the field is missing or cannot be set, the exception is swallowed and the pager keeps
        // its default scroller.
        try {
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(binding.viewPager.getContext());
            mScroller.set(binding.viewPager,scroller);

        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    @Override
    public void refresh() {
        // The null check matters because refresh sets fragments to null, so a second call would
        // otherwise throw.
        if (fragments != null){
            fragments.clear();
        }
        fragments = null;
        resultFragment = null;
    }

    public void init(FragmentManager fragmentManager, ActivitySearchResultBinding binding, String keyWord) {
        // The binding must be set first because setupSearchResult reads it throughout.
        setBinding(binding);
        setupSearchResult(keyWord, fragmentManager);
    }
}
