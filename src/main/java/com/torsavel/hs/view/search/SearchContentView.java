/*
 * Passive view for the search page: it draws the history rows and hot tags it is given and turns
 * clicks and the keyboard search key into SearchEventListener calls. setBinding must come first,
 * since it stores the context every other method uses and wires the title bar. Both sections start
 * hidden and appear only when their show method gets a non-empty list. Removing a history row
 * updates the screen at once and then tells the listener to delete the record.
 */
package com.torsavel.hs.view.search;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.SearchBinding;
import com.torsavel.hs.databinding.SearchHistoryItemBinding;
import com.torsavel.hs.databinding.SearchTagItemBinding;
import com.torsavel.hs.database.entity.SearchHistory;
import com.torsavel.hs.network.parser.HotSearch;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.ToastUtils;

import java.util.List;

class SearchContentView extends BindingHolder<SearchBinding> implements SearchContracts.SearchHistoryView {

    /**
     * The view holds no list of its own to reload; the show methods redraw everything.
     */
    @Override
    public void refresh() {
        // Nothing.
    }

    public interface SearchEventListener {

        void onHistoryRemove(SearchHistory history);

        void onSearchSubmit(String keyword);

        void onClearHistory();

        void onRefreshHotSearch();

        void onCloseSearch();
    }

    /**
     * Taken from the bound root in setBinding; null before that.
     */
    private Context context;

    SearchEventListener listener = null;

    /**
     * Skips the call when the input method is not active.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void setBinding(@NonNull SearchBinding b) {
        super.setBinding(b);
        this.context = b.getRoot().getContext();

        bindEvents();
    }

    public void setListener(SearchEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void showToast(String msg) {
    }

    /**
     * Rebuilds the rows from scratch on each call. An empty list hides the section. Each row is
     * 44dp tall; tapping its text searches that name, and its cancel area removes it. The divider
     * of the bottom row is then taken away.
     */
    @Override
    public void showHistory(List<SearchHistory> histories) {
        if (histories.size() <= 0) {
            binding.historyLayout.setVisibility(View.GONE);
            binding.historyContentLayout.removeAllViews();
        } else {
            binding.historyLayout.setVisibility(View.VISIBLE);
            binding.historyDeleteButton.setOnClickListener(SearchClearClickListener.create(this));
            binding.historyContentLayout.removeAllViews();
            for (final SearchHistory target : histories) {
                SearchHistoryItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_search_history, null, false);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.height = AndroidUtils.dpToPx(context, 44.0F);
                binding.rootLayout.setLayoutParams(layoutParams);
                binding.searchText.setText(target.getName());
                binding.searchText.setOnClickListener(SearchHistoryItemClickListener.create(this, target));
                binding.cancelLayout.setOnClickListener(SearchHistoryClickListener.create(this, target));
                this.binding.historyContentLayout.addView(binding.getRoot());
            }
            removeLastSlideLine();
        }
    }

    /**
     * 1281 picks the HTTP error message and any other code the data error message; both sections
     * are hidden after either.
     */
    @Override
    public void showExceptionPage(int errorCode) {
        switch (errorCode) {
            case 1281: {
                ToastUtils.showToastMessage(context
                        .getResources().getString(R.string.request_http_error));
            }
            break;
            default: {
                ToastUtils.showToastMessage(context
                        .getResources().getString(R.string.request_data_error));
            }
            break;

        }
        binding.hotSearchLayout.setVisibility(View.GONE);
        binding.historyLayout.setVisibility(View.GONE);
    }

    /**
     * An empty list hides the section and leaves the old tags in place. Otherwise the tags are
     * rebuilt, and every tag shares one wrap-content params object.
     */
    @Override
    public void showHotTags(List<HotSearch.SearchTagInfo> infoList) {
        if (infoList.size() <= 0) {
            binding.hotSearchLayout.setVisibility(View.GONE);
        } else {
            binding.hotSearchLayout.setVisibility(View.VISIBLE);

            binding.hotTagsLayout.removeAllViews();
            binding.hotRefreshButton.setOnClickListener(SearchMoreClickListener.create(this));
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            for (final HotSearch.SearchTagInfo info : infoList) {
                SearchTagItemBinding binding
                        = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.search_tag_item, null, false);
                binding.tvTag.setLayoutParams(layoutParams);
                binding.tvTag.setText(info.getKeyword().trim());
                binding.tvTag.setOnClickListener(HotSearchTagClickListener.create(this, info));
                this.binding.hotTagsLayout.addView(binding.getRoot());
            }
        }
    }

    void clearRecords(View v) {
        if (listener != null) {
            listener.onClearHistory();
        }
    }

    /**
     * Quick repeat taps are dropped by isFastClick before the listener is called.
     */
    void searchByKeyword(String keyword) {
        if (!AndroidUtils.isFastClick() && listener != null) {
            listener.onSearchSubmit(keyword);
        }
    }

    /**
     * v is the cancel control, so its parent is the whole row. The row is removed and the section
     * hidden when none remain. The new bottom row loses its divider, then the listener deletes the
     * stored record.
     */
    void clearRecord(SearchHistory history, View v) {
        ((View) v.getParent()).setVisibility(View.GONE);
        binding.historyContentLayout.removeView((View) v.getParent());
        if (binding.historyContentLayout.getChildCount() <= 0) {
            binding.historyLayout.setVisibility(View.GONE);
        }
        removeLastSlideLine();
        if (listener != null) {
            listener.onHistoryRemove(history);
        }
    }

    void hotRecommend(View v) {
        if (listener != null) {
            listener.onRefreshHotSearch();
        }
    }

    /**
     * Uses the trimmed tag keyword, the same text shown on the tag.
     */
    void searchByHotTag(HotSearch.SearchTagInfo info, View v) {
        if (listener != null) {
            listener.onSearchSubmit(info.getKeyword().trim());
        }
    }

    /**
     * remove the last one slide line
     */
    final void removeLastSlideLine() {
        // Runs after every rebuild or removal, so the bottom row shows no divider.
        int nCount = binding.historyContentLayout.getChildCount();
        if (nCount > 0) {
            ViewGroup viewGroup = (ViewGroup) binding.historyContentLayout.getChildAt(nCount - 1);
            View slideLine = viewGroup.findViewById(R.id.silde_line);
            viewGroup.removeView(slideLine);
        }
    }

    /**
     * Both sections start hidden until data arrives.
     */
    private void bindEvents() {
        //init state.
        binding.hotSearchLayout.setVisibility(View.GONE);
        binding.historyLayout.setVisibility(View.GONE);

        binding.titleInclude.searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSearchSubmit(binding.titleInclude.searchEdit.getText().toString().trim());
                }
            }
        });
        binding.titleInclude.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the keyboard search action; other actions are left to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && listener != null) {
                    listener.onSearchSubmit(binding.titleInclude.searchEdit.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        binding.titleInclude.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseSearch();
                }
            }
        });
    }
}
