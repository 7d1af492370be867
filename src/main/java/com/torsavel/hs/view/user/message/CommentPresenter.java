/*
 * Loads comment notifications ten per page, turns each row into a MessageItem and hands the list
 * to a CommentView; it also sends delete and reply requests. Each request goes through requestApi
 * with a small callback object that routes the response back here. Page responses reach
 * onPageLoaded, and delete and post results reach onCommentDeleted and onCommentPosted. Paging
 * state is pageCount, set only from page 1's total, and currentPage, which loadFirstPage resets
 * and loadNextPage advances before each request.
 */
package com.torsavel.hs.view.user.message;

import com.google.gson.JsonElement;
import com.torsavel.hs.R;
import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.network.parser.NotifyComment;
import com.torsavel.hs.network.vo.PostCommentResult;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.image.NightModeManager;

import java.util.ArrayList;
import java.util.List;

class CommentPresenter extends ApiPresenter<MessageContracts.CommentView> implements MessageContracts.PagePresenter {
    private static final int PAGE_SIZE = 10;
    /**
     * Both stay -1 until loadFirstPage and the page 1 response set them; loadNextPage treats a
     * pageCount of -1 as no known end.
     */
    private int pageCount = -1;
    private int currentPage = -1;

    CommentPresenter(MessageContracts.CommentView view) {
        super(view);
    }

    private List<MessageItem> buildComments(NotifyComment response) {
        List<MessageItem> messageItems = new ArrayList<>();
        for (NotifyComment.Comment comment : response.getRows()) {
            MessageItem messageItem = new MessageItem();
            messageItem.setId(comment.getId());
            messageItem.setPostId(comment.getPost().getId());
            messageItem.setAvatar(comment.getUser().getAvatar());
            messageItem.setNickname(comment.getUser().getNickname());
            messageItem.setImage(comment.getPost().getImage());
            messageItem.setCreateDate(comment.getCreateDate());
            messageItem.setSource("NOTICE_COMMENT");
            messageItem.setCanDelete(comment.getCanDelete());

            // A top-level comment shows its own text. A reply is rendered as HTML font markup with
            // the prefix and @parent nickname in the tone color, then the text in the h2 color,
            // for example prefix@Ann：text.
            if (comment.getParentComment() == null) {
                messageItem.setContent(comment.getContent());
            } else {
                String nickName = comment.getParentComment().getUser().getNickname();
                String prefix = getString(R.string.s_message_comment);
                String fulContent = "<font size='10sp' color=" + getToneColorHex() + ">" + prefix + "@" + nickName + "：</font><font size='10sp' color=" + getH2ColorHex() + ">" + comment.getContent() + "</font>";
                messageItem.setContent(fulContent);
            }
            messageItems.add(messageItem);
        }

        return messageItems;
    }

    /**
     * Only page 1 updates pageCount from the response total and passes refresh true to showItems;
     * later pages pass false.
     */
    void onPageLoaded(int page, NotifyComment response) {
        if (page == 1) {
            setPageCount(String.valueOf(response.getCount()));
        }
        List<MessageItem> messageItems = buildComments(response);
        view.showItems((page == 1), messageItems);
    }

    /**
     * The response body is not read; the view then removes the currently selected item.
     */
    void onCommentDeleted(JsonElement result) {
        view.onDeleteSuccess();
    }

    void onCommentPosted(PostCommentResult result) {
        view.onPostSuccess();
    }

    void deleteComment(String commentId) {
        requestApi(apiService.deleteComment(commentId), DeleteCommentCallback.create(this));
    }

    void postComment(String kind, String content, String targetPost, String replyId) {
        requestApi(apiService.postComment(kind, content, targetPost, replyId), PostCommentCallback.create(this));

    }

    private void setPageCount(String count) {
        pageCount = AndroidUtils.divideRoundUp(PAGE_SIZE, Integer.parseInt(count));

    }

    private String getToneColorHex() {
        int toneColorInt = NightModeManager.getInstance().getColor(R.color.tone);
        // Drops the first two hex digits, the alpha byte of an opaque color: 0xFF3366CC gives
        // ff3366cc, then #3366cc for the font tag.
        return "#" + Integer.toHexString(toneColorInt).substring(2);
    }

    private String getH2ColorHex() {
        int toneColorInt = NightModeManager.getInstance().getColor(R.color.h2);
        return "#" + Integer.toHexString(toneColorInt).substring(2);
    }

    @Override
    public void loadPage(int page) {
        requestApi(apiService.getComments(PAGE_SIZE, page), CommentPageCallback.create(this, page), 1000);
    }

    void loadFirstPage() {
        currentPage = 1;
        loadPage(currentPage);
    }
    void loadNextPage() {
        // Keeps loading while the count is unknown. Once currentPage reaches pageCount, the view is
        // told nothing more exists. With pageCount 3, the call after page 3 ends the list.
        if (pageCount == -1 || currentPage < pageCount) {
            currentPage++;
            loadPage(currentPage);
        }else {
            view.onLoadFinished();

        }
    }
}
