/*
 * Loads and shapes the data for the author page. Each request goes through requestApi with a small
 * callback object, which passes the result to a static on* method here. That method maps network
 * objects into view models and hands them to the AuthorView. One AuthorViewModel is filled by the
 * author-info response and read again when following, and totalPages comes from the first novels
 * page.
 */
package com.torsavel.hs.view.author;

import com.google.gson.JsonElement;
import com.torsavel.hs.R;
import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.network.vo.AuthorDynamic;
import com.torsavel.hs.network.parser.AuthorInfo;
import com.torsavel.hs.network.vo.AuthorProfile;
import com.torsavel.hs.network.vo.BookInfoBean;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthorPresenter extends ApiPresenter<AuthorContracts.AuthorView> {

    /**
     * Items requested per page for both novels and dynamics; the page-count arithmetic divides by
     * it too.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Stays -1 until the first novels page sets it, so the showContent check in onNovelsLoaded
     * cannot match before then.
     */
    int totalPages = -1;
    AuthorViewModel authorInfo = new AuthorViewModel();

    public AuthorPresenter(AuthorContracts.AuthorView aView) {
        super(aView);
    }

    public void loadNovels(int page, String userId) {
        // The callback captures page, so the result is applied to the page that was requested.
        requestApi(apiService.getAuthorProfile(userId, page, PAGE_SIZE), AuthorProfileCallback.create(this, page), 1000);
    }

    public void loadAuthorInfo(String userId, String from) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("uid", userId);
        parmas.put("_from", from);

        requestApi(apiService.getAuthorInfo(parmas), AuthorInfoCallback.create(this));
    }

    public void followAuthor(boolean followed) {
        String followedAction = followed ? "add" : "remove";

        Map<String, String> params = new HashMap<>();
        // follow_uid is read from the name slot, which onAuthorInfoLoaded fills with the author's
        // uid, so it carries the id only after that response has arrived.
        params.put("follow_uid", authorInfo.getName());
        params.put("action", followedAction);

        // The new follow count is worked out now from the current user's count but stored only
        // when the request answers: "12" becomes 13 on follow or 11 on unfollow. A non-numeric
        // count throws NumberFormatException.
        int followCount = Integer.parseInt(UserManager.getUser().getFollowCount());
        if (followed) {
            followCount++;
        } else {
            followCount--;
        }

        requestApi(apiService.followUser(params), FollowCountCallback.create(followCount));
    }

    public void loadDynamics(int page, String userId) {
        requestApi(apiService.getAuthorDynamic(userId, page, PAGE_SIZE), AuthorDynamicCallback.create(this, page), 1000);
    }

    static void onFollowResult(int followCount, JsonElement result) {
        UserManager.getUser().setFollowCount(String.valueOf(followCount));

        //通知更新个人资料信息
        RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_CHANGE_USER));
    }

    static void onDynamicsLoaded(AuthorPresenter presenter, int page, AuthorDynamic result) {
        presenter.applyDynamics(page, result);
    }

    static void onNovelsLoaded(AuthorPresenter presenter, int page, AuthorProfile result) {
        // The album count is capped for display, so 42 gives "42" and 150 gives "99+"; the text
        // goes into the coverUrl slot of the shared view model.
        String str = result.getAlbumList().getCount() > 99 ? "99+" : result.getAlbumList().getCount() + "";
        presenter.authorInfo.setCoverUrl(str);
        presenter.applyNovels(page, result);

        // applyNovels sets totalPages when page 1 arrives, so a one-page list shows content at
        // once and a longer list does so when its last page loads.
        if (presenter.totalPages == page) {
            presenter.view.showContent();
        }
    }

    static void onAuthorInfoLoaded(AuthorPresenter presenter, AuthorInfo.Author result) {
        // Each Author field goes into the slot its setter names: uid into name, nickname into
        // followCount, description into postCount, followCount into headerUrl; followAuthor reads
        // the uid back through getName.
        presenter.authorInfo.setName(result.getUid());
        presenter.authorInfo.setAvatarUrl(result.getAvatar());
        presenter.authorInfo.setFollowCount(result.getNickname());
        presenter.authorInfo.setPostCount(result.getDescription());
        presenter.authorInfo.setHeaderUrl(result.getFollowCount());
        presenter.authorInfo.setFollowed(result.getFollowed());
        presenter.view.showAuthorInfo(presenter.authorInfo);
    }

    //=====================PRIVATE METHODS=====================

    private void applyDynamics(int page, AuthorDynamic result) {
        List<AuthorIconViewModel> dynamics = new ArrayList<>();
        for (AuthorDynamic.Dynamic dynamic : result.getRows()) {
            AuthorIconViewModel author = buildDynamicItem(dynamic);
            dynamics.add(author);
        }

        view.showDynamics(dynamics);
        view.setDynamicPage(page);

        // Only page 1 reports the page count; with 23 posts and 10 per page it is (23 + 9) / 10 =
        // 3, and 0 posts gives 0.
        if (page == 1) {
            Integer postCount = result.getCount();
            // 向上取整得到总页数
            int pageCount = (postCount + PAGE_SIZE - 1) / PAGE_SIZE;
            view.setDynamicPageCount(pageCount);
        }
    }

    private void applyNovels(int page, AuthorProfile result) {
        List<NovelViewModel> novels = new ArrayList<>();
        for (BookInfoBean source : result.getAlbumList().getRows()) {
            NovelViewModel item = new NovelViewModel();
            item.setTitle(source.getTitle());
            item.setImageUrl(source.getCover());
            item.setBookId(source.getAlbumId());
            novels.add(item);
        }

        // The page is set before the list is shown, so the activity passes the matching page to
        // the tab helper with these items.
        view.setNovelPage(page);
        view.showNovels(novels);

        if (page == 1) {
            resolveTotalPages(result.getAlbumList().getCount());
            view.setNovelPageCount(totalPages);
        }
    }

    private void resolveTotalPages(int total) {
        // Kept in a field so that onNovelsLoaded can compare it with each later page.
        totalPages = AndroidUtils.divideRoundUp(PAGE_SIZE, total);
    }

    private AuthorIconViewModel buildDynamicItem(AuthorDynamic.Dynamic vo) {
        AuthorIconViewModel item = new AuthorIconViewModel();
        item.setAuthorName(vo.getName());

        // The type string decides which data fields fill the item and which code goes into both
        // postCount and followerCount: create_story 1, create_post 2, comment_post 3, follow_user
        // 4. Any other type leaves only the author name set.
        if (vo.getType().equals("create_story")) {
            item.setAvatarUrl(vo.getData().getTitle());
            // The description fills the s_author_blong_album template with the album title;
            // comment_post and follow_user use their own templates with the nickname.
            item.setDescription(String.format(getString2(R.string.s_author_blong_album), vo.getData().getAlbum().getAlbumTitle()));
            item.setPostCount(1);
            item.setFollowerCount(1);
            item.setWebsite(vo.getData().getAlbum().getAlbumId());
            item.setLocation(vo.getData().getTitle());
        } else if (vo.getType().equals("create_post")) {
            item.setAvatarUrl(vo.getData().getTitle());
            item.setDescription(String.format(getString2(R.string.s_author_blong_album), vo.getData().getAlbum().getAlbumTitle()));
            item.setPostCount(2);
            item.setFollowerCount(2);
            item.setSchool(vo.getData().getPostId());
        } else if (vo.getType().equals("comment_post")) {
            String comment_description = String.format(getString2(R.string.s_auhtor_at_user), vo.getData().getNickname(), vo.getData().getContent());
            item.setAvatarUrl(vo.getData().getPost().getTitle());
            item.setDescription(comment_description);
            item.setPostCount(3);
            item.setFollowerCount(3);
            item.setSchool(vo.getData().getPost().getPostId());
        } else if (vo.getType().equals("follow_user")) {
            item.setAvatarUrl(String.format(getString2(R.string.s_author_at), vo.getData().getNickname()));
            item.setPostCount(4);
            item.setFollowerCount(4);
            item.setSignature(vo.getData().getUid());
        }

        return item;
    }


}
