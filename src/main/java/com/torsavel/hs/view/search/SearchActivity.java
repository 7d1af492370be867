/*
 * Hosts the search page: SearchContentView draws and collects input, and SearchPresenter loads hot
 * tags and keeps the history. On create, the binding goes to the view, the activity becomes its
 * listener, and onRetry fetches hot tags and then the history. A submitted keyword is checked,
 * saved to history and opened in SearchCtrlActivity. When that screen returns, the history is
 * reloaded so the keyword just saved is shown.
 */
package com.torsavel.hs.view.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.SearchBinding;
import com.torsavel.hs.database.entity.SearchHistory;
import com.torsavel.hs.network.parser.HotSearch;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.utils.NetworkUtils;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.hs.view.search.control.SearchCtrlActivity;
import com.torsavel.hs.view.widget.dialog.ConfirmDialog;
import com.torsavel.hs.view.widget.dialog.ResultCallback;

import java.util.List;

/**
 * <p>Description  : 搜索页面.</p>
 */
public class SearchActivity extends HsActivity
        implements SearchContentView.SearchEventListener, SearchContracts.SearchHistoryView {

    /**
     * Created up front but unusable until onCreate hands it the binding.
     */
    private SearchContentView historyView = new SearchContentView();

    private ConfirmDialog clearDialog = null;

    /** Opens the search page (the old favourites tab's search button). */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    /**
     * Empty keywords and keywords with illegal characters only show a toast. A valid one is saved
     * to history on a background thread and opened in the result screen under request code 200.
     */
    private void performSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils
                    .showToastFromRes(R.string.search_empty_tip);
            return;
        }

        if (NetworkUtils.hasIllegalCharacter(keyword)) {
            ToastUtils
                    .showToastFromRes(R.string.search_illegal_character);
            return;
        }

        // storage history.
        ((SearchPresenter) presenter).saveHistory(keyword);

        Bundle bundle = new Bundle();
        bundle.putString("SEARCH_KEY_WORD", keyword);
        IntentUtils.startActivityForResult(this, SearchCtrlActivity.class, bundle, 200);
    }

    /**
     * The row is already gone from the screen; this only removes the stored record.
     */
    @Override
    public void onHistoryRemove(SearchHistory history) {
        ((SearchPresenter) presenter).deleteHistory(history);
    }

    @Override
    public void showHistory(List<SearchHistory> histories) {
        historyView.showHistory(histories);
    }

    @Override
    public void showExceptionPage(int errorCode) {
        historyView.showExceptionPage(errorCode);
    }

    @Override
    public void showHotTags(List<HotSearch.SearchTagInfo> infoList) {
        historyView.showHotTags(infoList);
    }

    /**
     * Hides the keyboard first so it does not stay open over the result screen.
     */
    @Override
    public void onSearchSubmit(String search) {
        historyView.hideKeyboard(getWindow().getDecorView());
        performSearch(search);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createSearchPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Hook a subclass can override to supply a different presenter.
     */
    protected SearchPresenter createSearchPresenter() {
        return new SearchPresenter(this);
    }

    /**
     * Reuses one dialog; confirming clears all history, and the presenter then redraws it empty.
     */
    @Override
    public void onClearHistory() {
        if (clearDialog == null) {
            clearDialog = new ConfirmDialog(this);
        }
        clearDialog.setMessage(getResources().getString(R.string.s_search_clear_history_title));
        clearDialog.setTitle(getResources().getString(R.string.s_search_clear_history_detail));
        clearDialog.setCallback(new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer integer) {
                ((SearchPresenter) SearchActivity.this.presenter).clearHistory();
            }
        });
        clearDialog.show();
    }

    @Override
    public void onRefreshHotSearch() {
        ((SearchPresenter) presenter).onRetry();
    }

    /**
     * Dismisses any open dialog before finishing so it does not outlive the activity.
     */
    @Override
    public void onCloseSearch() {
        if (clearDialog != null) {
            clearDialog.dismiss();
        }
        AndroidUtils.hideKeyboard(getWindow());
        finish();
    }

    /**
     * Reloads the history for any request or result code, so returning from a search shows the
     * keyword saved before it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((SearchPresenter) presenter).loadSearchHistory();
    }

    /**
     * NetworkUtils is set up before anything uses it, and the binding must reach historyView
     * before onRetry can call its show methods.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkUtils.init(this);
        historyView.setBinding((SearchBinding) binding);
        historyView.setListener(this);
        ((SearchPresenter) presenter).onRetry();
    }
}
