package com.torsavel.hs.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.user.message.MessageActivity.MessageCounts;
import com.torsavel.hs.view.user.message.MessageActivity.MessageNavigator;
import com.torsavel.hs.view.widget.HsRippleView;
import com.torsavel.hs.view.widget.badge.HsBadgeTextView;

/**
 * Binds the message overview screen: four rows (follow, fans, comment, huasheng), each with an
 * unread badge, plus a back button. Dirty bits: 1 is the counts object replaced or its field 0
 * changed, 2 is the presenter, 4, 8, 16 and 32 are single count fields, and 64 is the full refresh
 * set by invalidateAll().
 */
public class MessageActivityBinding extends ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Each value is a slot in the bindings array and must match the cast in the constructor, e.g.
     * iv_comment_arrow maps to 15 and commentArrow is bindings[15].
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView commentArrow;
    private final HsBadgeTextView commentBadge;
    private final RelativeLayout commentLayout;
    public final ImageView fansArrow;
    private final HsBadgeTextView fansBadge;
    private final RelativeLayout fansLayout;
    public final ImageView followArrow;
    private final HsBadgeTextView followBadge;
    private final RelativeLayout followLayout;
    public final ImageView huashengArrow;
    private final HsBadgeTextView huashengBadge;
    private final RelativeLayout huashengLayout;
    private long dirtyFlags;
    private final OnClickListener backClickListener;
    public final HsRippleView backButton;
    private final ImageView backIcon;
    private final RelativeLayout titleLayout;
    private final TextView titleText;
    public final LinearLayout rootLayout;
    private final OnClickListener followClickListener;
    private final OnClickListener fansClickListener;
    private final OnClickListener commentClickListener;
    private MessageCounts unreadCounts;
    private final OnClickListener huashengClickListener;
    private MessageNavigator presenter;

    public MessageActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Overwritten by invalidateAll() at the end of the constructor, which leaves only bit 64.
        this.dirtyFlags = -1;
        // 17 slots: 0 to 12 are the views cast below, and 13 to 16 are the arrows listed in
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.commentArrow = (ImageView) bindings[15];
        this.fansArrow = (ImageView) bindings[13];
        this.followArrow = (ImageView) bindings[14];
        this.huashengArrow = (ImageView) bindings[16];
        this.rootLayout = (LinearLayout) bindings[0];
        // Every view here except the four arrows has its tag cleared.
        this.rootLayout.setTag(null);
        this.titleLayout = (RelativeLayout) bindings[1];
        this.titleLayout.setTag(null);
        this.fansBadge = (HsBadgeTextView) bindings[10];
        this.fansBadge.setTag(null);
        this.fansLayout = (RelativeLayout) bindings[11];
        this.fansLayout.setTag(null);
        this.followBadge = (HsBadgeTextView) bindings[12];
        this.followBadge.setTag(null);
        this.backIcon = (ImageView) bindings[3];
        this.backIcon.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.followLayout = (RelativeLayout) bindings[5];
        this.followLayout.setTag(null);
        this.commentBadge = (HsBadgeTextView) bindings[6];
        this.commentBadge.setTag(null);
        this.commentLayout = (RelativeLayout) bindings[7];
        this.commentLayout.setTag(null);
        this.huashengBadge = (HsBadgeTextView) bindings[8];
        this.huashengBadge.setTag(null);
        this.huashengLayout = (RelativeLayout) bindings[9];
        this.huashengLayout.setTag(null);
        this.backButton = (HsRippleView) bindings[2];
        this.backButton.setTag(null);
        setRootTag(root);
        // The second argument is the source id handed back to _internalCallbackOnClick(int, View) and must match a case
        // there: back 1, follow 2, comment 3, huasheng 4, fans 5.
        this.backClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.followClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.fansClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.commentClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.huashengClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        // Only bit 64 is left set, so the first pass binds every badge, resource and listener.
        invalidateAll();
    }

    public static MessageActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MessageActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_message, null, false), bindingComponent);
    }

    public static MessageActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MessageActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MessageActivityBinding) DataBindingUtil.inflate(inflater, R.layout.activity_message, root, attachToRoot, bindingComponent);
    }

    public static MessageActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_message_0" is accepted. Any other view, including an
        // untagged one, throws.
        if ("layout/activity_message_0".equals(view.getTag())) {
            return new MessageActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    // Maps a changed property of the counts to its dirty bit.
    private boolean invalidateCountFlag(MessageCounts MessageCounts, int fieldId) {
        // Field 0 sets bit 1, which is in every badge mask, so all four badges recompute. Fields
        // 14, 30, 32 and 58 each redraw one badge: fans, comment, huasheng and follow. Any other
        // field id is reported as unhandled.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 14:
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            case 30:
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 32:
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 58:
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            default:
                return false;
        }
    }

    public static MessageActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The source id picks the presenter call: 2 (followLayout) calls openFansPage, 3
     * (commentLayout) calls openLikePage, 4 (huashengLayout) calls openCommentPage, and 5
     * (fansLayout) calls openOfficialPage. A click while the presenter is null does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        switch (sourceId) {
            case 1:
                MessageNavigator presenter = this.presenter;
                boolean presenterJavaLangObjectNull = presenter != null;
                if (presenterJavaLangObjectNull) {
                    presenter.close();
                    return;
                }
                return;
            case 2:
                presenter = this.presenter;
                presenterJavaLangObjectNull = presenter != null;
                if (presenterJavaLangObjectNull) {
                    presenter.openFansPage();
                    return;
                }
                return;
            case 3:
                presenter = this.presenter;
                presenterJavaLangObjectNull = presenter != null;
                if (presenterJavaLangObjectNull) {
                    presenter.openLikePage();
                    return;
                }
                return;
            case 4:
                presenter = this.presenter;
                presenterJavaLangObjectNull = presenter != null;
                if (presenterJavaLangObjectNull) {
                    presenter.openCommentPage();
                    return;
                }
                return;
            case 5:
                presenter = this.presenter;
                presenterJavaLangObjectNull = presenter != null;
                if (presenterJavaLangObjectNull) {
                    presenter.openOfficialPage();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Passing null hides all four badges, because each count then reads as 0. Bit 1 is in every
     * badge mask, so every badge recomputes on the next pass. 53 is the same variable id that
     * setVariable(int, Object) accepts.
     */
    public void setUnreadCounts(MessageCounts UnreadCounts) {
        updateRegistration(0, UnreadCounts);
        this.unreadCounts = UnreadCounts;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    /**
     * Bit 2 is in none of the masks checked by executeBindings(), so a new presenter redraws nothing. The
     * listeners read this.presenter only at click time.
     */
    public void setPresenter(MessageNavigator presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    /**
     * Dispatches by variable id: 53 is the counts and 62 is the presenter. A value of the wrong
     * type for these ids fails the cast with ClassCastException. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 53:
                setUnreadCounts((MessageCounts) variable);
                return true;
            case 62:
                setPresenter((MessageNavigator) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * localFieldId 0 is the slot setUnreadCounts uses for the counts object. Nothing else is
     * observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return invalidateCountFlag((MessageCounts) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * The copy and clear happen under the lock, so a change that arrives while views update sets
     * fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MessageNavigator presenter = this.presenter;
        MessageCounts MessageCounts = this.unreadCounts;
        int huashengBadgeVRead1GoneVReadAndroidDatabindingViewGONE = 0;
        String huashengBadgeVRead1JavaLangString = null;
        int commentBadgeVRead1GoneVReadAndroidDatabindingViewGONE = 0;
        String commentBadgeVRead1JavaLangString = null;
        int fansBadgeVRead1GoneVReadAndroidDatabindingViewGONE = 0;
        String fansBadgeVRead1JavaLangString = null;
        int followBadgeVRead1GoneVReadAndroidDatabindingViewGONE = 0;
        String followBadgeVRead1JavaLangString = null;
        int unreadCountsVRead1JavaLangString1 = 0;
        // A badge is hidden while its count is zero.
        if ((125 & dirtyFlags) != 0) {
            // Masks per badge: huasheng 73 (64|8|1), comment 69 (64|4|1), fans 81 (64|16|1),
            // follow 97 (64|32|1). The outer 125 is their union. For example, field 14 alone sets
            // bit 16, so only the fans block runs.
            if ((73 & dirtyFlags) != 0) {
                unreadCountsVRead1JavaLangString1 = MessageCounts != null ? MessageCounts.getLikeCount() : 0;
                boolean unreadCountsVRead1JavaLangString1Ge0 = unreadCountsVRead1JavaLangString1 == 0;
                huashengBadgeVRead1JavaLangString = String.valueOf(unreadCountsVRead1JavaLangString1);
                if ((73 & dirtyFlags) != 0) {
                    if (unreadCountsVRead1JavaLangString1Ge0) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                // 8 is View.GONE and 0 is View.VISIBLE. A count of 3 shows "3", while a count of 0
                // hides the badge even though its text is still set to "0". A negative count stays
                // visible.
                huashengBadgeVRead1GoneVReadAndroidDatabindingViewGONE = unreadCountsVRead1JavaLangString1Ge0 ? 8 : 0;
            }
            if ((69 & dirtyFlags) != 0) {
                unreadCountsVRead1JavaLangString1 = MessageCounts != null ? MessageCounts.getFollowCount() : 0;
                commentBadgeVRead1JavaLangString = String.valueOf(unreadCountsVRead1JavaLangString1);
                boolean unreadCountsVRead1JavaLangString1Ge0 = unreadCountsVRead1JavaLangString1 == 0;
                if ((69 & dirtyFlags) != 0) {
                    if (unreadCountsVRead1JavaLangString1Ge0) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
                commentBadgeVRead1GoneVReadAndroidDatabindingViewGONE = unreadCountsVRead1JavaLangString1Ge0 ? 8 : 0;
            }
            if ((81 & dirtyFlags) != 0) {
                unreadCountsVRead1JavaLangString1 = MessageCounts != null ? MessageCounts.getCommentCount() : 0;
                fansBadgeVRead1JavaLangString = String.valueOf(unreadCountsVRead1JavaLangString1);
                boolean unreadCountsVRead1JavaLangString1Ge0 = unreadCountsVRead1JavaLangString1 == 0;
                if ((81 & dirtyFlags) != 0) {
                    if (unreadCountsVRead1JavaLangString1Ge0) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                fansBadgeVRead1GoneVReadAndroidDatabindingViewGONE = unreadCountsVRead1JavaLangString1Ge0 ? 8 : 0;
            }
            if ((97 & dirtyFlags) != 0) {
                unreadCountsVRead1JavaLangString1 = MessageCounts != null ? MessageCounts.getOfficialCount() : 0;
                boolean unreadCountsVRead1JavaLangString1Ge0 = unreadCountsVRead1JavaLangString1 == 0;
                followBadgeVRead1JavaLangString = String.valueOf(unreadCountsVRead1JavaLangString1);
                if ((97 & dirtyFlags) != 0) {
                    if (unreadCountsVRead1JavaLangString1Ge0) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                followBadgeVRead1GoneVReadAndroidDatabindingViewGONE = unreadCountsVRead1JavaLangString1Ge0 ? 8 : 0;
            }
        }
        // Runs only on a full refresh. Drawables and text color are bound by name through
        // NightBindingAdapters, and the five listeners are attached once.
        if ((64 & dirtyFlags) != 0) {
            NightBindingAdapters.bindDrawable(this.titleLayout, "ic_title_bg");
            this.fansLayout.setOnClickListener(this.fansClickListener);
            NightBindingAdapters.bindDrawable(this.backIcon, "ic_back");
            NightBindingAdapters.bindTextColor(this.titleText, "title_text");
            this.followLayout.setOnClickListener(this.followClickListener);
            this.commentLayout.setOnClickListener(this.commentClickListener);
            this.huashengLayout.setOnClickListener(this.huashengClickListener);
            this.backButton.setOnClickListener(this.backClickListener);
        }
        // Each badge is written under the same mask that computed its values, so the defaults of
        // an unrecomputed badge are never applied.
        if ((81 & dirtyFlags) != 0) {
            this.fansBadge.setVisibility(fansBadgeVRead1GoneVReadAndroidDatabindingViewGONE);
            HsBadgeTextView.setBadgeText(this.fansBadge, fansBadgeVRead1JavaLangString);
        }
        if ((97 & dirtyFlags) != 0) {
            this.followBadge.setVisibility(followBadgeVRead1GoneVReadAndroidDatabindingViewGONE);
            HsBadgeTextView.setBadgeText(this.followBadge, followBadgeVRead1JavaLangString);
        }
        if ((69 & dirtyFlags) != 0) {
            this.commentBadge.setVisibility(commentBadgeVRead1GoneVReadAndroidDatabindingViewGONE);
            HsBadgeTextView.setBadgeText(this.commentBadge, commentBadgeVRead1JavaLangString);
        }
        if ((73 & dirtyFlags) != 0) {
            this.huashengBadge.setVisibility(huashengBadgeVRead1GoneVReadAndroidDatabindingViewGONE);
            HsBadgeTextView.setBadgeText(this.huashengBadge, huashengBadgeVRead1JavaLangString);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public MessageNavigator getPresenter() {
        return this.presenter;
    }

    public MessageCounts getUnreadCounts() {
        return this.unreadCounts;
    }

    static {
        // Only the arrows are found by id. Changing a slot number here means changing the matching
        // cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_fans_arrow, 13);
        sViewsWithIds.put(R.id.iv_follow_arrow, 14);
        sViewsWithIds.put(R.id.iv_comment_arrow, 15);
        sViewsWithIds.put(R.id.iv_huasheng_arrow, 16);
    }
}
