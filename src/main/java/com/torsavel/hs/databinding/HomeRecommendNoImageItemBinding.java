/*
 * Binds one RecommendItem onto the item_home_recommend_common_noimage layout. setItem, or
 * setVariable with id 53, stores the item, registers for its property changes and raises bit 1,
 * and onFieldChange turns each later property change into its own bit of mDirtyFlags.
 * executeBindings snapshots and clears the flags under the lock, reads from the item only the
 * values whose masks match, and pushes them into text, image, heart and visibility setters. Bit
 * 2048, raised only by invalidateAll, is in every mask and alone gates the applySkin calls.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.home.recommend.RecommendItem;

public class HomeRecommendNoImageItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray VIEW_IDS;

    static {
        sIncludes = null;
        VIEW_IDS = new SparseIntArray();
        // Slots 13 and 14 come from these ids and keep their tags; slots 0 to 12 are the views
        // whose tags the constructor clears.
        VIEW_IDS.put(R.id.ll_root_layout, 13);
        VIEW_IDS.put(R.id.rl_center_content_layout, 14);
    }

    public final ImageView bookIcon;
    public final ImageView avatarImage;
    public final ImageView expandIcon;
    public final LinearLayout bottomLayout;
    public final LinearLayout rootLayout;
    /**
     * Slot 0, the root of the layout; kept private, unlike the other views.
     */
    private final FrameLayout contentLayout;
    public final TextView titleText;
    public final RelativeLayout centerLayout;
    public final TextView descriptionText;
    public final TextView albumTitleText;
    public final ImageView heartIcon;
    public final TextView likeCountText;
    public final ImageView eyesIcon;
    public final TextView coverText;
    public final TextView subtitleText;
    /**
     * Bits 1 to 1024 are per-property flags, bit 1 meaning the whole item changed, and 2048 is the
     * full-rebind flag; after construction only those twelve bits are ever stored here.
     */
    private long mDirtyFlags;
    private RecommendItem item;

    /**
     * Registration comes first so change callbacks for the new item arrive under local field 0;
     * then bit 1, which every item mask shares, makes the next pass re-read every value while
     * skipping the applySkin calls that only 2048 gates. 53 is the same id setVariable routes
     * here.
     */
    public void setItem(RecommendItem Item) {
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    public HomeRecommendNoImageItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields; the item registered by setItem is the only
        // one.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Asks for 15 slots, indices 0 to 14, matching the highest VIEW_IDS slot.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, VIEW_IDS);
        this.bookIcon = (ImageView) bindings[11];
        this.bookIcon.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.expandIcon = (ImageView) bindings[7];
        this.expandIcon.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[10];
        this.bottomLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[13];
        this.contentLayout = (FrameLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.titleText = (TextView) bindings[12];
        this.titleText.setTag(null);
        this.centerLayout = (RelativeLayout) bindings[14];
        this.descriptionText = (TextView) bindings[9];
        this.descriptionText.setTag(null);
        this.albumTitleText = (TextView) bindings[8];
        this.albumTitleText.setTag(null);
        this.heartIcon = (ImageView) bindings[3];
        this.heartIcon.setTag(null);
        this.likeCountText = (TextView) bindings[4];
        this.likeCountText.setTag(null);
        this.eyesIcon = (ImageView) bindings[5];
        this.eyesIcon.setTag(null);
        this.coverText = (TextView) bindings[6];
        this.coverText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with 2048, so the first pass runs every branch, the applySkin
        // calls included.
        invalidateAll();
    }

    public static HomeRecommendNoImageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HomeRecommendNoImageItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then applies the tag check in bind.
        return bind(inflater.inflate(R.layout.item_home_recommend_common_noimage, null, false), bindingComponent);
    }

    public static HomeRecommendNoImageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HomeRecommendNoImageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HomeRecommendNoImageItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_home_recommend_common_noimage, root, attachToRoot, bindingComponent);
    }

    public static HomeRecommendNoImageItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, ends in a RuntimeException naming it.
        if ("layout/item_home_recommend_common_noimage_0".equals(view.getTag())) {
            return new HomeRecommendNoImageItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    // Maps each bindable property id of the item to its dirty-flag bit.
    private boolean onItemChanged(RecommendItem Item, int fieldId) {
        // Returning true makes the base class schedule a rebind; any other id returns false and
        // leaves the flags as they are. Id to bit to view: 0→1 everything, 2→1024 title text, 4→2
        // avatar, 44→64 expand icon, 47→8 heart, 48→16 like count, 75→32 cover text, 77→512 book
        // icon and title visibility, 85→256 description, 88→128 album title, 91→4 subtitle.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 2:
                synchronized (this) {
                    this.mDirtyFlags |= 1024;
                }
                return true;
            case 4:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case 44:
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            case 47:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case 48:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            case 75:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            case 77:
                synchronized (this) {
                    this.mDirtyFlags |= 512;
                }
                return true;
            case 85:
                synchronized (this) {
                    this.mDirtyFlags |= 256;
                }
                return true;
            case 88:
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            case 91:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    public static HomeRecommendNoImageItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object o) {
        // Only id 53 is accepted; an object of another type fails the cast with
        // ClassCastException.
        switch (variableId) {
            case 53:
                setItem((RecommendItem) o);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the item registered by setItem, the only observed slot.
        switch (localFieldId) {
            case 0:
                return onItemChanged((RecommendItem) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String itemTitle = null;
        String itemDescription = null;
        String itemAlbumTitle = null;
        String itemLikeCount = null;
        int commentsVisible = 0;
        int expandIconVisible = 0;
        String itemSubtitle = null;
        String itemAvatarUrl = null;
        boolean itemIsLiked = false;
        String itemCover = null;
        // Snapshot and clear in one locked step, so flags raised while this pass runs stay set for
        // the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RecommendItem item = this.item;
        // 4095 is bits 0 to 11, so this holds whenever any flag is set. Each inner mask is 2048 +
        // 1 + one property bit: 2065 = 2048 + 16 + 1 for the like count, so a change to property
        // 48, which sets only 16, reads and writes nothing but the like count.
        if ((dirtyFlags & 4095) != 0) {
            // Without an item each value keeps the null or false default declared above, and that
            // default is what reaches the view.
            if ((dirtyFlags & 3073) != 0 && item != null) {
                itemTitle = item.getResourceId();
            }
            if ((dirtyFlags & 2053) != 0 && item != null) {
                itemSubtitle = item.getSubtitle();
            }
            if ((dirtyFlags & 2051) != 0 && item != null) {
                itemAvatarUrl = item.getTitle();
            }
            if ((dirtyFlags & 2065) != 0 && item != null) {
                itemLikeCount = item.getLikeCount();
            }
            if ((dirtyFlags & 2177) != 0 && item != null) {
                itemAlbumTitle = item.getAlbumTitle();
            }
            if ((dirtyFlags & 2305) != 0 && item != null) {
                itemDescription = item.getDescription();
            }
            if ((dirtyFlags & 2081) != 0 && item != null) {
                itemCover = item.getCover();
            }
            if ((dirtyFlags & 2561) != 0) {
                // A missing item counts as having no comments.
                boolean itemHasComments = item != null ? item.hasComments() : false;
                if ((dirtyFlags & 2561) != 0) {
                    if (itemHasComments) {
                        dirtyFlags |= 32768;
                    } else {
                        dirtyFlags |= 16384;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so without comments the book icon and
                // title text are removed from the layout.
                commentsVisible = itemHasComments ? 0 : 8;
            }
            if ((dirtyFlags & 2057) != 0 && item != null) {
                itemIsLiked = item.isLiked();
            }
            if ((dirtyFlags & 2113) != 0) {
                boolean itemExpanded = item != null ? item.isFavored() : false;
                if ((dirtyFlags & 2113) != 0) {
                    if (itemExpanded) {
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 4096;
                    }
                }
                // 4 is View.INVISIBLE: when isFavored is false, or there is no item, the expand
                // icon keeps its space but is not drawn.
                expandIconVisible = itemExpanded ? 0 : 4;
            }
        }
        // Gated by 2048 alone, so skins are applied only after construction and after each
        // invalidateAll, never on setItem or property changes.
        if ((dirtyFlags & 2048) != 0) {
            NightBindingAdapters.applySkin(this.bookIcon, "ic_post_item_book");
            NightBindingAdapters.applySkin(this.bottomLayout, "ic_recommend_post_bottom");
            NightBindingAdapters.applySkin(this.titleText, "title_text");
            NightBindingAdapters.applySkin(this.eyesIcon, "ic_big_eyes");
        }
        if ((dirtyFlags & 2561) != 0) {
            // The title text's visibility follows bit 512 while its text follows bit 1024, so
            // either can change without the other.
            this.bookIcon.setVisibility(commentsVisible);
            this.titleText.setVisibility(commentsVisible);
        }
        if ((dirtyFlags & 2051) != 0) {
            // The value from getTitle is passed as the image source, with the default avatar
            // drawable given as both trailing arguments; with no item that source is null.
            ImageLoader.loadImage(this.avatarImage, itemAvatarUrl, getDrawableFromResource(this.avatarImage, R.drawable.ic_user_avatar_default), getDrawableFromResource(this.avatarImage, R.drawable.ic_user_avatar_default));
        }
        if ((dirtyFlags & 2113) != 0) {
            this.expandIcon.setVisibility(expandIconVisible);
        }
        if ((dirtyFlags & 3073) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        if ((dirtyFlags & 2305) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, itemDescription);
        }
        if ((dirtyFlags & 2177) != 0) {
            TextViewBindingAdapter.setText(this.albumTitleText, itemAlbumTitle);
        }
        if ((dirtyFlags & 2057) != 0) {
            // With no item the heart is set from false.
            RecommendItem.setHeartState(this.heartIcon, itemIsLiked);
        }
        if ((dirtyFlags & 2065) != 0) {
            TextViewBindingAdapter.setText(this.likeCountText, itemLikeCount);
        }
        if ((dirtyFlags & 2081) != 0) {
            TextViewBindingAdapter.setText(this.coverText, itemCover);
        }
        if ((dirtyFlags & 2053) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2048 is the one bit contained in every mask that executeBindings tests.
            this.mDirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any bit is set: from construction until the first pass, and after any
        // setItem, property change or invalidateAll.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns whatever setItem last stored, null until then.
     */
    public RecommendItem getItem() {
        return this.item;
    }
}
