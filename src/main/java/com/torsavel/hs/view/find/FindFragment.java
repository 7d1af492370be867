/*
 * Shows up to four discovery entries, fed from two sources: one dot-info request made when the
 * views are set up, and later heartbeat broadcasts carrying a JSON list. Both sources turn their
 * data into a FindEntry list and pass it to showEntries, which fills four fixed slots in order.
 * The receiver is registered in onAttach and unregistered in onDetach, so broadcasts reach the
 * fragment only while it is attached. The null checks on binding drop data that arrives while no
 * views exist.
 */
package com.torsavel.hs.view.find;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsFragment;
import com.torsavel.hs.databinding.FindBinding;
import com.torsavel.hs.network.ApiCallback;
import com.torsavel.hs.network.ApiClient;
import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.vo.DotInfo;
import com.torsavel.hs.utils.RouterHelper;
import com.torsavel.hs.view.service.HeartBeatService;
import com.torsavel.hs.view.widget.badge.HsBadgeLinearLayout;

import java.util.Collections;
import java.util.List;

/**
 * 发现页：四个入口（绿、黄、蓝、红），内容和红点来自心跳服务的广播，点击经 RouterHelper 跳转。
 */
public class FindFragment extends HsFragment<FindBinding, BasePresenter> {

    /**
     * 心跳数据 find_page.findList 中的一项
     */
    static class FindEntry {
        /**
         * Gson fills these by field name, so each name must match its JSON key exactly,
         * underscores included.
         */
        String title;
        String sub_title;
        String link;
        boolean have_update;
    }

    /**
     * A missing or empty extra, or a null binding, leaves the screen as it is; otherwise the extra
     * is read as a JSON array of entries.
     */
    private final BroadcastReceiver heartbeatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String json = intent.getStringExtra("FIND_BEAN_REFRESH_DATA");
            if (!TextUtils.isEmpty(json) && binding != null) {
                List<FindEntry> entries = new Gson().fromJson(json, new TypeToken<List<FindEntry>>() {}.getType());
                showEntries(entries);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Both start hidden; showEntries makes firstLayout visible once a non-empty list arrives,
        // while nothing here shows bannerView again.
        binding.bannerView.setVisibility(View.GONE);
        binding.firstLayout.setVisibility(View.GONE);
        // 心跳每 60 秒才广播一次，打开时先取一次入口
        request(ApiClient.getApiService().getDotInfo(Collections.singletonMap("ui_type", "0")), new ApiCallback<DotInfo>() {
            @Override
            public void onSuccess(DotInfo info) {
                // Without a find_page part the request changes nothing, and the slots wait for a
                // heartbeat broadcast.
                if (binding != null && info.getFind_page() != null) {
                    Gson gson = new Gson();
                    // The list is written out to JSON and read back, so whatever element type
                    // getFindList returns becomes FindEntry objects matched by field name.
                    showEntries(gson.<List<FindEntry>>fromJson(gson.toJson(info.getFind_page().getFindList()),
                            new TypeToken<List<FindEntry>>() {}.getType()));
                }
            }

            // Failure is ignored; the slots stay hidden until a broadcast brings data.
            @Override
            public void onError(ApiError error) {
            }
        });
    }

    /**
     * Entry i goes to slot i in green, yellow, blue, red order. For example, two entries show
     * green and yellow and hide blue and red, and a fifth entry is never shown. An empty list also
     * hides firstLayout, and a null list changes nothing.
     */
    void showEntries(List<FindEntry> entries) {
        if (entries == null) {
            return;
        }
        HsBadgeLinearLayout[] layouts = {binding.greenBadgeLayout, binding.yellowBadgeLayout,
                binding.blueBadgeLayout, binding.redBadgeLayout};
        TextView[] titles = {binding.greenTitleText, binding.yellowTitleText,
                binding.blueTitleText, binding.redTitleText};
        TextView[] subTitles = {binding.greenSubTitleText, binding.yellowSubTitleText,
                binding.blueSubTitleText, binding.redSubTitleText};
        binding.firstLayout.setVisibility(entries.isEmpty() ? View.GONE : View.VISIBLE);
        for (int i = 0; i < layouts.length; i++) {
            if (i >= entries.size()) {
                layouts[i].setVisibility(View.GONE);
                continue;
            }
            final FindEntry entry = entries.get(i);
            layouts[i].setVisibility(View.VISIBLE);
            titles[i].setText(entry.title);
            subTitles[i].setText(entry.sub_title);
            // Both branches are needed because the same slot views are filled again on every
            // refresh, so a badge from earlier data must be cleared.
            if (entry.have_update) {
                layouts[i].showCirclePointBadge();
            } else {
                layouts[i].hiddenBadge();
            }
            // A click hides the badge at once and then routes; the next data with have_update true
            // shows it again. Each listener captures its own entry, so a refresh replaces it with
            // one for the new link.
            layouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HsBadgeLinearLayout) v).hiddenBadge();
                    RouterHelper.routeUri(getActivity(), entry.link, null);
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration goes through HeartBeatService's helper with the attach context.
        HeartBeatService.registerHeartbeatReceiver(context, heartbeatReceiver);
    }

    @Override
    public void onDetach() {
        // Paired with the registration in onAttach, so the receiver outlives view teardown but not
        // detach.
        getActivity().unregisterReceiver(heartbeatReceiver);
        super.onDetach();
    }
}
