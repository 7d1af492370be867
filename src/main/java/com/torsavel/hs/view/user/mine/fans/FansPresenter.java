/*
 * Drives the fans list. refresh and loadMore request pages of PAGE_SIZE rows, and FansPageCallback
 * routes each response to onPageResult, which takes the page count from page 1 and hands the
 * converted items to the view. updateFollow changes the user's local follow count and then sends
 * the follow action. page stays -1 until refresh sets it to 1, and pageCount stays -1 until page 1
 * arrives.
 */
package com.torsavel.hs.view.user.mine.fans;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.network.ApiRequests;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.network.vo.MineFansBean;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FansPresenter extends ApiPresenter<FansContract.FansView> {

    private static final int PAGE_SIZE = 10;

    int page = -1;
    int pageCount = -1;


    FansPresenter(FansContract.FansView view) {
        super(view);
    }

    /**
     * Copies each row into a MineFansItem; a null or empty description becomes "" so the binding
     * gets a string.
     */
    private List<MineFansItem> toItems(MineFansBean bean){
        List<MineFansItem> items = new ArrayList<>();

        for (MineFansBean.MineFansInfo info : bean.getRows()) {
            MineFansItem item = new MineFansItem();
            item.setUid(info.getUid());
            item.setNickName(info.getNickName());
            item.setDescription(TextUtils.isEmpty(info.getDescription())?"":info.getDescription());
            item.setAvatar(info.getAvatar());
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

    static void onPageResult(FansPresenter presenter, int page, MineFansBean bean) {
        // Only page 1's response sets pageCount; later pages leave it unchanged.
        if(page==1) {
            presenter.setPageCount(String.valueOf(bean.getCount()));
        }
        // Page 1 is reported to the view as a refresh, and every later page as more data.
        presenter.view.showData(page==1,presenter.toItems(bean));
    }

    private void setPageCount(String count) {
        pageCount = AndroidUtils.divideRoundUp(PAGE_SIZE, Integer.parseInt(count));
    }

    void updateFollow(String uid, Boolean isFollow) {
        // The count is stored on the user as a string, so it is parsed, changed by one and written
        // back before the request is sent; for example "12" becomes "13" on follow and "11" on
        // unfollow.
        int followCount = Integer.parseInt(UserManager.getUser().getFollowCount());
        followCount = isFollow?++followCount:--followCount;
        UserManager.getUser().setFollowCount(String.valueOf(followCount));
        String action = isFollow?"add":"remove";
        Map<String,String> params = new HashMap<>();
        params.put("follow_uid", uid);
        params.put("action", action);
        requestApi(ApiRequests.followAction(params),FansUserChangeCallback.getInstance());
    }
    void refresh(){
        page = 1;
        loadPage(page);
    }

    void loadMore(){

        // Shows the load end once page reaches pageCount or the total was zero; before the first
        // refresh it never shows a load end.
        if(page!=-1 &&(page==pageCount || pageCount==0)) {
            view.showLoadEnd();
        }else{
            page +=1;
            loadPage(page);
        }
    }

    private void loadPage(final int page) {
        requestApi(ApiRequests.getFans( PAGE_SIZE,page), FansPageCallback.create(this, page),1000);
    }

}
