package com.torsavel.hs.databinding;

import android.databinding.a.af;
import android.databinding.ab;
import android.databinding.j;
import android.databinding.k;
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

/**
 * Binding for item_rank_list with one variable, the rank item (id 53). sViewsWithIds is null, so
 * every view comes from a numbered slot and has its tag cleared.
 */
public class ItemRankListBinding extends ab {

    private static final b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private RankListItem mRankItem;
    /**
     * Bits: 1 item replaced or field 0, 2 field 38, 4 field 88, 8 field 5, 16 field 54, 32 field
     * 18, 64 field 66, 128 full refresh from e(). Starts as -1 until the constructor calls e().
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

    public ItemRankListBinding(j bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Size 9 covers slots 0 to 8, and every one of them is read below.
        Object[] bindings = a(bindingComponent, root, 9, sIncludes, sViewsWithIds);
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
        a(root);
        e();
    }

    public static ItemRankListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, k.a());
    }

    public static ItemRankListBinding inflate(LayoutInflater inflater, j bindingComponent) {
        return bind(inflater.inflate(R.layout.item_rank_list, null, false), bindingComponent);
    }

    public static ItemRankListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, k.a());
    }

    public static ItemRankListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, j bindingComponent) {
        return (ItemRankListBinding) k.a(inflater, R.layout.item_rank_list, root, attachToRoot, bindingComponent);
    }

    public static ItemRankListBinding bind(View view, j bindingComponent) {
        if ("layout/item_rank_list_0".equals(view.getTag())) {
            return new ItemRankListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ItemRankListBinding bind(View view) {
        return bind(view, k.a());
    }

    /**
     * The item is stored before bit 1 is raised, so a pass that sees the bit reads the new item.
     */
    public void setRankItem(RankListItem rankItem) {
        a(0, rankItem);
        this.mRankItem = rankItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(53);
        super.i();
    }

    public RankListItem getRankItem() {
        return this.mRankItem;
    }

    @Override
    public boolean a(int variableId, Object variable) {
        switch (variableId) {
            case 53:
                setRankItem((RankListItem) variable);
                return true;
            default:
                return false;
        }
    }

    // Sets the dirty bit that belongs to the changed property of the rank list item.
    private boolean onFieldChange(RankListItem rankItem, int fieldId) {
        // Unknown field ids return false and raise no bit.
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
            default:
                return false;
        }
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the rank item, is observed.
        switch (localFieldId) {
            case 0:
                return onFieldChange((RankListItem) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void d() {
        long dirtyFlags;
        String rankItemCover = null;
        String rankItemTitle = null;
        String rankItemEyes = null;
        // Stays 0 when the item is null, so the medal and rank text then receive rank 0.
        int rankItemRankBadge = 0;
        String rankItemAuthorNickName = null;
        String rankItemAuthorAvatarUrl = null;
        // Reading and clearing together keeps a bit raised during this pass for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RankListItem rankItem = this.mRankItem;
        // 255 covers all eight bits. For example, 193 = 128 + 64 + 1, so the rank is reread on a
        // full refresh, an item replacement or a change to field 66.
        if ((255 & dirtyFlags) != 0) {
            if (!((131 & dirtyFlags) == 0 || rankItem == null)) {
                rankItemCover = rankItem.getCoverUrl();
            }
            if (!((133 & dirtyFlags) == 0 || rankItem == null)) {
                rankItemTitle = rankItem.getTitle();
            }
            if (!((161 & dirtyFlags) == 0 || rankItem == null)) {
                rankItemEyes = rankItem.getViewCount();
            }
            if (!((193 & dirtyFlags) == 0 || rankItem == null)) {
                rankItemRankBadge = rankItem.getRank();
            }
            if (!((145 & dirtyFlags) == 0 || rankItem == null)) {
                rankItemAuthorNickName = rankItem.getAuthorNickName();
            }
            if (!((137 & dirtyFlags) == 0 || rankItem == null)) {
                rankItemAuthorAvatarUrl = rankItem.getAvatarUrl();
            }
        }
        if ((137 & dirtyFlags) != 0) {
            ImageLoader.loadCircleImageWithPlaceholders(this.ivUserAvatar, rankItemAuthorAvatarUrl, c(this.ivUserAvatar, R.drawable.ic_user_avatar_default), c(this.ivUserAvatar, R.drawable.ic_user_avatar_default));
        }
        if ((131 & dirtyFlags) != 0) {
            ImageLoader.loadRoundImageWithPlaceholders(this.ivCover, rankItemCover, c(this.ivCover, R.drawable.ic_placeholder_88_116), c(this.ivCover, R.drawable.ic_placeholder_88_116));
        }
        // The medal and the rank text both depend only on the rank, so they always update
        // together.
        if ((193 & dirtyFlags) != 0) {
            RankListItem.setMedalDrawable(this.ivRankIcon, rankItemRankBadge);
            RankListItem.setRankText(this.tvAutoTitle, rankItemRankBadge);
        }
        // The view count drives both the eye icon's visibility and the text of tvTitle.
        if ((161 & dirtyFlags) != 0) {
            RankListItem.toggleVisibilityByText(this.ivEyes, rankItemEyes);
            af.a(this.tvTitle, rankItemEyes);
        }
        // Only a full refresh reapplies the eye drawable; replacing the item or changing the view
        // count does not.
        if ((128 & dirtyFlags) != 0) {
            NightBindingAdapters.bindDrawable(this.ivEyes, "ic_big_eyes");
        }
        if ((133 & dirtyFlags) != 0) {
            af.a(this.tvSubtitle, rankItemTitle);
        }
        if ((145 & dirtyFlags) != 0) {
            af.a(this.tvAuthor, rankItemAuthorNickName);
        }
    }

    @Override
    public void e() {
        synchronized (this) {
            // Sets only bit 128. Every mask in d() includes it, so a full refresh rereads all six
            // values.
            this.mDirtyFlags = 128;
        }
        i();
    }

    @Override
    public boolean f() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
