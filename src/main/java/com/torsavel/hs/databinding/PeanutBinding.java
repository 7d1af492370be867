/*
 * Binds the 31 slots of the activity_peanut layout to fields. When bit 0x1 of dirtyFlags is set,
 * it applies night-aware drawables to seven views plus the title text color. Slots 0 to 8 come
 * from binding tags on the views and have those tags cleared; slots 9 to 30 come from the viewIds
 * table and keep their tags. The constructor ends with invalidateAll, which sets the bit under the
 * object lock and schedules a pass, and executeBindings reads and clears it under the same lock.
 * No variables or observed fields exist, so only invalidateAll sets the bit.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.view.widget.HsRippleView;

public class PeanutBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewIds;

    static {
        // Twenty-two id entries fill slots 9 to 30; the last, 30, sets the array length of 31 used
        // in the constructor.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rl_title_layout, 9);
        viewIds.put(R.id.rv_back_layout, 10);
        viewIds.put(R.id.fl_white_bg, 11);
        viewIds.put(R.id.iv_avatar, 12);
        viewIds.put(R.id.tv_count, 13);
        viewIds.put(R.id.ll_list_layout, 14);
        viewIds.put(R.id.tv_check, 15);
        viewIds.put(R.id.tv_check_desc, 16);
        viewIds.put(R.id.btn_check, 17);
        viewIds.put(R.id.tv_share, 18);
        viewIds.put(R.id.tv_share_desc, 19);
        viewIds.put(R.id.btn_share, 20);
        viewIds.put(R.id.tv_read, 21);
        viewIds.put(R.id.tv_read_desc, 22);
        viewIds.put(R.id.btn_read, 23);
        viewIds.put(R.id.tv_post, 24);
        viewIds.put(R.id.tv_post_desc, 25);
        viewIds.put(R.id.btn_post, 26);
        viewIds.put(R.id.tv_vip, 27);
        viewIds.put(R.id.tv_vip_desc, 28);
        viewIds.put(R.id.btn_vip, 29);
        viewIds.put(R.id.fl_exception_layout, 30);
    }

    private long dirtyFlags;

    public final Button btnCheck;

    public final Button btnPost;

    public final Button btnRead;

    public final Button btnShare;

    public final Button btnVip;

    public final FrameLayout exceptionLayout;

    public final FrameLayout whiteBackground;

    public final ImageView avatar;

    public final ImageView checkInIcon;

    public final ImageView postIcon;

    public final ImageView eyesIcon;

    public final ImageView shareIcon;

    public final ImageView vipIcon;

    private final View userBackground;

    public final LinearLayout listLayout;

    private final ImageView backIcon;

    private final TextView titleText;

    public final RelativeLayout titleLayout;

    public final HsRippleView backButton;

    public final ScrollView scrollView;

    public final TextView checkTitle;

    public final TextView checkDesc;

    public final TextView countText;

    public final TextView postTitle;

    public final TextView postDesc;

    public final TextView readTitle;

    public final TextView readDesc;

    public final TextView shareTitle;

    public final TextView shareDesc;

    public final TextView vipTitle;

    public final TextView vipDesc;

    public PeanutBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);
        // Replaced by 1 when invalidateAll ends the constructor.
        this.dirtyFlags = -1L;
        // 31 slots cover indices 0 to 30, the highest index in viewIds.
        Object bindings[] = mapBindings(bindingComponent, root, 31,
                includes, viewIds);

        // Buttons, text views and frames in slots 9 and up come from viewIds, so their tags are
        // left alone.
        this.btnCheck = (Button) bindings[17];

        this.btnPost = (Button) bindings[26];

        this.btnRead = (Button) bindings[23];

        this.btnShare = (Button) bindings[20];

        this.btnVip = (Button) bindings[29];

        this.exceptionLayout = (FrameLayout) bindings[30];

        this.whiteBackground = (FrameLayout) bindings[11];

        this.avatar = (ImageView) bindings[12];

        // Slots 4 to 8 are the five icons the adapter pass sets; their binding tags are cleared
        // after lookup.
        this.checkInIcon = (ImageView) bindings[4];
        this.checkInIcon.setTag(null);

        this.postIcon = (ImageView) bindings[7];
        this.postIcon.setTag(null);

        this.eyesIcon = (ImageView) bindings[6];
        this.eyesIcon.setTag(null);

        this.shareIcon = (ImageView) bindings[5];
        this.shareIcon.setTag(null);

        this.vipIcon = (ImageView) bindings[8];
        this.vipIcon.setTag(null);

        this.listLayout = (LinearLayout) bindings[14];

        // Slot 1 is held as a plain View; it takes the ic_user_background drawable in
        // executeBindings.
        this.userBackground = (View) bindings[1];
        this.userBackground.setTag(null);

        this.backIcon = (ImageView) bindings[2];
        this.backIcon.setTag(null);

        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);

        // The title layout comes from viewIds here, not from a tag, and no adapter call touches it
        // in executeBindings.
        this.titleLayout = (RelativeLayout) bindings[9];

        this.backButton = (HsRippleView) bindings[10];

        // Slot 0 is the root, a ScrollView; clearing its tag makes a second bind on it throw.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);

        this.checkTitle = (TextView) bindings[15];

        this.checkDesc = (TextView) bindings[16];

        this.countText = (TextView) bindings[13];

        this.postTitle = (TextView) bindings[24];

        this.postDesc = (TextView) bindings[25];

        this.readTitle = (TextView) bindings[21];

        this.readDesc = (TextView) bindings[22];

        this.shareTitle = (TextView) bindings[18];

        this.shareDesc = (TextView) bindings[19];

        this.vipTitle = (TextView) bindings[27];

        this.vipDesc = (TextView) bindings[28];

        setRootTag(root);
        this.invalidateAll();
    }

    public static PeanutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PeanutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {

        // Detached inflation followed by bind, so the root tag is validated.
        return bind(inflater.inflate(R.layout.activity_peanut,
                null, false), bindingComponent);
    }

    public static PeanutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PeanutBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // Attachment is left to DataBindingUtil; the returned binding is cast to this type.
        return (PeanutBinding) DataBindingUtil.inflate(inflater, R.layout.activity_peanut, root, attachToRoot, bindingComponent);
    }

    public static PeanutBinding bind(View view, DataBindingComponent bindingComponent) {

        // A root whose tag is not this layout's root tag, including a null tag or one cleared by
        // an earlier binding, makes bind throw.
        if (!"layout/activity_peanut_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PeanutBinding(bindingComponent, view);
    }
    public static PeanutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is reported as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        // Read-and-clear under the lock, so an invalidateAll racing with this pass leaves its bit
        // set for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: flags 1 after construction gives 1 & 0x1 = 1, so all eight adapter calls run in
        // order; flags 0 skip them all.
        if ((dirtyFlags & 0x1L) != 0) {

            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.checkInIcon,"ic_check_in");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.postIcon,"ic_post");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.eyesIcon,"ic_big_eyes");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.shareIcon,"ic_share");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.vipIcon,"ic_vip");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.userBackground,"ic_user_background");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.backIcon,"ic_back");
            // The title text is the only view here that gets a text color rather than a drawable.
            com.torsavel.hs.utils.image.NightBindingAdapters.bindTextColor(this.titleText,"title_text");
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; there is only the one bit to set.
            this.dirtyFlags = 1L;
        }
        // Schedules the pass instead of running it, so several invalidations before it runs
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from invalidateAll until executeBindings has cleared the bit.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
