/*
 * Binds R.layout.view_level_info_front: a LinearLayout root holding header and footer buttons, a
 * big-eyes icon, and rows for check-in, login, share, read, post, book and peanut, each with a
 * title and a description and, in some rows, an icon or a button. Views reach the array by two
 * routes: the 27 ids in the static table fill slots 10 to 36, and nine views found through binding
 * tags fill slots 1 to 9. The constructor clears the tags on those nine, and executeBindings
 * passes each of them, together with a fixed string name, to NightBindingAdapters. dirtyFlags
 * decides whether those nine calls run in a given pass, and the only thing that sets it is
 * construction or invalidateAll.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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
import com.torsavel.hs.utils.image.NightBindingAdapters;

public class LevelInfoFrontBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Filled row by row: each row's layout comes first, then its title, description and button
     * where one exists; for example rl_check_layout 10, tv_check 11, tv_check_desc 12 and
     * btn_check 13.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 & 1 is 1, so the first executeBindings after construction runs all nine adapter calls.
     */
    private long dirtyFlags = -1;
    public final RelativeLayout bookLayout;
    public final TextView bookDesc;
    public final ImageView bookIcon;
    public final TextView bookTitle;
    public final RelativeLayout checkLayout;
    public final TextView checkDesc;
    public final Button checkButton;
    public final ImageView checkInIcon;
    public final TextView checkTitle;
    public final LinearLayout contentLayout;
    public final Button footerButton;
    public final Button headerButton;
    public final RelativeLayout loginLayout;
    public final TextView loginDesc;
    public final Button loginButton;
    public final ImageView loginIcon;
    public final TextView loginTitle;
    public final RelativeLayout peanutLayout;
    public final TextView peanutDesc;
    public final Button peanutButton;
    public final ImageView peanutIcon;
    public final TextView peanutTitle;
    public final RelativeLayout postLayout;
    public final TextView postDesc;
    public final Button postButton;
    public final ImageView postIcon;
    public final TextView postTitle;
    public final ImageView bigEyesIcon;
    public final RelativeLayout readLayout;
    public final TextView readDesc;
    public final Button readButton;
    public final TextView readTitle;
    public final LinearLayout rootLayout;
    public final RelativeLayout shareLayout;
    public final TextView shareDesc;
    public final ImageView shareIcon;
    public final TextView shareTitle;

    static {
        sViewsWithIds.put(R.id.rl_check_layout, 10);
        sViewsWithIds.put(R.id.tv_check, 11);
        sViewsWithIds.put(R.id.tv_check_desc, 12);
        sViewsWithIds.put(R.id.btn_check, 13);
        sViewsWithIds.put(R.id.rl_login_layout, 14);
        sViewsWithIds.put(R.id.linearLayout2, 15);
        sViewsWithIds.put(R.id.tv_login, 16);
        sViewsWithIds.put(R.id.tv_login_desc, 17);
        sViewsWithIds.put(R.id.btn_login, 18);
        sViewsWithIds.put(R.id.rl_share_layout, 19);
        sViewsWithIds.put(R.id.tv_share, 20);
        sViewsWithIds.put(R.id.tv_share_desc, 21);
        sViewsWithIds.put(R.id.rl_read_layout, 22);
        sViewsWithIds.put(R.id.tv_read, 23);
        sViewsWithIds.put(R.id.tv_read_desc, 24);
        sViewsWithIds.put(R.id.btn_read, 25);
        sViewsWithIds.put(R.id.rl_post_layout, 26);
        sViewsWithIds.put(R.id.tv_post, 27);
        sViewsWithIds.put(R.id.tv_post_desc, 28);
        sViewsWithIds.put(R.id.btn_post, 29);
        sViewsWithIds.put(R.id.rl_book_layout, 30);
        sViewsWithIds.put(R.id.tv_book, 31);
        sViewsWithIds.put(R.id.tv_book_desc, 32);
        sViewsWithIds.put(R.id.rl_peanut_layout, 33);
        sViewsWithIds.put(R.id.tv_peanut, 34);
        sViewsWithIds.put(R.id.tv_peanut_desc, 35);
        sViewsWithIds.put(R.id.btn_peanut, 36);
    }

    public LevelInfoFrontBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 37 slots: the root at 0, nine tagged views at 1 to 9 and 27 mapped ids at 10 to 36.
        Object[] bindings = mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds);
        this.bookLayout = (RelativeLayout) bindings[30];
        this.bookDesc = (TextView) bindings[32];
        // Slot 7 is below the mapped range, so this icon was found through its binding tag, which
        // the next line clears once the view is captured.
        this.bookIcon = (ImageView) bindings[7];
        this.bookIcon.setTag(null);
        this.bookTitle = (TextView) bindings[31];
        this.checkLayout = (RelativeLayout) bindings[10];
        this.checkDesc = (TextView) bindings[12];
        this.checkButton = (Button) bindings[13];
        this.checkInIcon = (ImageView) bindings[1];
        this.checkInIcon.setTag(null);
        this.checkTitle = (TextView) bindings[11];
        // This field comes from the id linearLayout2 at slot 15, not from an id that matches the
        // field's name.
        this.contentLayout = (LinearLayout) bindings[15];
        // The tagged slots do not follow field order: footerButton is 4 and headerButton is 8.
        this.footerButton = (Button) bindings[4];
        this.footerButton.setTag(null);
        this.headerButton = (Button) bindings[8];
        this.headerButton.setTag(null);
        this.loginLayout = (RelativeLayout) bindings[14];
        this.loginDesc = (TextView) bindings[17];
        this.loginButton = (Button) bindings[18];
        this.loginIcon = (ImageView) bindings[2];
        this.loginIcon.setTag(null);
        this.loginTitle = (TextView) bindings[16];
        this.peanutLayout = (RelativeLayout) bindings[33];
        this.peanutDesc = (TextView) bindings[35];
        this.peanutButton = (Button) bindings[36];
        this.peanutIcon = (ImageView) bindings[9];
        this.peanutIcon.setTag(null);
        this.peanutTitle = (TextView) bindings[34];
        this.postLayout = (RelativeLayout) bindings[26];
        this.postDesc = (TextView) bindings[28];
        this.postButton = (Button) bindings[29];
        this.postIcon = (ImageView) bindings[6];
        this.postIcon.setTag(null);
        this.postTitle = (TextView) bindings[27];
        this.bigEyesIcon = (ImageView) bindings[5];
        this.bigEyesIcon.setTag(null);
        this.readLayout = (RelativeLayout) bindings[22];
        this.readDesc = (TextView) bindings[24];
        this.readButton = (Button) bindings[25];
        this.readTitle = (TextView) bindings[23];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's layout tag makes a later bind(View) on this root throw.
        this.rootLayout.setTag(null);
        this.shareLayout = (RelativeLayout) bindings[19];
        this.shareDesc = (TextView) bindings[21];
        this.shareIcon = (ImageView) bindings[3];
        this.shareIcon.setTag(null);
        this.shareTitle = (TextView) bindings[20];
        setRootTag(root);
        invalidateAll();
    }

    public static LevelInfoFrontBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LevelInfoFrontBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The detached view goes through bind, so the tag check guards this path as well.
        return bind(inflater.inflate(R.layout.view_level_info_front, null, false), bindingComponent);
    }

    public static LevelInfoFrontBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LevelInfoFrontBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LevelInfoFrontBinding) DataBindingUtil.inflate(inflater, R.layout.view_level_info_front, root, attachToRoot, bindingComponent);
    }

    public static LevelInfoFrontBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's _0 tag, including an already bound root, reaches
        // the exception.
        if ("layout/view_level_info_front_0".equals(view.getTag())) {
            return new LevelInfoFrontBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static LevelInfoFrontBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused and the views are only set up in
        // executeBindings.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the single flag that executeBindings tests; requestRebind queues that pass.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                // Both -1 and 1 are non-zero, so either state reports a pending pass.
                pending = true;
            }
        }
        return pending;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied into a local and reset under the lock, so the adapter calls below
        // run outside the lock; an invalidateAll made during those calls sets bit 0 again and is
        // picked up by the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // After a pass has zeroed the flags, a later pass with no invalidateAll in between skips
        // all nine calls, so the views are set up again only after invalidateAll.
        if ((dirtyFlags & 1) != 0) {
            // The header and footer buttons receive the same "title_text" name through
            // bindTextColor.
            NightBindingAdapters.bindTextColor(this.headerButton, "title_text");
            NightBindingAdapters.bindTextColor(this.footerButton, "title_text");
            // Each of the seven ImageViews whose tag the constructor cleared gets its own name
            // through bindDrawable; the views found through the id table are not touched here.
            NightBindingAdapters.bindDrawable(this.bookIcon, "ic_book");
            NightBindingAdapters.bindDrawable(this.checkInIcon, "ic_check_in");
            NightBindingAdapters.bindDrawable(this.loginIcon, "ic_login");
            NightBindingAdapters.bindDrawable(this.peanutIcon, "ic_peanut");
            NightBindingAdapters.bindDrawable(this.postIcon, "ic_post");
            NightBindingAdapters.bindDrawable(this.bigEyesIcon, "ic_big_eyes");
            NightBindingAdapters.bindDrawable(this.shareIcon, "ic_share");
        }
    }
}
