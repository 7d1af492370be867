/*
 * Shows banner images, one per BannerInfo, each as a full-width, center-cropped image view with a
 * height ratio of 0.5. setData stores the banner list and setTabCate stores the channel. Both are
 * read later: the list during getView, and the channel only when a banner is clicked. A click
 * sends a stats event, then passes the banner link to UriRouter.
 */
package com.torsavel.hs.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torsavel.hs.network.parser.BannerInfo;
import com.torsavel.hs.network.parser.TabList;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.widget.DynamicHeightImageView;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.UriRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewflowAdapter extends BaseAdapter {
    Context mContext;
    TabList.TabCate tabCate;

    public void setTabCate(TabList.TabCate tabCate) {
        this.tabCate = tabCate;
    }

    public ViewflowAdapter(Context context) {
        super();
        this.mContext = context;
    }

    private List<BannerInfo> mBannerList;

    public void setData(List<BannerInfo> bannerList) {
        this.mBannerList = bannerList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested before setData.
        return null != mBannerList ? mBannerList.size() : 0;
    }

    @Override
    public Object getItem(int paramInt) {
        return paramInt;
    }

    @Override
    public long getItemId(int paramInt) {
        return paramInt;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup paramViewGroup) {
        // getView only runs for positions below a nonzero count, so mBannerList is non-null at
        // this point.
        final BannerInfo info = mBannerList.get(position);
        DynamicHeightImageView heightImageView = null;
        // Views are built in code rather than inflated; a recycled view can be cast back because
        // this adapter only ever creates DynamicHeightImageView rows.
        if (null == convertView) {
            heightImageView =  new DynamicHeightImageView(mContext);
            heightImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            heightImageView.setHeightRatio(0.5);
            heightImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView = heightImageView;
         } else {
            heightImageView = (DynamicHeightImageView)convertView;
        }  
        // ImageLoader gets one loading placeholder and two error drawables and decides which error
        // drawable to show.
        ImageLoader.loadImageWithFallback(mContext, heightImageView, info.image, ModeManager.drawable_img_holder_banner_loading, ModeManager.drawable_img_holder_banner_erro,ModeManager.drawable_img_holder_banner_erro_mobile);
        // The listener is replaced on every bind, so a recycled view reports the position and info
        // of the banner it now shows, which the listener captures as finals.
        heightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<String, String>();
                // tabCate is only read at click time, so setTabCate must have been called before
                // any banner is clicked, or this dereference throws.
                params.put("chanel",tabCate.tabs_name);
                params.put("link",info.link);
                Event event = new Event("CUSTOM_EVENT_Banner_CLK_ESS", position, info.link, tabCate.id);
                PushHelper.trackEventWithStats(mContext, "BannerEssClk", params, event);
                // The router gets a 1-based slot while the stats event gets the raw position: the
                // first banner is 0 in the Event and 1 here.
                UriRouter.handleUri(mContext, info.link, "choice", "banner", position + 1, tabCate.id,false,false);
            }
        });
        return convertView;
    }
}
