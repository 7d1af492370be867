/*
 * Binds the item_rank_layout to an observed RankItem that feeds seven views: three image views and
 * four text views. setRankItem() registers the item and sets bit 1, and each property change the
 * item reports sets one other bit through onFieldChange(). executeBindings() then snapshots and
 * clears the bits, calls only the getters whose masks are set, and writes each result to its view
 * under the same mask. Values are not paired by index: rankText1 shows getName(), rankImage1 the
 * second cover, rankImage2 the first, rankImage3 the third, rankText2 the second title, rankText3
 * the first title and rankSecondLayout the third title.
 */
package com.torsavel.hs.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.view.home.rank.RankItem;

public class ItemRankLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Six ids fill slots 8 to 13; slots 1 to 7 hold the bound views and slot 0 the root, giving
     * the 14 slots passed to mapBindings().
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_title_layout, 8);
        sViewsWithIds.put(R.id.ll_rank_second_layout, 9);
        sViewsWithIds.put(R.id.rl_rank_second_layout, 10);
        sViewsWithIds.put(R.id.rl_rank_second_image_layout, 11);
        sViewsWithIds.put(R.id.rl_rank_first_image_layout, 12);
        sViewsWithIds.put(R.id.rl_rank_third_image_layout, 13);
    }

    public final LinearLayout llRankSecondLayout;
    /**
     * May be null; a pass then writes null to every bound text view and passes null to ImageLoader
     * for every image.
     */
    private RankItem mRankItem;
    /**
     * Bits: 1 item replaced or field 0, 2 field 88, 4 field 68, 8 field 71, 16 field 67, 32 field
     * 70, 64 field 69, 128 field 72, 256 full refresh from invalidateAll(). Starts as -1, with all bits set,
     * until the constructor calls invalidateAll().
     */
    private long mDirtyFlags = -1;
    private final ImageView rankImage1;
    private final ImageView rankImage2;
    private final ImageView rankImage3;
    public final RelativeLayout rankFirstImageLayout;
    public final RelativeLayout rankSecondImageLayout;
    /**
     * A TextView despite the name; executeBindings() sets it to getTitleThird().
     */
    private final TextView rankSecondLayout;
    public final RelativeLayout rankSecondLayout2;
    private final TextView rankText1;
    private final TextView rankText2;
    private final TextView rankText3;
    public final RelativeLayout rankThirdImageLayout;
    public final RelativeLayout rootLayout;
    public final RelativeLayout titleLayout;

    public ItemRankLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object, in local slot 0, for the RankItem given to setRankItem().
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.llRankSecondLayout = (LinearLayout) bindings[9];
        this.rankText1 = (TextView) bindings[1];
        this.rankText1.setTag(null);
        this.rankImage1 = (ImageView) bindings[2];
        this.rankImage1.setTag(null);
        this.rankText2 = (TextView) bindings[3];
        this.rankText2.setTag(null);
        this.rankImage2 = (ImageView) bindings[4];
        this.rankImage2.setTag(null);
        this.rankText3 = (TextView) bindings[5];
        this.rankText3.setTag(null);
        this.rankImage3 = (ImageView) bindings[6];
        this.rankImage3.setTag(null);
        this.rankSecondLayout = (TextView) bindings[7];
        this.rankSecondLayout.setTag(null);
        this.rankFirstImageLayout = (RelativeLayout) bindings[12];
        this.rankSecondImageLayout = (RelativeLayout) bindings[11];
        this.rankSecondLayout2 = (RelativeLayout) bindings[10];
        this.rankThirdImageLayout = (RelativeLayout) bindings[13];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleLayout = (RelativeLayout) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public static ItemRankLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRankLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rank_layout, null, false), bindingComponent);
    }

    public static ItemRankLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRankLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemRankLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_rank_layout, root, attachToRoot, bindingComponent);
    }

    public static ItemRankLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRankLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_rank_layout_0".equals(view.getTag())) {
            return new ItemRankLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setRankItem(RankItem rankItem) {
        // Moves the change listener from the previous item to this one, so a replaced item no
        // longer dirties this binding; with null only the old listener is removed.
        updateRegistration(0, rankItem);
        this.mRankItem = rankItem;
        synchronized (this) {
            // Bit 1 is part of every read mask, so a new item rereads all seven values in the next
            // pass.
            this.mDirtyFlags |= 1;
        }
        // Must match the id accepted by setVariable(int, Object) below.
        notifyPropertyChanged(53);
        // Only schedules the pass; no getter runs here.
        super.requestRebind();
    }

    public RankItem getRankItem() {
        return this.mRankItem;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 53:
                // A value of another type throws ClassCastException here instead of returning
                // false.
                setRankItem((RankItem) variable);
                return true;
            default:
                return false;
        }
    }

    // Sets the dirty bit that belongs to the changed property of the rank item.
    private boolean onFieldChange(RankItem rankItem, int fieldId) {
        // Returning true asks for a rebind. Example: field 88 sets bit 2; executeBindings() then
        // matches only mask 259 (256 + 2 + 1), so getName() is the one getter called and rankText1
        // the one view written.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 67:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            case 68:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case 69:
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            case 70:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            case 71:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case 72:
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            case 88:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            // Other properties of the item set no bit and cause no rebind.
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered object, so other slots report no change.
        switch (localFieldId) {
            case 0:
                return onFieldChange((RankItem) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Each local stays null unless its mask is set and the item is non-null, so a null item
        // writes null to every view its masks reach.
        String rankItemTitleFirst = null;
        String rankItemCoverSecond = null;
        String rankItemTitle = null;
        String rankItemCoverFirst = null;
        String rankItemTitleThird = null;
        String rankItemTitleSecond = null;
        String rankItemCoverThird = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RankItem rankItem = this.mRankItem;
        // 511 is all nine bits. Each inner mask is 256 + 1 + one property bit; for example 289 =
        // 256 + 32 + 1 matches a full refresh, a new item or field 70, and re-reads
        // getTitleFirst().
        if ((511 & dirtyFlags) != 0) {
            if ((289 & dirtyFlags) != 0) {
                if (rankItem != null) {
                    rankItemTitleFirst = rankItem.getTitleFirst();
                }
            }
            if ((261 & dirtyFlags) != 0) {
                if (rankItem != null) {
                    rankItemCoverSecond = rankItem.getCoverSecond();
                }
            }
            if ((259 & dirtyFlags) != 0) {
                if (rankItem != null) {
                    rankItemTitle = rankItem.getName();
                }
            }
            if ((273 & dirtyFlags) != 0) {
                if (rankItem != null) {
                    rankItemCoverFirst = rankItem.getCoverFirst();
                }
            }
            // 385 = 256 + 128 + 1: bit 128 comes from field 72, which re-reads the third title.
            if ((385 & dirtyFlags) != 0) {
                if (rankItem != null) {
                    rankItemTitleThird = rankItem.getTitleThird();
                }
            }
            if ((265 & dirtyFlags) != 0) {
                if (rankItem != null) {
                    rankItemTitleSecond = rankItem.getTitleSecond();
                }
            }
            if ((321 & dirtyFlags) != 0) {
                if (rankItem != null) {
                    rankItemCoverThird = rankItem.getCoverThird();
                }
            }
        }
        // Writes reuse the read masks, so a view is written only in a pass where its value was
        // re-read; the other views keep what they show.
        if ((259 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.rankText1, rankItemTitle);
        }
        if ((261 & dirtyFlags) != 0) {
            // Both placeholder arguments get the same drawable; rankImage1 and rankImage3 use
            // ic_placeholder_88_116 and rankImage2 uses ic_placeholder_99_131.
            ImageLoader.loadRoundImageWithPlaceholders(this.rankImage1, rankItemCoverSecond, getDrawableFromResource(this.rankImage1, R.drawable.ic_placeholder_88_116), getDrawableFromResource(this.rankImage1, R.drawable.ic_placeholder_88_116));
        }
        if ((265 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.rankText2, rankItemTitleSecond);
        }
        if ((273 & dirtyFlags) != 0) {
            ImageLoader.loadRoundImageWithPlaceholders(this.rankImage2, rankItemCoverFirst, getDrawableFromResource(this.rankImage2, R.drawable.ic_placeholder_99_131), getDrawableFromResource(this.rankImage2, R.drawable.ic_placeholder_99_131));
        }
        if ((289 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.rankText3, rankItemTitleFirst);
        }
        if ((321 & dirtyFlags) != 0) {
            ImageLoader.loadRoundImageWithPlaceholders(this.rankImage3, rankItemCoverThird, getDrawableFromResource(this.rankImage3, R.drawable.ic_placeholder_88_116), getDrawableFromResource(this.rankImage3, R.drawable.ic_placeholder_88_116));
        }
        if ((385 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.rankSecondLayout, rankItemTitleThird);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 256. Every mask in executeBindings() includes it, so a full refresh rereads all
            // seven values.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero from construction, and after any setter, property change or
            // invalidateAll(), until the next pass clears it.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
