package com.torsavel.hs.view.read.section;

import android.databinding.ObservableArrayList;

import com.google.gson.JsonElement;
import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.core.MessageView;
import com.torsavel.hs.network.ApiRequests;
import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.parser.Share;
import com.torsavel.hs.network.vo.FavResult;
import com.torsavel.hs.network.vo.RoleBean;
import com.torsavel.hs.network.vo.SectionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑目录页：页面接口和目录的 presenter（专辑信息、分页目录、排序、收藏、分享）。
 */
public class SectionContract {

    /** 点了目录中的一章 */
    public interface SectionSelectListener {
        void loadSection(String title, int storyId);
    }

    /** 目录页：排序和翻页的请求，以及 presenter 的加载结果 */
    public interface SectionLoadListener extends MessageView {
        void onFilterSelected(String filter);

        void onScrollEnd();

        void setCurrentPage(int page);

        void setTotalPage(int totalPage);

        void setFilter(String filter);

        void showAlbumInfo(AlbumSectionViewModel albumInfo);

        void onSectionsLoaded(ArrayList<SectionBean> sections, int totalPage);

        void setCollectState(boolean collect);
    }

    /** album/show.json 的 data */
    public static class SectionPage {
        Album album;
        ArrayList<SectionBean> rows;
        int count;
        Share share;
    }

    static class Album {
        String cover;
        String title;
        String author;
        String intro;
        String read_count;
        String word_count;
        int peanut_count;
        int collection_count;
        int discussion_count;
        boolean collected;
        List<String> tags;
        List<RoleBean> roles;
    }

    public static class SectionPresenter extends ApiPresenter<SectionLoadListener> {
        static final int PAGE_SIZE = 20;

        private String filter = SectionConstants.SortOrder.asc();
        private Share share = null;

        public SectionPresenter(SectionLoadListener view) {
            super(view);
        }

        public String getFilter() {
            return filter;
        }

        public Share getShareInfo() {
            return share;
        }

        public void loadPage(final int page, long albumId) {
            requestApi(apiService.getAlbumSections(albumId, page, PAGE_SIZE, filter), new ResultCallback<SectionPage>() {
                @Override
                public void onResult(SectionPage data) {
                    int totalPage = (data.count + PAGE_SIZE - 1) / PAGE_SIZE;
                    share = data.share;
                    view.setCurrentPage(page);
                    view.setTotalPage(totalPage);
                    view.setFilter(filter);
                    if (page == 1 && data.album != null) {
                        view.showAlbumInfo(toViewModel(data.album));
                    }
                    view.onSectionsLoaded(data.rows != null ? data.rows : new ArrayList<SectionBean>(), totalPage);
                }
            });
        }

        public void loadPageWithFilter(int page, long albumId, String filter) {
            this.filter = filter;
            loadPage(page, albumId);
        }

        /** collect 为当前是否已收藏：已收藏则取消，否则收藏 */
        public void toggleCollect(final boolean collect, long albumId) {
            if (collect) {
                requestApi(ApiRequests.removeFavorite("" + albumId, "album"), new ResultCallback<JsonElement>() {
                    @Override
                    public void onResult(JsonElement result) {
                        view.setCollectState(false);
                    }
                });
            } else {
                requestApi(ApiRequests.addFavorite("" + albumId, "album"), new ResultCallback<FavResult>() {
                    @Override
                    public void onResult(FavResult result) {
                        view.setCollectState(true);
                    }
                });
            }
        }

        /**
         * 头部的各个位置按 BR 编号对应到模型的字段（与它们的名字不同）：封面在 title，
         * 书名在 updateTime 和 author（标题栏也读 author），作者在 description，阅读数在
         * readCountText，讨论数在 sectionCount，花生数在 pageCount，简介在 peanutText，
         * 字数在 sectionName，收藏数在 commentCount。
         */
        static AlbumSectionViewModel toViewModel(Album album) {
            AlbumSectionViewModel model = new AlbumSectionViewModel();
            model.setTitle(album.cover);
            model.setUpdateTime(album.title);
            model.setAuthor(album.title);
            model.setDescription(album.author);
            model.setReadCountText(album.read_count);
            model.setSectionCount(album.discussion_count);
            model.setPageCount(album.peanut_count);
            model.setPeanutText(album.intro);
            model.setSectionName(album.word_count);
            model.setCollected(album.collected);
            model.setCommentCount(album.collection_count);
            ObservableArrayList<String> tags = new ObservableArrayList<>();
            if (album.tags != null) {
                tags.addAll(album.tags);
            }
            model.setTags(tags);
            ObservableArrayList<RoleBean> roles = new ObservableArrayList<>();
            if (album.roles != null) {
                roles.addAll(album.roles);
            }
            model.setRoles(roles);
            return model;
        }
    }
}
