/*
 * Displays a three-column grid of skins and opens a preview screen for the tapped one.
 * SkinPresenter loads the items and hands them to showSkins, which copies them into the adapter's
 * backing list. A tap looks up the matching SkinBean.Skin at the same position in the presenter.
 * When the preview returns, the selected item is marked again from the stored skin name.
 */
package com.torsavel.hs.view.user.skin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.ActivitySkinBinding;
import com.torsavel.hs.databinding.ItemChangeSkinBinding;
import com.torsavel.hs.network.vo.SkinBean;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.utils.PreferenceUtils;
import com.torsavel.hs.utils.image.NightModeManager;
import com.torsavel.lib.view.ItemViewHolder;
import com.torsavel.lib.view.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SkinActivity extends HsActivity implements View.OnClickListener, SkinContract.SkinView {

    private RecyclerViewAdapter<SkinItem> adapter = null;
    /**
     * The adapter is built over this exact list instance, so the list is cleared and refilled in
     * place rather than replaced.
     */
    private List<SkinItem> skins = new ArrayList<>();

    @Override
    public void showSkins(List<SkinItem> skins) {
        // A null list is ignored and leaves the exception view on screen.
        if (skins != null) {
            this.skins.clear();
            this.skins.addAll(skins);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            removeExceptionView();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skin;
    }

    @Override
    protected int getExceptionContainerId() {
        return R.id.rl_exception_layout;
    }

    @Override
    public void onAction() {
        dismissLoading();
        NightModeManager.getInstance().clearNight(((ActivitySkinBinding) binding).titleLayout);
    }


    /**
     * A subclass can override this, but createPresenter and the casts in onCreate and bindItem
     * expect a SkinPresenter.
     */
    protected SkinPresenter newPresenter() {
        return new SkinPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request code. Selection is recomputed from the stored skin name, falling
        // back to default. Each setSelected sends a property change, so bound rows update without
        // notifying the adapter.
        for (SkinItem skin : skins) {
            if (PreferenceUtils.getInstance().getString("PREFERENCE_KEY_SKIN_NAME", "default").equals(skin.getPackageName())) {
                skin.setSelected(true);
            } else {
                skin.setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_back_layout:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The exception view is shown before loading starts and is removed by showSkins once items
        // arrive.
        getExceptionView().show(this.getSupportFragmentManager(), getExceptionContainerId(), 4);
        initRecyclerView();
        ((SkinPresenter) presenter).load();
    }

    private void initRecyclerView() {
        ((ActivitySkinBinding) binding).recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ((ActivitySkinBinding) binding).recyclerView.setAdapter(adapter = new RecyclerViewAdapter<SkinItem>(this, skins) {

            @Override
            public int getLayoutId(int position) {
                return R.layout.item_change_skin;
            }

            @Override
            public void bindItem(ItemViewHolder holder, int position, SkinItem skin) {
                ItemChangeSkinBinding binding = (ItemChangeSkinBinding) holder.getBinding();
                binding.setSkinItem(skin);
                binding.executePendingBindings();
                binding.rootLayout.setOnClickListener(v -> {
                    if (AndroidUtils.isRapidClick()) return;
                    Bundle bundle = new Bundle();
                    // The position captured at bind time indexes the presenter's remoteSkins,
                    // which holds the same entries in the same order as the list shown here.
                    SkinBean.Skin craftSkin = ((SkinPresenter) presenter).getSkin(position);
                    bundle.putSerializable("SKIN_JUMP_SKIN_PREVIEW_ACTIVITY_PARAMS", craftSkin);
                    // Request code 666 leads back to onActivityResult, which refreshes the
                    // selection after the preview may have changed the stored skin.
                    IntentUtils.startActivityForResult(SkinActivity.this, SkinPreviewActivity.class, bundle, 666);
                });
            }
        });
        ((ActivitySkinBinding) binding).backRipple.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        skins.clear();
    }
}
