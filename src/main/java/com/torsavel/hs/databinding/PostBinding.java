/*
 * Data-binding class for the activity_post layout. The constructor maps the layout's views into 15
 * slots and keeps a field for each one. executeBindings applies night-mode drawables and text
 * colors through NightBindingAdapters whenever invalidateAll has set the dirty flag. The static
 * inflate and bind methods build an instance either from a LayoutInflater or from an existing root
 * view, which must carry the expected layout tag.
 */
package com.torsavel.hs.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;

/**
 * Binding for the activity_post layout. It declares no variables, so its only work is the one-time
 * night-mode resource binding in executeBindings().
 */
public class PostBinding extends ViewDataBinding {
  /**
   * null because the layout includes no other layouts with bindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array. Slots 5 to 14 hold views found only by
   * id; slots 0 to 4 hold the tagged views that the constructor clears and executeBindings styles.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rl_back_layout, 5);
    sViewsWithIds.put(R.id.ll_tab_group, 6);
    sViewsWithIds.put(R.id.et_tab_add_comment, 7);
    sViewsWithIds.put(R.id.rl_collect_layout, 8);
    sViewsWithIds.put(R.id.iv_collect, 9);
    sViewsWithIds.put(R.id.rl_like_layout, 10);
    sViewsWithIds.put(R.id.iv_like, 11);
    sViewsWithIds.put(R.id.fl_web_layout, 12);
    sViewsWithIds.put(R.id.rl_exception_layout, 13);
    sViewsWithIds.put(R.id.v_divider, 14);
  }
  // views
  public final EditText etTabAddComment;
  public final FrameLayout flWebLayout;
  public final ImageView ivCollect;
  public final ImageView ivLike;
  public final LinearLayout llTabGroup;
  /**
   * Private, unlike the other views, because only executeBindings uses it.
   */
  private final ImageView ivBack;
  public final RelativeLayout rlBackLayout;
  public final RelativeLayout rlCollectLayout;
  public final FrameLayout rlExceptionLayout;
  public final RelativeLayout rlLikeLayout;
  public final RelativeLayout rootLayout;
  public final RelativeLayout rlTitleBackground;
  public final TextView tvTitle;
  public final TextView tvSubtitle;
  public final View vDivider;

  public PostBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // 15 is the number of slots, one per mapped view, numbered 0 to 14; each cast below reads its
    // view's slot.
    final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
    this.etTabAddComment = (EditText) bindings[7];
    this.flWebLayout = (FrameLayout) bindings[12];
    this.ivCollect = (ImageView) bindings[9];
    this.ivLike = (ImageView) bindings[11];
    this.llTabGroup = (LinearLayout) bindings[6];
    this.ivBack = (ImageView) bindings[2];
    // Clears the tag that data binding used to find this view, leaving the tag free for app code.
    this.ivBack.setTag(null);
    this.rlBackLayout = (RelativeLayout) bindings[5];
    this.rlCollectLayout = (RelativeLayout) bindings[8];
    this.rlExceptionLayout = (FrameLayout) bindings[13];
    this.rlLikeLayout = (RelativeLayout) bindings[10];
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.rlTitleBackground = (RelativeLayout) bindings[1];
    this.rlTitleBackground.setTag(null);
    this.tvTitle = (TextView) bindings[4];
    this.tvTitle.setTag(null);
    this.tvSubtitle = (TextView) bindings[3];
    this.tvSubtitle.setTag(null);
    this.vDivider = (View) bindings[14];
    // Stores this binding on the root view, so DataBindingUtil.getBinding can return it later.
    setRootTag(root);
    // Without this call the night-mode styling would never be applied, since only invalidateAll
    // sets the flag it needs.
    invalidateAll();
  }

  /**
   * Sets bit 0x1, the only bit executeBindings() tests, and then calls requestRebind().
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True while flags set by invalidateAll() have not yet been consumed by executeBindings().
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and resetting under one lock means a flag set by invalidateAll() on another thread is either
    // handled in this pass or left for the next one, never lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Since only invalidateAll sets this bit, these five calls run once after construction and
    // again only after a later invalidateAll.
    if ((dirtyFlags & 0x1L) != 0) {
      com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.ivBack, "ic_back");
      com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.rlTitleBackground, "ic_title_bg");
      com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable((View) this.tvTitle, "material_full_rectangle_yellow");
      com.torsavel.hs.utils.image.NightBindingAdapters.bindTextColor(this.tvTitle, "title_text");
      com.torsavel.hs.utils.image.NightBindingAdapters.bindTextColor(this.tvSubtitle, "title_text");
    }
  }
  /**
   * Starts with every bit set; the constructor's call to invalidateAll() replaces this with 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public static PostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static PostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil.inflate builds the binding generated for activity_post, which is this class.
    return (PostBinding)DataBindingUtil.inflate(inflater, com.torsavel.hs.R.layout.activity_post, root, attachToRoot, bindingComponent);
  }
  public static PostBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static PostBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then binds the resulting root view.
    return bind(inflater.inflate(com.torsavel.hs.R.layout.activity_post, null, false), bindingComponent);
  }
  public static PostBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static PostBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // The root of activity_post carries the tag layout/activity_post_0. Any other view, such as
    // one inflated from a different layout, is rejected with an exception before the constructor
    // casts anything.
    if (!"layout/activity_post_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PostBinding(bindingComponent, view);
  }
}
