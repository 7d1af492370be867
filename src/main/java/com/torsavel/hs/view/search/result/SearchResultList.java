/*
 * Holds the search result list: a RecyclerView of novel rows inside a header and footer adapter,
 * plus a header built from the user, tag and novel-count sections of page one. setBinding must run
 * first, since it captures the context and creates the adapter over the novels list. Later calls
 * change that same list and notify the adapter. The class also turns scrolling into callbacks for
 * the fragment, reports the row count used for paging, and resets everything for a new keyword.
 */
package com.torsavel.hs.view.search.result;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.FragmentSearchResultBinding;
import com.torsavel.hs.databinding.SearchResultHeaderItemBinding;
import com.torsavel.hs.databinding.SearchTagItemBinding;
import com.torsavel.hs.network.vo.SearchNovel;
import com.torsavel.hs.network.vo.SearchTag;
import com.torsavel.hs.network.vo.SearchUser;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.view.read.section.AlbumSectionActivity;
import com.torsavel.hs.view.search.control.SearchCtrlActivity;
import com.torsavel.hs.view.search.detail.SearchDetailForAuthorActivity;
import com.torsavel.hs.view.widget.LoadFooterView;
import com.torsavel.lib.view.HeaderFooterAdapter;
import com.torsavel.lib.view.ItemViewHolder;
import com.torsavel.lib.view.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Des: 搜索结果列表
 */
public class SearchResultList extends BindingHolder<FragmentSearchResultBinding> {


    public interface ResultActionListener {
        void onItemClick(int position);

        void onBack();
    }

    /**
     * Raised from the scroll listener in setupRecyclerView: onScrolledDown on any downward scroll,
     * and onLoadMore when scrolling down near the end.
     */
    public interface LoadMoreListener {
        void onLoadMore();

        void onScrolledDown();
    }

    private ResultActionListener listener = null;
    private LoadMoreListener loadMoreListener = null;

    /**
     * Wraps the novels adapter; built once per setBinding and used to add the header and footer
     * views.
     */
    private HeaderFooterAdapter<SearchNovel.SearchNovelInfo> adapter;
    /**
     * Shared with the inner adapter; refresh sets it to null, and initData creates a new one on
     * the next setBinding.
     */
    private List<SearchNovel.SearchNovelInfo> novels = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private LoadFooterView footerView = null;
    /**
     * Null until showHeader runs and again after reset; the null check stops later pages from
     * adding a second header.
     */
    private ViewGroup headerView = null;
    private int totalCount;
    /**
     * Package-private so AuthorMoreClickListener can read the context and keyword directly.
     */
    Context context;
    String keyword = "";
    /**
     * Counts at or above this show as 99+, so a count of 99 already reads 99+.
     */
    private static final int MAX_DISPLAY_COUNT = 99;


    /**
     * Fills the tag section, or hides it when rows are null or empty. Integer.parseInt throws if
     * the count string is not numeric.
     */
    private void bindTags(final SearchTag searchTag, SearchResultHeaderItemBinding binding) {
        List<SearchTag.SearchTagInfo> rows = searchTag.getRows();

        if (rows != null && rows.size() != 0) {
            binding.llTagLayout.setVisibility(View.VISIBLE);

            if (Integer.parseInt(searchTag.getCount()) >= MAX_DISPLAY_COUNT) {
                binding.tvSearchUserMore.setText("99+");
            } else {
                binding.tvSearchUserMore.setText(searchTag.getCount());
            }
            // One MarginLayoutParams object with 5dp margins is shared by every tag view.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);

            int marg = AndroidUtils.dpToPx(context, 5.0F);
            layoutParams.setMargins(marg, marg, marg, marg);

            binding.searchTagFlowLayout.setJustOneLine(true);
            for (final SearchTag.SearchTagInfo tag : rows) {
                TextView tagView = ((SearchTagItemBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.search_tag_item, null, false)).tvTag;
                tagView.setLayoutParams(layoutParams);
                tagView.setText(tag.getName().trim());
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Tapping a tag opens the search screen with the untrimmed tag name as its
                        // keyword.
                        bundle.putString("SEARCH_KEY_WORD", tag.getName());
                        IntentUtils.startActivity(context, SearchCtrlActivity.class, bundle);
                    }
                });
                int paddingVertical = AndroidUtils.dpToPx(context, 5.0F);
                int paddingHorizontal = AndroidUtils.dpToPx(context, 10.0F);
                tagView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                binding.searchTagFlowLayout.addView(tagView);
            }
        } else {
            binding.llTagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the user grid when there are rows, with the count capped the same way as for tags.
     */
    private void bindUsers(SearchUser searchUser, SearchResultHeaderItemBinding binding) {
        List<SearchUser.SearchUserInfo> rows = searchUser.getRows();
        if (rows != null && rows.size() != 0) {
            binding.llPeopleLayout.setVisibility(View.VISIBLE);
            if (Integer.parseInt(searchUser.getCount()) >= MAX_DISPLAY_COUNT) {
                binding.tvSearchTagMore.setText("99+");
            } else {
                binding.tvSearchTagMore.setText(searchUser.getCount());
            }

            //显示头像gridview
            binding.searchUserGridview.setAdapter(new UserListAdapter(context, rows));
        } else {
            binding.llPeopleLayout.setVisibility(View.GONE);
        }

        // Attached whether or not the section is visible; it opens the author search detail for
        // the current keyword.
        binding.llPeopleLayout.setOnClickListener(AuthorMoreClickListener.create(this));


    }

    private void bindNovelCount(Boolean hasNovels, String count, SearchResultHeaderItemBinding binding) {
        // Unboxes hasNovels, so a null value throws; the count is parsed only when the section is
        // shown.
        if (hasNovels == false) {
            binding.llNovelLayout.setVisibility(View.GONE);
        } else {
            binding.llNovelLayout.setVisibility(View.VISIBLE);
            if (Integer.parseInt(count) >= MAX_DISPLAY_COUNT) {
                binding.tvSearchPeople.setText("99+");
            } else {
                binding.tvSearchPeople.setText(count);
            }

        }
    }

    /**
     * Recreates the list if refresh nulled it, then empties it, so each binding starts without
     * rows.
     */
    private void initData(FragmentSearchResultBinding binding) {
        context = binding.getRoot().getContext();
        if (null == novels) {
            novels = new ArrayList<>();
        }
        novels.clear();
    }

    /**
     * Must follow initData, because the inner adapter captures context and the novels list when it
     * is built.
     */
    private void setupRecyclerView(FragmentSearchResultBinding binding) {
        adapter = new HeaderFooterAdapter<>(

                new RecyclerViewAdapter<SearchNovel.SearchNovelInfo>(context, novels) {
                                                                                @Override
                                                                                public int getLayoutId(int viewType) {
                                                                                    return R.layout.item_search_story_layout;
                                                                                }

                                                                                @Override
                                                                                public void bindItem(ItemViewHolder holder, int position, final SearchNovel.SearchNovelInfo novel) {
                                                                                    holder.getTextView(R.id.iv_title).setText(novel.getTitle().trim());
                                                                                    ImageView imageView = holder.getImageView(R.id.iv_image);
                                                                                    // The same placeholder drawable is passed for both
                                                                                    // placeholder arguments of the cover load.
                                                                                    Drawable placeholderDrawable = holder.getBinding().getRoot().getContext().getResources().getDrawable(R.drawable.ic_placeholder_88_116);
                                                                                    ImageLoader.loadRoundImageWithPlaceholders(imageView, novel.getReadCover(), placeholderDrawable, placeholderDrawable);

                                                                                    ImageView ivAvatar = holder.getImageView(R.id.iv_avatar);
                                                                                    // Rows without a user skip avatar and nickname
                                                                                    // binding.
                                                                                    if (novel.getUser() != null) {
                                                                                        ImageLoader.loadCircleAvatar(ivAvatar, novel.getUser().getAvatar().trim());
                                                                                        holder.setText(R.id.tv_username, novel.getUser().getNickname());
                                                                                    }
                                                                                    holder.getBinding().executePendingBindings();
                                                                                    holder.getView(R.id.search_story_layout).setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            com.apkfuns.logutils.LogUtils.d((Object) ("SearchResultWarpper -> onClick: " + novel.getId()));
                                                                                            com.apkfuns.logutils.LogUtils.d((Object) ("SearchResultWarpper -> onClick: " + novel.getTitle()));
                                                                                            Bundle bundle = new Bundle();
                                                                                            // Opens the album section screen, passing the novel
                                                                                            // id and title in the bundle.
                                                                                            bundle.putString("ALUBM_ID_KEY", novel.getId());
                                                                                            bundle.putString("JUMP_ALUBM_ACTIVITY_TITLE", novel.getTitle());
                                                                                            IntentUtils.startActivity(context, AlbumSectionActivity.class, bundle);

                                                                                        }
                                                                                    });

                                                                                }
                                                                            }

        );

        // The footer starts hidden in state 0 and is added once; later calls only change its state
        // and visibility.
        footerView = new LoadFooterView(context);
        footerView.setState(0);
        footerView.hide();

        binding.searchRecyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(context));
        binding.searchRecyclerView.setAdapter(adapter);
        adapter.addFooter((View) footerView);

        binding.searchRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int itemCount = adapter.getItemCount();

                // Any downward scroll lets the fragment hide the keyboard.
                if (dy > 0) {
                    if (null != loadMoreListener) {
                        loadMoreListener.onScrolledDown();
                    }
                }

                // Example: if the adapter reports 12 items, scrolling down with position 10 or 11
                // visible requests more; zero or upward dy never does.
                if (lastVisibleItemPosition >= itemCount - 2 && dy > 0) {
                    if (null != loadMoreListener) {
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    @Override
    public void refresh() {
        if (novels != null) {
            novels.clear();
            novels = null;
        }
    }

    public void setTotalCount(int count) {
        totalCount = count;
    }



    /**
     * Uses the context from initData and hides the soft input for the given view's window only
     * when the input method manager reports itself active.
     */
    public void hideKeyboard(View view){
        //隐藏键盘,如果当前有输入法打开的话
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive()){
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }




    @Override
    public void setBinding(@NonNull FragmentSearchResultBinding binding) {
        // Order matters: super stores the binding, initData sets the context, then the adapter is
        // built over the new list.
        super.setBinding(binding);
        initData(binding);
        setupRecyclerView(binding);
    }

    /**
     * Builds the header only when none exists, so page one adds it once; reset clears it for the
     * next search.
     */
    public void showHeader(SearchUser searchUser, SearchTag searchTag, SearchNovel searchNovel, Boolean hasNovels) {
        if (headerView == null) {
            // Inflated against rootLayout for layout parameters but not attached, since the
            // adapter hosts it.
            SearchResultHeaderItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.search_result_header_item, (((FragmentSearchResultBinding) this.binding)).rootLayout, false);
            bindUsers(searchUser, binding);
            bindTags(searchTag, binding);
            bindNovelCount(hasNovels, searchNovel.getCount(), binding);
            headerView = binding.layoutRoot;

            adapter.addView(headerView);

        }
    }

    public void setListener(ResultActionListener listener) {
        this.listener = listener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Appends a page of rows to the list the adapter reads, then refreshes the whole adapter.
     */
    public void addNovels(List<SearchNovel.SearchNovelInfo> rows) {
        novels.addAll(rows);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void reset() {
        // Prepares for a new keyword: hides the footer, shows the list, empties the cover layout,
        // drops all rows, and removes the header so showHeader rebuilds it.
        hideFooter();

        (((FragmentSearchResultBinding) binding)).searchRecyclerView.setVisibility(View.VISIBLE);
        (((FragmentSearchResultBinding) binding)).coverLayout.setVisibility(View.GONE);

        (((FragmentSearchResultBinding) binding)).coverLayout.removeAllViews();
        novels.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        if (headerView != null) {
            headerView.removeAllViews();
            adapter.removeView(headerView);
            headerView = null;

        }
    }

    public void hideFooter() {
        if (footerView != null) {
            footerView.hide();
        }
    }

    /**
     * Shows the footer in state 0 while the next page is requested.
     */
    public void showFooterIdle() {
        if (footerView != null) {
            footerView.setState(0);
            footerView.show();
        }
    }

    /**
     * Sets state 2 without changing visibility; used when all rows are loaded.
     */
    void showFooterEnd() {
        if (footerView != null) {
            footerView.setState(2);
        }
    }

    /**
     * Counts only novel rows, not the header or footer; the fragment compares this with the
     * reported total.
     */
    public int getNovelCount() {
        return novels.size();
    }

}
