/*
 * Binds one section view model to a header layout and keeps its views current as the model
 * changes. The constructor maps the inflated view tree into fields. setSection, or setVariable
 * with id 53, stores the model and registers for its property changes, and the model's tags and
 * roles lists are observed in their own slots. Each change only ORs a bit into the shared
 * dirtyFlags mask and asks for a rebind. executeBindings later snapshots and clears that mask and
 * updates just the views whose mask bits are set. After construction, code that reads or changes
 * dirtyFlags does so while synchronized on this binding.
 */
package com.torsavel.hs.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.network.vo.RoleBean;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.read.section.AlbumSectionViewModel;
import com.torsavel.lib.view.AutoFitTextView;
import com.torsavel.lib.view.FlowLayout;

/**
 * Binds an AlbumSectionViewModel to view_album_section_header. Each section property has its
 * own bit in dirtyFlags, so a change to one property rebinds only the views that read it.
 */
public class AlbumSectionHeaderBinding extends android.databinding.ViewDataBinding {

    /**
     * Null is passed to mapBindings as the include table, so no included sub-layouts are mapped.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings-array slots 21 to 37, so mapBindings can place the views that are
     * looked up by id; the constructor never clears the tags of these slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_info, 21);
        sViewsWithIds.put(R.id.ll_send_peanut, 22);
        sViewsWithIds.put(R.id.ll_collect, 23);
        sViewsWithIds.put(R.id.ll_share, 24);
        sViewsWithIds.put(R.id.ll_role_title, 25);
        sViewsWithIds.put(R.id.vp_role, 26);
        sViewsWithIds.put(R.id.iv_first_role, 27);
        sViewsWithIds.put(R.id.tv_first_role, 28);
        sViewsWithIds.put(R.id.iv_second_role, 29);
        sViewsWithIds.put(R.id.tv_second_role, 30);
        sViewsWithIds.put(R.id.iv_third_role, 31);
        sViewsWithIds.put(R.id.tv_third_role, 32);
        sViewsWithIds.put(R.id.rl_post_layout, 33);
        sViewsWithIds.put(R.id.tv_tip_level, 34);
        sViewsWithIds.put(R.id.rl_menu_layout, 35);
        sViewsWithIds.put(R.id.tv_asc, 36);
        sViewsWithIds.put(R.id.tv_desc, 37);
    }

    public final Button actionButton;
    public final ImageView shareIcon;
    public final ImageView coverImage;
    public final ImageView firstRoleImage;
    public final ImageView secondRoleImage;
    public final ImageView thirdRoleImage;
    public final LinearLayout collectLayout;
    public final LinearLayout firstRoleLayout;
    public final LinearLayout infoLayout;
    public final LinearLayout secondRoleLayout;
    public final RelativeLayout roleTitleLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout thirdRoleLayout;
    public final LinearLayout sendPeanutLayout;
    public final LinearLayout shareLayout;
    public final FlowLayout tagFlowLayout;
    public final LinearLayout fourthRoleLayout;

    public final RelativeLayout menuLayout;
    public final RelativeLayout postLayout;
    public final TextView ascTextView;
    public final TextView nameText;
    public final TextView collectionText;
    public final TextView descTextView;
    public final TextView firstRoleText;
    public final TextView forumText;
    public final TextView tipText;
    public final TextView peanutText;
    public final TextView authorText;
    public final TextView secondRoleText;
    public final TextView thirdRoleText;
    public final AutoFitTextView tipLevelText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView sourceText;
    public final RelativeLayout rolePager;

    /**
     * These three icons are set only inside executeBindings: vipIcon through setCollectionIcon,
     * the other two through NightBindingAdapters.
     */
    private final ImageView vipIcon;
    private final ImageView eyesIcon;
    private final ImageView peanutIcon;

    /**
     * Bit mask of pending work. Bit 0 is the section itself, bits 1 to 13 each follow one section
     * field id, and bits 1 and 2 are also set by changes inside the tags and roles lists. Bit 14
     * (0x4000) means a full rebind. The -1 start value is replaced by 0x4000 when the constructor
     * calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    /**
     * The section last passed to setSection. It may be null; then the text views receive null and
     * the three counts format as 0.
     */
    private AlbumSectionViewModel viewModel;


    public AlbumSectionHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is the number of observed slots, matching the updateRegistration ids 0 (section), 1
        // (tags) and 2 (roles).
        super(bindingComponent, root, 3);
        // Returns 38 slots. Each index cast below must match the layout's view numbering, or the
        // cast throws ClassCastException at runtime.
        final Object[] bindings = mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds);
        this.actionButton = (Button) bindings[6];
        // Slots 0 to 20 have their tag cleared once they are mapped; id-mapped slots such as 27
        // are left as found.
        this.actionButton.setTag(null);
        this.shareIcon = (ImageView) bindings[13];
        this.shareIcon.setTag(null);
        this.coverImage = (ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.firstRoleImage = (ImageView) bindings[27];
        this.secondRoleImage = (ImageView) bindings[29];
        this.thirdRoleImage = (ImageView) bindings[31];
        this.collectLayout = (LinearLayout) bindings[23];
        this.firstRoleLayout = (LinearLayout) bindings[17];
        this.firstRoleLayout.setTag(null);
        this.infoLayout = (LinearLayout) bindings[21];
        this.secondRoleLayout = (LinearLayout) bindings[16];
        this.secondRoleLayout.setTag(null);
        this.roleTitleLayout = (RelativeLayout) bindings[25];
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.thirdRoleLayout = (LinearLayout) bindings[18];
        this.thirdRoleLayout.setTag(null);
        this.sendPeanutLayout = (LinearLayout) bindings[22];
        this.shareLayout = (LinearLayout) bindings[24];
        this.tagFlowLayout = (FlowLayout) bindings[15];
        this.tagFlowLayout.setTag(null);
        this.fourthRoleLayout = (LinearLayout) bindings[19];
        this.fourthRoleLayout.setTag(null);
        this.vipIcon = (ImageView) bindings[11];
        this.vipIcon.setTag(null);
        this.eyesIcon = (ImageView) bindings[7];
        this.eyesIcon.setTag(null);
        this.peanutIcon = (ImageView) bindings[9];
        this.peanutIcon.setTag(null);
        this.menuLayout = (RelativeLayout) bindings[35];
        this.postLayout = (RelativeLayout) bindings[33];
        this.ascTextView = (TextView) bindings[36];
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.collectionText = (TextView) bindings[12];
        this.collectionText.setTag(null);
        this.descTextView = (TextView) bindings[37];
        this.firstRoleText = (TextView) bindings[28];
        this.forumText = (TextView) bindings[20];
        this.forumText.setTag(null);
        this.tipText = (TextView) bindings[14];
        this.tipText.setTag(null);
        this.peanutText = (TextView) bindings[10];
        this.peanutText.setTag(null);
        this.authorText = (TextView) bindings[8];
        this.authorText.setTag(null);
        this.secondRoleText = (TextView) bindings[30];
        this.thirdRoleText = (TextView) bindings[32];
        this.tipLevelText = (AutoFitTextView) bindings[34];
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.sourceText = (TextView) bindings[5];
        this.sourceText.setTag(null);
        this.rolePager = (RelativeLayout) bindings[26];
        // Links this binding to the root view.
        setRootTag(root);
        // Resets dirtyFlags from -1 to 0x4000 and schedules the first full pass, so every bound
        // view is set even before a section is assigned.
        invalidateAll();
    }

    public static AlbumSectionHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }


    public static AlbumSectionHeaderBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.view_album_section_header, null, false), bindingComponent);
    }


    public static AlbumSectionHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static AlbumSectionHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning this binding type for
        // view_album_section_header.
        return (AlbumSectionHeaderBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_album_section_header, root, attachToRoot, bindingComponent);
    }


    public static AlbumSectionHeaderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. Any other view, including one with a
        // null tag, throws before a binding is built.
        if (!"layout/view_album_section_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AlbumSectionHeaderBinding(bindingComponent, view);
    }

    public static AlbumSectionHeaderBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }


    public void setSection(AlbumSectionViewModel model) {
        // Registering slot 0 routes later property changes on this model to onChangeSection.
        updateRegistration(0, model);
        this.viewModel = model;
        synchronized (this) {
            // Bit 0 is in every property mask tested by executeBindings, so a new section rebinds
            // every model-driven view, but not the fixed 0x4000-only styling.
            dirtyFlags |= 1L;
        }
        // Signals that variable 53 changed; setVariable routes the same id here.
        notifyPropertyChanged(53);
        // Schedules a binding pass instead of updating the views immediately.
        super.requestRebind();
    }

    public AlbumSectionViewModel getSection() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying the mask and zeroing it under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String sectionCoverUrl = null;
        String sectionTitle = null;
        String sectionAuthor = null;
        String sectionSubtitle = null;
        String forumString = null;
        AlbumSectionViewModel section = this.viewModel;
        String sectionName = null;
        String sectionTip = null;
        String peanutString = null;
        String sectionSource = null;
        android.databinding.ObservableArrayList<String> sectionTags = null;
        android.databinding.ObservableArrayList<RoleBean> sectionRoles = null;
        boolean sectionIsVip;
        String collectionString;
        // Model values are read only when some bit from 0 to 14 is set. The else branch exists
        // because sectionIsVip and collectionString have no initial value, and Java requires both
        // to be assigned before their uses further down.
        if ((0x7fffL & dirtyFlags) != 0L) {
            // Mask 0x4009 is bit 0 (new section), bit 3 (field id 38) or bit 14 (full rebind). For
            // example, field id 38 sets only 8; 8 & 0x4009 is nonzero and no other mask contains
            // bit 3, so only the cover image reloads.
            if ((0x4009L & dirtyFlags) != 0L && section != null) {
                sectionCoverUrl = section.getTitle();
            }
            if ((0x4041L & dirtyFlags) != 0L && section != null) {
                sectionTitle = section.getUpdateTime();
            }
            if ((0x4101L & dirtyFlags) != 0L && section != null) {
                sectionAuthor = section.getReadCountText();
            }
            if ((0x4011L & dirtyFlags) != 0L && section != null) {
                sectionSubtitle = section.getAuthor();
            }
            if ((0x6001L & dirtyFlags) != 0L) {
                // A null section falls back to a count of 0. The forum, peanut and collection
                // texts therefore still show a formatted 0, while the plain text values stay null.
                int forumCount = section != null ? section.getSectionCount() : 0;
                // The count is passed as the format argument of the string resource.
                forumString = this.forumText.getResources().getString(R.string.s_album_section_header_forum, Integer.valueOf(forumCount));
            }
            if ((0x4021L & dirtyFlags) != 0L && section != null) {
                sectionName = section.getDescription();
            }
            if ((0x4201L & dirtyFlags) != 0L) {
                int peanutCount = section != null ? section.getPageCount() : 0;
                peanutString = this.peanutText.getResources().getString(R.string.s_album_section_header_peanut, Integer.valueOf(peanutCount));
            }
            if ((0x5001L & dirtyFlags) != 0L && section != null) {
                sectionTip = section.getPeanutText();
            }
            if ((0x4081L & dirtyFlags) != 0L && section != null) {
                sectionSource = section.getSectionName();
            }
            if ((0x4401L & dirtyFlags) != 0L && section != null) {
                // The isCollected() result feeds the vipIcon setter; it is false when the section
                // is null.
                sectionIsVip = section.isCollected();
            } else {
                sectionIsVip = false;
            }
            if ((0x4801L & dirtyFlags) != 0L) {
                int collectionCount = section != null ? section.getCommentCount() : 0;
                collectionString = this.collectionText.getResources().getString(R.string.s_album_section_header_collection, Integer.valueOf(collectionCount));
            } else {
                collectionString = null;
            }
            if ((0x4003L & dirtyFlags) != 0L) {
                if (section != null) {
                    sectionTags = section.getTags();
                } else {
                    sectionTags = null;
                }
                // Re-points slot 1 at the list the section returns now, or at null. onChangeTags
                // then follows the current list and no longer one the section has replaced.
                updateRegistration(1, sectionTags);
            }
            if ((0x4005L & dirtyFlags) != 0L) {
                if (section != null) {
                    sectionRoles = section.getRoles();
                } else {
                    sectionRoles = null;
                }
                // Does the same for slot 2 and the roles list, which onChangeRoles watches.
                updateRegistration(2, sectionRoles);
            }
        } else {
            sectionIsVip = false;
            collectionString = null;
        }
        // Bit 14 is set only by invalidateAll. These fixed style resources are therefore applied
        // on the first pass and after a full invalidation, never on a property change.
        if ((0x4000L & dirtyFlags) != 0L) {
            NightBindingAdapters.bindBackground(this.actionButton, "material_half_rectangle_yellow");
            NightBindingAdapters.bindTextColor(this.actionButton, "title_text");
            NightBindingAdapters.bindDrawable(this.shareIcon, "ic_share");
            NightBindingAdapters.bindDrawable(this.eyesIcon, "ic_big_eyes");
            NightBindingAdapters.bindDrawable(this.peanutIcon, "ic_peanut");
        }
        if ((0x4009L & dirtyFlags) != 0L) {
            // The value read from getTitle() is the image source. The same placeholder drawable is
            // passed for both drawable arguments.
            ImageLoader.loadImage(this.coverImage, sectionCoverUrl, getDrawableFromResource(this.coverImage, R.drawable.ic_placeholder_110_145), getDrawableFromResource(this.coverImage, R.drawable.ic_placeholder_110_145));
        }
        if ((0x4005L & dirtyFlags) != 0L) {
            // All four role layouts receive the same roles list, which is null when no section is
            // set.
            AlbumSectionViewModel.setFirstRoleImage(this.firstRoleLayout, sectionRoles);
            AlbumSectionViewModel.setSecondRoleImage(this.secondRoleLayout, sectionRoles);
            AlbumSectionViewModel.setThirdRoleImage(this.thirdRoleLayout, sectionRoles);
            AlbumSectionViewModel.setRoleLayoutVisibility(this.fourthRoleLayout, sectionRoles);
        }
        if ((0x4003L & dirtyFlags) != 0L) {
            // The tags list, or null, goes to setTips for the flow layout.
            AlbumSectionViewModel.setTips(this.tagFlowLayout, sectionTags);
        }
        if ((0x4401L & dirtyFlags) != 0L) {
            AlbumSectionViewModel.setCollectionIcon(this.vipIcon, sectionIsVip);
        }
        if ((0x4021L & dirtyFlags) != 0L) {
            // Each text view is written only under the same mask that read its value above. A
            // value left null because its bit was clear is therefore never pushed to a view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, sectionName);
        }
        if ((0x4801L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.collectionText, collectionString);
        }
        if ((0x6001L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.forumText, forumString);
        }
        if ((0x5001L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, sectionTip);
        }
        if ((0x4201L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.peanutText, peanutString);
        }
        if ((0x4101L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, sectionAuthor);
        }
        if ((0x4011L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, sectionSubtitle);
        }
        if ((0x4041L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, sectionTitle);
        }
        if ((0x4081L & dirtyFlags) != 0L) {
            // sourceText goes through setTextCount with the getSectionName() value, not through
            // the plain text setter.
            AlbumSectionViewModel.setTextCount(this.sourceText, sectionSource);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask rather than ORing into it. Bit 14 alone passes every test in
            // executeBindings, because every mask includes 0x4000.
            dirtyFlags = 16384L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between any change and the next executeBindings that clears the mask.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only id 53 is handled; a value of another type throws ClassCastException here. Other
            // ids return false, so the caller can tell the variable was not applied.
            case 53:
                setSection((AlbumSectionViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result means a dirty bit
        // was set and a rebind is wanted.
        switch (localFieldId) {
            case 0:
                return onChangeSection((AlbumSectionViewModel) object, fieldId);
            case 1:
                return onChangeTags((android.databinding.ObservableArrayList<String>) object, fieldId);
            case 2:
                return onChangeRoles((android.databinding.ObservableArrayList<RoleBean>) object, fieldId);
            default:
        }
        return false;
    }

    // Each changed property sets its own dirty bit so only the affected views are rebound.
    private boolean onChangeSection(AlbumSectionViewModel section, int fieldId) {
        // Field ids not listed here set no bit and return false, so they cause no rebind. Field id
        // 87 shares bit 1 with onChangeTags, and 39 shares bit 2 with onChangeRoles, so replacing
        // a list and changing its contents rebind the same views.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
            case 3: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 8: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 12: {
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            }
            case 13: {
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            }
            case 33: {
                synchronized (this) {
                    dirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 38: {
                synchronized (this) {
                    dirtyFlags |= 8L;
                }
                return true;
            }
            case 39: {
                synchronized (this) {
                    dirtyFlags |= 4L;
                }
                return true;
            }
            case 42: {
                synchronized (this) {
                    dirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 60: {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
            case 73: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
            case 81: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 87: {
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
            }
            case 89: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTags(android.databinding.ObservableArrayList<String> tags, int fieldId) {
        // Only field id 0 from the tags list counts. It sets bit 1, which the 0x4003 mask turns
        // into a tagFlowLayout rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeRoles(android.databinding.ObservableArrayList<RoleBean> roles, int fieldId) {
        // Field id 0 sets bit 2, which the 0x4005 mask turns into updates of all four role
        // layouts.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 4L;
                }
                return true;
            }
        }
        return false;
    }
}
