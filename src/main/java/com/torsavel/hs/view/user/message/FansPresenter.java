/*
 * Loads the signed-in user's new followers ten per page and turns each into a MessageItem with a
 * fixed tip as its content for a FansView. Paging matches the comment list. loadFirstPage resets
 * currentPage to 1, and loadNextPage advances it before requesting. FansPageCallback brings each
 * response to onPageLoaded, which sets pageCount from page 1's total.
 */
package com.torsavel.hs.view.user.message;

import com.torsavel.hs.R;
import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.network.parser.NotifyFollowers;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

class FansPresenter extends ApiPresenter<MessageContracts.FansView> implements MessageContracts.PagePresenter {
    private static final int PAGE_SIZE = 10;
    private int pageCount = -1;
    private int currentPage = -1;

    FansPresenter(MessageContracts.FansView view) {
        super(view);
    }

    private List<MessageItem> buildFans(NotifyFollowers response) {
        List<MessageItem> messageItems = new ArrayList<>();
        for (NotifyFollowers.Follwer info : response.getRows()) {
            MessageItem messageItem = new MessageItem();
            messageItem.setId(info.getId());
            // The avatar string is trimmed of surrounding whitespace before binding, so it must
            // not be null.
            messageItem.setAvatar(info.getAvatar().trim());
            messageItem.setNickname(info.getNickName());
            messageItem.setContent(getString(R.string.s_notify_center_new_fans_tip));
            messageItem.setCreateDate(info.getFollowDate());
            messageItem.setSource("NOTICE_NEW_FANS");
            messageItems.add(messageItem);
        }
        return messageItems;
    }

    void onPageLoaded(int page, NotifyFollowers response) {
        // pageCount is taken only from page 1, and refresh is true only for page 1.
        if (page == 1) {
            setPageCount(String.valueOf(response.getCount()));
        }
        List<MessageItem> messageItems = buildFans(response);
        view.showItems((page == 1), messageItems);
    }

    private void setPageCount(String count) {
        pageCount = AndroidUtils.divideRoundUp(PAGE_SIZE, Integer.parseInt(count));

    }

    @Override
    public void loadPage(int page) {
        // The uid is read from UserManager when each page is requested, so the list is for whoever
        // is signed in at that moment.
        String uid = UserManager.getUser().getUid();
        requestApi(apiService.getFans(PAGE_SIZE, page, uid), FansPageCallback.create(this, page), 1000);
    }
    void loadFirstPage() {
        currentPage = 1;
        loadPage(currentPage);
    }

    void loadNextPage() {
        // Loads while the count is unknown. When currentPage reaches pageCount, for example after
        // page 3 of 3, the view is told the list ended.
        if (pageCount == -1 || currentPage < pageCount) {
            currentPage++;
            loadPage(currentPage);
        }else {
            view.onLoadFinished();

        }
    }
}
