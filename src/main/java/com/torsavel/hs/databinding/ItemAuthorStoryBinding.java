/*
 * Binds a NovelViewModel to a story cell: its image URL is loaded into the cover with rounded
 * corners through ImageLoader, and its title fills a text view. setStory, and field changes on the
 * observed story, set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock and updates only the views whose mask matches. Instances come from the
 * inflate overloads or bind, which requires a root tagged for item_author_story.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.view.author.NovelViewModel;

public class ItemAuthorStoryBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 3 and 4 to the frame and mask views, which have ids but no bound values.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_img, 3);
        sViewsWithIds.put(R.id.v_mask, 4);
    }

    /**
     * Bit 0x1 is the story reference, 0x2 is field 38, 0x4 is field 88, and 0x8 is the full
     * refresh from invalidateAll. All bits are set until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private NovelViewModel story;
    public final FrameLayout flLayout;
    public final ImageView cover;
    public final RelativeLayout rootLayout;
    public final TextView titleView;
    public final View maskView;

    public ItemAuthorStoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are five slots: the root, cover and title from tags at 0 to 2, then the two
        // id-only views at 3 and 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.flLayout = (FrameLayout) bindings[3];
        this.cover = (ImageView) bindings[1];
        this.cover.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.maskView = (View) bindings[4];
        setRootTag(root);
        // Sets 0x8 so the first pass writes both the cover and the title.
        invalidateAll();
    }

    public static ItemAuthorStoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAuthorStoryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_author_story, null, false), bindingComponent);
    }

    public static ItemAuthorStoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent, DataBindingUtil inflates and binds in one step, and attachToRoot decides
     * whether the row is added to root.
     */
    public static ItemAuthorStoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemAuthorStoryBinding) DataBindingUtil.inflate(inflater, R.layout.item_author_story, root, attachToRoot, bindingComponent);
    }

    public static ItemAuthorStoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAuthorStoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this exact tag throws, so a view from another layout is never bound here.
        if (!"layout/item_author_story_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAuthorStoryBinding(bindingComponent, view);
    }

    /**
     * Only variable id 53 is accepted, cast to NovelViewModel; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 53: {
                setStory((NovelViewModel) variable);
                return true;
            }
        }
        return false;
    }

    public NovelViewModel getStory() {
        return story;
    }

    /**
     * Re-registers observation at slot 0 on the new story, sets 0x1 so both views refresh, then
     * notifies property 53 and requests a rebind.
     */
    public void setStory(NovelViewModel story) {
        updateRegistration(0, story);
        this.story = story;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Field 38 sets 0x2 (cover), field 88 sets 0x4 (title), and field 0 sets 0x1 (everything).
     * Other field ids are ignored and return false.
     */
    private boolean onChangeStory(NovelViewModel novelViewModel,
                                  int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 38: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 88: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStory((NovelViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared atomically, so later changes mark a new pass rather
        // than being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String storyTitleGet = null;
        java.lang.String storyImageUrlGet = null;
        NovelViewModel story = this.story;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xb is 0x8, 0x2 and 0x1. A change to field 38 alone (flags 0x2) reloads the
            // cover and skips the title, whose mask 0xd excludes 0x2.
            if (((dirtyFlags & 0xbL) != 0)) {
                if (story != null) {
                    storyImageUrlGet = story.getImageUrl();
                }
            }


            if (((dirtyFlags & 0xdL) != 0)) {
                if (story != null) {
                    storyTitleGet = story.getTitle();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            // The same placeholder drawable is passed for both placeholder arguments; with a null
            // story the URL is null.
            ImageLoader.loadRoundImageWithPlaceholders(this.cover, storyImageUrlGet,
                    getDrawableFromResource(cover, R.drawable.ic_placeholder_88_116), getDrawableFromResource(cover, R.drawable.ic_placeholder_88_116));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With a null story the title text is set to null.
            TextViewBindingAdapter.setText(this.titleView, storyTitleGet);
        }
    }
}
