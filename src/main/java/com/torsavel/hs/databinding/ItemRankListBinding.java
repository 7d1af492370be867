/*
 * Binds the item_rank_list layout to an observed RankListItem that feeds eight views.
 * setRankItem() registers the item and sets bit 1, and each of six properties the item reports
 * sets one more bit through onFieldChange(). executeBindings() snapshots and clears the bits,
 * calls only the getters whose masks are set, and writes the results. The avatar and cover go
 * through ImageLoader, the rank through RankListItem's static setMedalDrawable and setRankText
 * helpers, and the click amount, title and nickname are set as text. The eyes drawable is set by
 * resource name only on a full refresh.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.home.rank.list.RankListItem;
import com.torsavel.lib.view.AutoFitTextView;

public class ItemRankListBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null here means every view is located through its binding tag, none by id alone.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * May be null; a pass then passes null for the texts and images and rank 0 to both rank
     * helpers.
     */
    private RankListItem mRankItem;
    /**
     * Bits: 1 item replaced or field 0, 2 field 38, 4 field 88, 8 field 5, 16 field 54, 32 field
     * 18, 64 field 66, 128 full refresh from invalidateAll(). Starts as -1 until the constructor calls invalidateAll().
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public final ImageView ivCover;
    public final ImageView ivUserAvatar;
    public final ImageView ivRankIcon;
    private final ImageView ivEyes;
    private final AutoFitTextView tvAutoTitle;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvAuthor;

    public ItemRankListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Nine slots: the root at 0 and eight bound views at 1 to 8, and the constructor clears
        // the tag of each of them below.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivUserAvatar = (ImageView) bindings[3];
        this.ivUserAvatar.setTag(null);
        this.ivCover = (ImageView) bindings[1];
        this.ivCover.setTag(null);
        this.ivRankIcon = (ImageView) bindings[7];
        this.ivRankIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivEyes = (ImageView) bindings[5];
        this.ivEyes.setTag(null);
        this.tvAutoTitle = (AutoFitTextView) bindings[8];
        this.tvAutoTitle.setTag(null);
        this.tvTitle = (TextView) bindings[6];
        this.tvTitle.setTag(null);
        this.tvSubtitle = (TextView) bindings[2];
        this.tvSubtitle.setTag(null);
        this.tvAuthor = (TextView) bindings[4];
        this.tvAuthor.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemRankListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRankListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rank_list, null, false), bindingComponent);
    }

    public static ItemRankListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRankListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemRankListBinding) DataBindingUtil.inflate(inflater, R.layout.item_rank_list, root, attachToRoot, bindingComponent);
    }

    public static ItemRankListBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_rank_list_0".equals(view.getTag())) {
            return new ItemRankListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ItemRankListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public void setRankItem(RankListItem rankItem) {
        // Moves the change listener from the previous item to this one; with null only the old
        // listener is removed.
        updateRegistration(0, rankItem);
        this.mRankItem = rankItem;
        synchronized (this) {
            // Bit 1 is in every read mask, so a new item rereads all six values.
            this.mDirtyFlags |= 1;
        }
        // The id 53 has to equal the case in setVariable().
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    public RankListItem getRankItem() {
        return this.mRankItem;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 53:
                // A value of another type throws ClassCastException instead of returning false.
                setRankItem((RankListItem) variable);
                return true;
            default:
                return false;
        }
    }

    // Sets the dirty bit that belongs to the changed property of the rank list item.
    private boolean onFieldChange(RankListItem rankItem, int fieldId) {
        // Returning true asks for a rebind. Example: field 66 sets bit 64, and only mask 193 (128
        // + 64 + 1) matches, so getRank() is re-read and both rank helpers run again.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 5:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case 18:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            case 38:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case 54:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            case 66:
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            case 88:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            // Any other property sets no bit and causes no rebind.
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFieldChange((RankListItem) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String rankItemCover = null;
        String rankItemTitle = null;
        String rankItemEyes = null;
        // 0 is the rank handed to both helpers when the item is null.
        int rankItemRankBadge = 0;
        String rankItemAuthorNickName = null;
        String rankItemAuthorAvatarUrl = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RankListItem rankItem = this.mRankItem;
        // 255 is all eight bits. Each inner test skips the getter when its mask is clear or the
        // item is null; 131 = 128 + 2 + 1 means a full refresh, a new item or field 38 re-reads
        // the cover.
        if ((255 & dirtyFlags) != 0) {
            if (!((131 & dirtyFlags) == 0 || rankItem == null)) {
                rankItemCover = rankItem.getBookCover();
            }
            if (!((133 & dirtyFlags) == 0 || rankItem == null)) {
                rankItemTitle = rankItem.getTitle();
            }
            if (!((161 & dirtyFlags) == 0 || rankItem == null)) {
                rankItemEyes = rankItem.getClickAmount();
            }
            if (!((193 & dirtyFlags) == 0 || rankItem == null)) {
                rankItemRankBadge = rankItem.getRank();
            }
            if (!((145 & dirtyFlags) == 0 || rankItem == null)) {
                rankItemAuthorNickName = rankItem.getNickname();
            }
            if (!((137 & dirtyFlags) == 0 || rankItem == null)) {
                rankItemAuthorAvatarUrl = rankItem.getAvatar();
            }
        }
        if ((137 & dirtyFlags) != 0) {
            // The avatar goes through loadCircleImageWithPlaceholders and the cover through
            // loadRoundImageWithPlaceholders; each call passes one drawable for both placeholder
            // arguments.
            ImageLoader.loadCircleImageWithPlaceholders(this.ivUserAvatar, rankItemAuthorAvatarUrl, getDrawableFromResource(this.ivUserAvatar, R.drawable.ic_user_avatar_default), getDrawableFromResource(this.ivUserAvatar, R.drawable.ic_user_avatar_default));
        }
        if ((131 & dirtyFlags) != 0) {
            ImageLoader.loadRoundImageWithPlaceholders(this.ivCover, rankItemCover, getDrawableFromResource(this.ivCover, R.drawable.ic_placeholder_88_116), getDrawableFromResource(this.ivCover, R.drawable.ic_placeholder_88_116));
        }
        if ((193 & dirtyFlags) != 0) {
            // The single int from getRank() goes to setMedalDrawable with ivRankIcon and to
            // setRankText with the AutoFitTextView.
            RankListItem.setMedalDrawable(this.ivRankIcon, rankItemRankBadge);
            RankListItem.setRankText(this.tvAutoTitle, rankItemRankBadge);
        }
        if ((161 & dirtyFlags) != 0) {
            // The same click-amount string is passed to toggleVisibilityByText with ivEyes and
            // becomes tvTitle's text, so the two change together under mask 161.
            RankListItem.toggleVisibilityByText(this.ivEyes, rankItemEyes);
            TextViewBindingAdapter.setText(this.tvTitle, rankItemEyes);
        }
        // Mask 128 alone: the eyes drawable is reapplied only on a full refresh, not when the item
        // or a field changes.
        if ((128 & dirtyFlags) != 0) {
            NightBindingAdapters.bindDrawable(this.ivEyes, "ic_big_eyes");
        }
        if ((133 & dirtyFlags) != 0) {
            // tvSubtitle shows getTitle(), and tvAuthor below shows the nickname, under masks 133
            // and 145.
            TextViewBindingAdapter.setText(this.tvSubtitle, rankItemTitle);
        }
        if ((145 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvAuthor, rankItemAuthorNickName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 128. Every mask in executeBindings() includes it, so a full refresh rereads all six
            // values.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, and after any setter, property change or invalidateAll(),
            // until the next pass clears the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
