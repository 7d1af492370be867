/*
 * Loads the recommend tab and its mixed novel feed and turns the server beans into RecommendItem
 * rows for the view. A refresh runs in order: selectRecommendTab sets page and requests the tab,
 * RecommendResultCallback stores the reply in recommendBean and calls loadMixNovel, and
 * NovelResultCallback uses both beans to fill page 1 or just the novel rows for later pages. page
 * and recommendBean are package-visible state shared with those callbacks. loadContinueRead looks
 * up the last read record through an Rx chain, and loadByType sends one of four album or post
 * requests.
 */
package com.torsavel.hs.view.home.recommend;

import android.text.TextUtils;

import io.reactivex.Flowable;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.database.entity.ReadRecord;
import com.torsavel.hs.network.vo.BannerBean;
import com.torsavel.hs.network.vo.HomeNovelBean;
import com.torsavel.hs.network.vo.HomeRecommendBean;
import com.torsavel.hs.utils.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class RecommendPresenter extends ApiPresenter<RecommendContract.RecommendView> {
    /**
     * Holds the last requested page. selectRecommendTab and selectMixTab set it before each
     * request, and NovelResultCallback and showBanner read it back; only the value 1 means a first
     * page.
     */
    int page = 0;
    /**
     * Holds the latest recommend-tab reply. It stays null until the first tab response is stored,
     * so page-1 rendering needs a selectRecommendTab call first.
     */
    HomeRecommendBean recommendBean = null;
    private static final int PAGE_SIZE = 10;
    private static final int DELAY_MS = 1000;

    public RecommendPresenter(RecommendContract.RecommendView view) {
        super(view);
    }

    /**
     * Dispatches on type: 0 sends unfavorite and 1 sends favorite for an album, 2 sends
     * cancelPraise and 3 sends practice for a post, each with a callback that ignores the reply.
     * Any other type sends nothing.
     */
    void loadByType(String id, int type) {
        switch (type) {
            case 0:
                loadAlbumInfo(id);
                break;
            case 1:
                loadAlbumList(id);
                break;
            case 2:
                loadPostDetail(id);
                break;
            case 3:
                loadPostFeed(id);
                break;
            default:
                break;
        }
    }

    private void loadPostFeed(String id) {
        requestApi(apiService.practice("post", id), JsonErrorCallback.get());
    }

    private void loadPostDetail(String id) {
        requestApi(apiService.cancelPraise("post", id), JsonResultCallback.get());
    }

    private void loadAlbumList(String id) {
        requestApi(apiService.favorite(id, "album"), FavResultCallback.get());
    }

    private void loadAlbumInfo(String id) {
        requestApi(apiService.unfavorite(id, "album"), FavResultLogCallback.get());
    }

    /**
     * 推荐小说
     */
    private void loadRecommendTab() {
        requestApi(apiService.recommendTab("recommend_tab"), RecommendResultCallback.create(this));
    }

    /**
     * 推荐小说
     */
    public void selectRecommendTab(int page) {
        // page is stored before the request because the mix request and the reply callbacks read
        // it later.
        this.page = page;
        loadRecommendTab();
    }

    /**
     * 推荐小说list
     */
    final void loadMixNovel() {
        LogUtils.d((Object) "RecommendPresenter -> loadMixNovel: ");
        // Passes page and PAGE_SIZE (10) as the paging arguments, plus DELAY_MS as an extra
        // requestApi argument used only here.
        requestApi(apiService.mixNovel("mix_recommend", page, PAGE_SIZE), NovelResultCallback.create(this), DELAY_MS);
    }

    /**
     * 推荐小说
     */
    public void selectMixTab(int page) {
        // Skips the tab request and reuses whatever recommendBean already holds, so on page 1 it
        // must already be set.
        this.page = page;
        loadMixNovel();
    }

    ReadRecord findReadRecord(int id) {
        return ReadRecord.findById(ReadRecord.class, id);
    }

    void showBanner(HomeRecommendBean bean) {
        // Banners go to the view only for the first page; later pages leave them unchanged.
        if (page == 1) {
            view.showBanners(bean.getBanner());
        }
    }

    void loadContinueRead() {
        int lastReadLikeTempId = PreferenceUtils.getInstance().getInt2(
                "PREFERENCE_KEY_LAST_READ_ID_TEMP", -1);
        // -1 is the default when no id was saved, so the record is hidden without a database
        // lookup.
        if (lastReadLikeTempId == -1) {
            view.showReadRecord(false, null);
        } else {
            // The id goes through ReadRecordMapper to a database lookup, then ReadRecordConsumer
            // decides visibility. Errors are only logged, and the subscription is passed to
            // addDisposable.
            addDisposable(Flowable.just(lastReadLikeTempId)
                    .map(ReadRecordMapper.create(this))
                    .compose(applySchedulers())
                    .subscribe(ReadRecordConsumer.create(this), ErrorLogConsumer.get()));
        }
    }


    boolean isDifferentDay(long timestamp) {
        final long currentTimeMillis = System.currentTimeMillis();
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. Both
        // times use the default time zone, so 23:59 yesterday and 00:01 today give different
        // strings and the method returns true.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        final String date = dateFormat.format(timestamp);
        final String currentDay = dateFormat.format(currentTimeMillis);
        return !date.equals(currentDay);
    }

    /**
     * Maps each row by its type string: post rows use toNovelItem, book rows use toBookItem, and
     * other types are skipped. A null type throws NullPointerException.
     */
    List<RecommendItem> buildNovelItems(HomeNovelBean bean) {
        List<RecommendItem> result = new ArrayList<>();
        for (HomeNovelBean.HomeNovel novel : bean.getRows()) {
            RecommendItem item = null;
            if (novel.getType().equals("post")) {
                item = toNovelItem(novel);
            } else if (novel.getType().equals("book")) {
                item = toBookItem(novel);
            }
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    private List<RecommendItem> buildRecommendItems(HomeRecommendBean bean) {
        List<RecommendItem> itemList = new ArrayList<>();
        // A null bean, a null list or an empty list yields an empty list, so showContent still
        // gets a non-null first argument.
        if (bean == null || bean.getRecommendNovel() == null || bean.getRecommendNovel().size() == 0) {
            return itemList;
        }
        return appendRecommendItems(itemList);
    }

    private List<RecommendItem> appendRecommendItems(List<RecommendItem> result) {
        for (HomeRecommendBean.HomeRecommend recommend : recommendBean.getRecommendNovel()) {
            RecommendItem item = new RecommendItem();
            // A blank cover gives view type 3 with an empty banner list. Otherwise the type is 2,
            // with a one-entry list holding the trimmed cover.
            if (TextUtils.isEmpty(recommend.getCover())) {
                item.setViewType(3);
                item.setBanners(new ArrayList<>());
            } else {
                item.setViewType(2);
                List<BannerBean> banns = new ArrayList<>();
                BannerBean ban = new BannerBean();
                ban.setImage(recommend.getCover().trim());
                banns.add(ban);
                item.setBanners(banns);
            }
            item.setTitle(recommend.getUser().getAvatar());
            item.setUserId(recommend.getUser().getUid());
            item.setSubtitle(recommend.getUser().getNickname());
            item.setLikeCount(
                    TextUtils.isEmpty(recommend.getFavCount()) ? "0" : recommend.getFavCount());
            item.setCover(
                    TextUtils.isEmpty(recommend.getReadCount()) ? "0" : recommend.getReadCount());
            item.setAlbumTitle(recommend.getTitle());
            item.setDescription(recommend.getIntro());
            item.setAlbumId(recommend.getAlbumId());
            item.setLiked(recommend.getFavStatus());
            // getLastChapter() is used without a check, so every recommend entry needs a
            // last-chapter object.
            final String editContent = recommend.getLastChapter().getTitle();
            if (TextUtils.isEmpty(editContent)) {
                if (TextUtils.isEmpty(recommend.getCover())) {
                    item.setViewType(3);
                } else {
                    item.setViewType(2);
                }
            } else {
                item.setRank(toInt(recommend.getLastChapter().getChapterCount()));
                // storyId must be a decimal long. Long.parseLong throws NumberFormatException
                // otherwise, whereas toInt turns a bad chapter count into 0.
                item.setTimestamp(Long.parseLong(recommend.getLastChapter().getStoryId()));
                item.setCommentCount(recommend.getLastChapter().getTitle());
            }
            result.add(item);
        }
        return result;
    }

    private RecommendItem toNovelItem(HomeNovelBean.HomeNovel novel) {
        RecommendItem item = new RecommendItem();
        // If the image list is null, the item keeps its defaults. 0, 1, 2, or 3 and more images
        // give view types 9, 6, 7 and 8.
        if (novel.getImage() != null) {
            if (novel.getImage().size() == 0) {
                item.setViewType(9);
            } else if (novel.getImage().size() == 1) {
                item.setViewType(6);
            } else if (novel.getImage().size() == 2) {
                item.setViewType(7);
            } else if (novel.getImage().size() >= 3) {
                item.setViewType(8);
            }
            // user and album are dereferenced directly, so a non-null image list also requires
            // both to be present.
            item.setAlbumId(novel.getPostId());
            item.setBanners(novel.getImage());
            item.setUserId(novel.getUser().getUid());
            item.setTitle(novel.getUser().getAvatar().trim());
            item.setSubtitle(novel.getUser().getNickname().trim());
            item.setLikeCount(TextUtils.isEmpty(novel.getLikeCount()) ? "0" : novel.getLikeCount());
            item.setCover(TextUtils.isEmpty(novel.getReadCount()) ? "0" : novel.getReadCount());
            item.setAlbumTitle(novel.getTitle());
            item.setDescription(novel.getSummary());
            item.setResourceId(novel.getAlbum().getTitle());
            item.setLiked(novel.getLikeStatus());
            item.setExpanded(novel.getFine());
            item.setFavored(novel.getTop());
            item.setCommentCount(novel.getAlbum().getAlbumId());
        }
        return item;
    }

    private RecommendItem toBookItem(HomeNovelBean.HomeNovel novel) {
        RecommendItem item = new RecommendItem();
        if (TextUtils.isEmpty(novel.getCover())) {
            item.setViewType(3);
            item.setBanners(new ArrayList<>());
        } else {
            item.setViewType(2);
            List<BannerBean> bannerBeanList = new ArrayList<>();
            BannerBean ban = new BannerBean();
            ban.setImage(novel.getCover().trim());
            bannerBeanList.add(ban);
            item.setBanners(bannerBeanList);
        }
        item.setTitle(novel.getUser().getAvatar().trim());
        item.setUserId(novel.getUser().getUid().trim());
        item.setSubtitle(novel.getUser().getNickname().trim());
        item.setLikeCount(
                TextUtils.isEmpty(novel.getFavCount()) ? "0" : novel.getFavCount());
        item.setCover(
                TextUtils.isEmpty(novel.getReadCount()) ? "0" : novel.getReadCount());
        item.setAlbumTitle(novel.getTitle());
        item.setAlbumId(novel.getAlbumId());
        item.setDescription(novel.getSummary());
        final String editContent = novel.getLastChapter().getTitle();
        // Book rows first pick 3 or 2 from the cover. With no chapter title they switch to 5 or 4
        // by the same cover test, so a row with a cover and no chapter title ends as type 4.
        if (TextUtils.isEmpty(editContent)) {
            if (TextUtils.isEmpty(novel.getCover())) {
                item.setViewType(5);
            } else {
                item.setViewType(4);
            }
        } else {
            item.setRank(toInt(novel.getLastChapter().getChapterCount()));
            item.setTimestamp(Long.parseLong(novel.getLastChapter().getStoryId()));
            item.setCommentCount(novel.getLastChapter().getTitle());
        }
        return item;
    }

    void showContent(HomeRecommendBean content, HomeNovelBean bean) {
        view.showRefreshedItems(buildRecommendItems(content), buildNovelItems(bean));
    }

    // chapter_count arrives as a string; a missing or non-numeric value counts as 0.
    private static int toInt(String value) {
        try {
            // For example, " 12 " trims and parses to 12, null gives 0, and "12a" fails parsing
            // and gives 0.
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
