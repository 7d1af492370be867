/*
 * Drives the followed-users list. refresh and loadMore request pages of PAGE_SIZE rows, and
 * FollowPageCallback routes each response to onPageResult, which takes the page count from page 1
 * and passes the items to the view. updateFollow changes the user's local follow count and sends
 * the follow action. page starts at 1, and loadMore stops only when page equals a known pageCount.
 */
package com.torsavel.hs.view.user.mine.follow;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.network.ApiRequests;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.network.vo.MineFollowBean;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FollowPresenter extends ApiPresenter<FollowContract.FollowView> {

    private static final int PAGE_SIZE = 10;

    private int page = 1;
    private int pageCount =-1;

    FollowPresenter(FollowContract.FollowView view) {
        super(view);
    }

    private List<MineFollowItem> toItems(MineFollowBean bean){
        List<MineFollowItem> items = new ArrayList<>();

        for (MineFollowBean.MineFollowInfo info : bean.getRows()) {
            MineFollowItem item = new MineFollowItem();
            // uid, avatar and nickname are trimmed; a null or empty description becomes "".
            item.setUid(info.getUid().trim());
            item.setAvatar(info.getAvatar().trim());
            item.setNickName(info.getNickName().trim());
            item.setDescription(TextUtils.isEmpty(info.getDescription())?"":info.getDescription());
            item.setFollowStatus(info.getFollowStatus());
            items.add(item);
        }
        return items;
    }

    /**
     * Ignores the reply and only posts an S_CHANGE_USER event on RxBus.
     */
    static void onFollowResult(JsonElement result) {
        RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_CHANGE_USER));
    }

    static void onPageResult(FollowPresenter presenter, int page, MineFollowBean bean) {
        // Only page 1's response sets pageCount; page 1 is also the only page reported to the view
        // as a refresh.
        if(page==1) {
            presenter.setPageCount(String.valueOf(bean.getCount()));
        }

        List<MineFollowItem> items = presenter.toItems(bean);
        presenter.view.showData(page==1,items);
    }

    private void setPageCount(String count) {
        pageCount = AndroidUtils.divideRoundUp(PAGE_SIZE, Integer.parseInt(count));
    }



    /**
     * Takes its arguments as (isFollow, uid), the reverse of the fans presenter. A stored count of
     * "5" becomes "6" on follow and "4" on unfollow, and the request carries action "add" or
     * "remove".
     */
    void updateFollow(Boolean isFollow,String uid) {
        int followCount = Integer.parseInt(UserManager.getUser().getFollowCount());
        followCount = isFollow?++followCount:--followCount;
        UserManager.getUser().setFollowCount(String.valueOf(followCount));
        String action = isFollow?"add":"remove";
        Map<String,String> params = new HashMap<>();
        params.put("follow_uid", uid);
        params.put("action", action);
        requestApi(ApiRequests.followAction(params),FollowUserChangeCallback.getInstance());
    }
    void refresh(){
        page = 1;
        loadPage(page);
    }

    void loadMore(){

        // While pageCount is still -1 because page 1 has not come back yet, it always loads the
        // next page; once pageCount is known, reaching it shows the load end.
        if(pageCount!=-1 &&pageCount==page) {
            view.showLoadEnd();
        }else{
            page +=1;
            loadPage(page);
        }
    }

    private void loadPage(final int page) {
        requestApi(ApiRequests.getFollows( PAGE_SIZE,page), FollowPageCallback.create(this, page),1000);
    }

}
