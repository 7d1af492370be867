package com.torsavel.hs.view.user.message;

import com.torsavel.hs.R;
import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.network.parser.NotifyLikes;
import com.torsavel.hs.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads like notifications ten per page and turns them into MessageItem rows.
 */
class LikesPresenter extends ApiPresenter<MessageContracts.LikeView> implements MessageContracts.PagePresenter {
    private static final int PAGE_SIZE = 10;
    /**
     * -1 means not yet known. pageCount is set from the page 1 total, and currentPage is set by
     * loadFirstPage and by each page that loads.
     */
    private int pageCount = -1;
    private int currentPage = -1;

    LikesPresenter(MessageContracts.LikeView view) {
        super(view);
    }

    private List<MessageItem> buildLikes(NotifyLikes response) {
        List<MessageItem> messageItems = new ArrayList<>();
        for (NotifyLikes.Like like : response.getRows()) {
            MessageItem messageItem = new MessageItem();
            messageItem.setAvatar(like.getUser().getAvatar().trim());
            messageItem.setNickname(like.getUser().getNickname());
            // getType() must be non-null. "story" uses the story's title and id; every other type
            // is handled as a post. The title is wrapped in 《》.
            messageItem.setContent(like.getType().equals("story") ? getString(R.string.s_notify_center_like_story) + "《" + like.getStory().getTitle() + "》" : getString(R.string.s_notify_center_like_post) + "《" + like.getPost().getTitle() + "》");
            messageItem.setCreateDate(like.getCreateDate());
            messageItem.setId(like.getType().equals("story") ? like.getStory().getId() : like.getPost().getId());
            // Limits the row type to exactly "story" or "post".
            messageItem.setType(like.getType().equals("story") ? "story" : "post");
            messageItem.setSource("NOTICE_LIKE");
            messageItems.add(messageItem);
        }
        return messageItems;
    }

    void onPageLoaded(int page, NotifyLikes response) {
        if (page == 1) {
            // Only page 1 sets the page count and is shown as a refresh.
            setPageCount(String.valueOf(response.getCount()));
        }
        currentPage = page;
        List<MessageItem> messageItems = buildLikes(response);
        view.showItems((page == 1), messageItems);
    }

    private void setPageCount(String count) {
        pageCount = AndroidUtils.divideRoundUp(PAGE_SIZE, Integer.parseInt(count));

    }

    @Override
    public void loadPage(int page) {
        requestApi(apiService.getLikes(PAGE_SIZE, page), LikesPageCallback.create(this, page), 1000);
    }
    void loadFirstPage() {
        currentPage = 1;
        loadPage(currentPage);
    }

    void loadNextPage() {
        // Loads while the count is unknown. When currentPage reaches pageCount, for example after
        // page 3 of 3 or with no likes at all, the view is told the list ended.
        if (pageCount == -1 || currentPage < pageCount) {
            loadPage(currentPage + 1);
        }else {
            view.onLoadFinished();

        }
    }
}
