/*
 * Lets the user pick up to five story tags, add custom tags, choose between a single post and
 * adding to an album, and switch Weibo sync, then returns these choices to the caller as an
 * activity result. launch copies the caller's bundle into the intent. onCreate reads it in
 * getExtra, builds the views and tag chips through initViews, initData and initTagData, then
 * applies ModeManager colors. Selection state is the mTagViewList list, plus each chip's
 * BookTagInfo tag and view id, which OnTextViewClickListener uses to route clicks. The back paths
 * and publish end in doActivityResult; onActivityResult chains image pick or capture into clipping
 * and an upload for the album dialog.
 */
package com.torsavel.hs.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.nineoldandroids.animation.AnimatorSet;
import com.torsavel.hs.R;
import com.torsavel.hs.account.AccountLoginCallback;
import com.torsavel.hs.account.AccountManager;
import com.torsavel.hs.account.ThirdPartyAccount;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.common.TextRevertWatcher;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.EmptyParser;
import com.torsavel.hs.network.parser.StoryTagList;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.ui.widget.AddSeriesDialog;
import com.torsavel.lib.view.FlowLayout;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.ClipImageBuilder;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.CoverImageHelper;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PreferenceHelper;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.ToastManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/*
 * 选择标签界面
 */
public class PickTagActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Besides marking which story option has focus, these two values are reused as direction
     * codes: doAddTagAnimation fades in for 0 and out for 1, and doStoryTypeAnimation widens the
     * single-story view for 0 and the album view for 1.
     */
    private final int STORY_SINGLE_FOCUSED = 0; // 单次发表获得焦点
    private final int STORY_ALBUM_FOCUSED = 1; // 加入故事获得焦点

    /**
     * Duration in milliseconds for every animation here, and also the delay before the automatic
     * album animation in onResume.
     */
    private final int ANIMATION_DURATION1 = 300; // 动效时间

    /**
     * Bundle keys shared by launch, getExtra and doActivityResult; the caller passes ALBUM_ID as a
     * String, launch forwards it as an int, and the result carries it back as a String.
     */
    private final static String PICK_TAGS = "PICK_TAGS"; // 标签类
    private final static String PICKED_TAGS = "PICKED_TAGS"; // 已选择标签
    private final static String STORY_TYPE = "STORY_TYPE"; // 加入故事，单次发表
    private final static String ALBUM_ID = "ALBUM_ID"; // 专辑ID
    private final static String FROM_TYPE = "FROM_TYPE"; // 来源类型
    private final static String SYCWEIBO = "SYCWEIBO"; // 是否同步微博
    private final static String CONTRIBUTIONISEDIT = "CONTRIBUTIONISEDIT"; // 是否是编辑状态

    /**
     * Cap on selected tags, checked against mTagViewList's size before a chip is selected or a
     * custom tag is added.
     */
    private static final int TAG_MAX_NUM = 5; // 标签最大数量
    /**
     * Candidate tag names shown as chips; they come from the intent, or from the cached or bundled
     * list when the intent has none.
     */
    private List<String> mTagList = new ArrayList<String>();
    Context mContext;
    /**
     * Previously picked tags as JSON array text; getExtra turns an empty value into "[]", and
     * initTagData adds missing brackets before parsing.
     */
    private String mTags; // 传入的标签们
    private String mAccessToken; // 用户令牌
    private int mStoryType;
    /**
     * A value above zero means add-to-album mode; 0 comes from missing extras, and -1 is set when
     * the user picks a single post; doActivityResult reports anything not above zero as album 0.
     */
    int mAlbumId;
    private final int TYPE_STORY_LIST = 0;
    private final int TYPE_COLLECTION = 1;
    /**
     * Starts true, is replaced by the intent value, then is ANDed with the stored binding flag in
     * initData.
     */
    boolean mSync2Weibo = true;
    /**
     * One MarginLayoutParams instance is set on every chip, so all chips share the same margins.
     */
    private ViewGroup.MarginLayoutParams mParams;
    /**
     * Makes the automatic album animation in onResume run only on the first resume.
     */
    private boolean mIsFirstInit = true;
    /**
     * 0 shows the candidates with picked tags marked selected; 1 shows the picked tags (or the
     * candidates if none) all unselected.
     */
    private int mFromType;
    /**
     * Padding is set again after each background change, because setting a background drawable can
     * replace a view's padding.
     */
    int mTagPaddingLeft;
    int mTagPaddingTop;
    /**
     * Selected chips in selection order; its size is checked against TAG_MAX_NUM and its order
     * becomes the order of the returned tags.
     */
    public ArrayList<TextView> mTagViewList = new ArrayList<TextView>();
    /**
     * One listener instance shared by every chip; it dispatches on the chip's current view id.
     */
    private PickTagActivity.OnTextViewClickListener mOnTextViewClickListener;
    /**
     * Kept so that opening a new dialog dismisses the old one, and so that onActivityResult can
     * hand the clipped image upload to it.
     */
    private AddSeriesDialog addAlbumDialog;

    // Constants
    private final int TYPE_BACK = 0x0101;
    /**
     * Only compared in doActivityResult, where publish maps to RESULT_TYPE 1 and anything else
     * maps to 0.
     */
    private final int TYPE_PUBLISH = 0x0102;

    // views
    private View viewTitle;
    private ImageView imgTitleBack;
    private TextView textTitle;
    private ImageView imgTitleMenu;

    private TextView textTipPick;
    FlowLayout mFlowLayout;
    private View viewDividerLeft;
    private View viewDividerRight;
    private TextView textTipSycWeibo;

    ViewGroup viewAddTag;
    private EditText edtAddTag;
    private TextView textCustomAddTag;
    private TextView textAddTag;
    private TextView textTipPickAlbum;

    View viewSingleStory;
    private TextView textSingleStory;
    View viewAddAlbum;
    TextView textAddAlbum;
    ImageView imgSyc2Weibo;
    private Button btnPublish;

    /**
     * Request codes for the cover image flow; pick and capture results start clipping, and the
     * clip result starts the upload.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 259;
    public static final int REQUEST_CODE_CAPTURE_CAMEIA = 260;
    public static final int REQUEST_CODE_CLIP_IMAGE = 261;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: getExtra fills mTagList, mTags and mFromType before initViews builds
        // chips from them, and onModeModifyListener needs the views and the mContext that initData
        // assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_tag);

        getExtra(getIntent());
        initViews();
        onModeModifyListener();
    }

    @Override
    protected void onResume() {
        // In album mode the width animation runs once, 300 ms after the first resume, so that
        // layout has run; doStoryTypeAnimation reads view widths, which are zero before the first
        // layout pass.
        super.onResume();

        // 加入故事时，自动获得焦点
        if (mAlbumId > 0 && mIsFirstInit) {
            mIsFirstInit = false;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doStoryTypeAnimation(STORY_ALBUM_FOCUSED);
                }

            }, ANIMATION_DURATION1);
        }
        // Sends a page statistics event on every resume, not only the first.
        PushHelper.trackStats(this, new Event("CUSTOM_PAGE_CreateStoryTag "));
    }

    /**
     * Normalises the caller's bundle into the intent extras and starts this screen for a result
     * under requestCode. Each field falls back to a default when it is missing; the try block
     * stops at the first exception, so later fields keep their defaults. For example, an ALBUM_ID
     * of "abc" makes parseInt throw, leaving albumId 0 and sycWeibo true.
     */
    public static void launch(final Context context, final Bundle bundle, int requestCode) {
        String tags = "";
        int storyType = 0;
        int fromType = 0;
        Bundle b = new Bundle();
        int albumId = 0;
        boolean sycWeibo = true;

        try {
            tags = bundle.getString(PICKED_TAGS);
            storyType = bundle.getInt(STORY_TYPE, 0);
            fromType = bundle.getInt(FROM_TYPE, 0);
            String albumIdStr = bundle.getString(ALBUM_ID);
            if (!TextUtils.isEmpty(albumIdStr)) {
                albumId = Integer.parseInt(albumIdStr);
            }

            sycWeibo = bundle.getBoolean(SYCWEIBO, true);
        } catch (Exception e) {

        }

        // The candidate list is copied as-is, outside the try, so a null list is passed on and
        // getExtra falls back to the cached list.
        b.putStringArrayList(PICK_TAGS, bundle.getStringArrayList(PICK_TAGS));
        b.putString(PICKED_TAGS, tags);
        b.putInt(STORY_TYPE, storyType);
        // Stored as an int here, which getExtra reads back with getInt.
        b.putInt(ALBUM_ID, albumId);
        b.putInt(FROM_TYPE, fromType);
        b.putBoolean(SYCWEIBO, sycWeibo);
        Intent intent = new Intent(context, PickTagActivity.class);
        intent.putExtras(b);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Reads the extras into fields; with no extras at all, only the candidate list is loaded, from
     * cache or assets. An exception stops reading, and the fields set before it keep their values.
     */
    private void getExtra(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            mTagList = getDataFromFile();
        } else {
            try {
                mTagList = bundle.getStringArrayList(PICK_TAGS);
                mTags = bundle.getString(PICKED_TAGS);
                if (TextUtils.isEmpty(mTags)) {
                    mTags = "[]";
                }
                // An empty or missing candidate list in the extras also falls back to the cached
                // or bundled list.
                if (CommonUtils.isEmpty(mTagList)) {
                    mTagList = getDataFromFile();
                }
                mStoryType = bundle.getInt(STORY_TYPE, 0);
                // With no default given, a missing ALBUM_ID reads as 0, which means single-post
                // mode.
                mAlbumId = bundle.getInt(ALBUM_ID);
                mFromType = bundle.getInt(FROM_TYPE, 0);
                // getBoolean without a default gives false when the key is absent, so sync starts
                // off unless launch put true.
                mSync2Weibo = bundle.getBoolean(SYCWEIBO);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Binds every view first, since initData and initTagData style and fill them.
     */
    private void initViews() {
        initTitle();
        textTipPick = (TextView) $(R.id.textTipPick);
        mFlowLayout = (FlowLayout) $(R.id.layoutFlow);
        viewAddTag = (ViewGroup) $(R.id.viewAddTag);
        edtAddTag = (EditText) $(R.id.edtAddTag);
        CommonUtils.configureEditText(edtAddTag);
        // The watcher is attached before any text is entered; the field feeds addCustomTag through
        // the add button.
        edtAddTag.addTextChangedListener(new TextRevertWatcher(edtAddTag));
        textAddTag = (TextView) $(R.id.textAddTag);
        textTipPickAlbum = (TextView) $(R.id.textTipPickAlbum);
        viewSingleStory = $(R.id.viewStorySingle);
        textSingleStory = (TextView) $(R.id.textSingleStory);
        viewAddAlbum = $(R.id.viewStoryAlbum);
        textAddAlbum = (TextView) $(R.id.textAddAlbum);
        viewDividerLeft = $(R.id.viewDividerLeft);
        textTipSycWeibo = (TextView) $(R.id.textTipSycWeibo);
        viewDividerRight = $(R.id.viewDividerRight);
        imgSyc2Weibo = (ImageView) $(R.id.imgSyc2Weibo);
        btnPublish = (Button) $(R.id.btnPublish);

        initData();
    }

    private void initTitle() {
        viewTitle = $(R.id.viewTitle);
        imgTitleBack = (ImageView) $(R.id.imgTitleBack);
        textTitle = (TextView) $(R.id.textTitle);
        imgTitleMenu = (ImageView) $(R.id.imgTitleMenu);

        // The title text and menu icon stay in the layout but are hidden, so only the back icon
        // shows.
        textTitle.setVisibility(View.INVISIBLE);
        imgTitleMenu.setVisibility(View.INVISIBLE);
    }

    private void initData() {
        // mContext is first assigned here; createTagTextview and the click handlers rely on it, so
        // chips must not be built before this line.
        mContext = this;
        mAccessToken = UserPreferences.getUserToken(mContext);
        mTagPaddingLeft = getResources().getDimensionPixelSize(R.dimen.tag_padding_left);
        mTagPaddingTop = getResources().getDimensionPixelSize(R.dimen.tag_padding_top);
        mOnTextViewClickListener = new PickTagActivity.OnTextViewClickListener();
        // Shared layout params for all chips; inflating with a null parent leaves chips without
        // params, so they are set explicitly.
        mParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginValue = (int) getResources().getDimension(R.dimen.tag_text_margin_value);
        mParams.setMargins(marginValue, marginValue, marginValue, marginValue);
        // The passed sync state is kept only when the stored Weibo binding flag is set, so the
        // switch starts checked only for a bound account.
        mSync2Weibo = mSync2Weibo && PreferenceHelper.getBoolean("PREFERENCE_KEY_USER_BIND_WEIBO", false);
        if (mSync2Weibo) {
            imgSyc2Weibo.setImageDrawable(getResources().getDrawable(R.drawable.manuscript_editor_syncweibo_check));
        } else {
            imgSyc2Weibo.setImageDrawable(getResources().getDrawable(R.drawable.manuscript_editor_syncweibo_uncheck));
        }
        // Chips are built before listeners are attached, and initTagData appends the add-tag chip
        // last.
        initTagData();
        initListener();
    }

    /**
     * Fills the flow layout with chips for the current mode and rebuilds mTagViewList; the add-tag
     * chip is always appended last.
     */
    private void initTagData() {
        mTagViewList.clear();
        // Mode 0 shows every candidate unselected, then marks each picked tag. A picked name that
        // matches a chip makes that chip selected; an unmatched name is appended as a selected
        // custom chip. For example, candidates [a, b] and picked ["b","x"] select b, append x, and
        // leave mTagViewList as [b, x].
        if (mFromType == 0) {
            for (int i = 0; i < mTagList.size(); ++i) {
                PickTagActivity.BookTagInfo info = new PickTagActivity.BookTagInfo();
                info.state = PickTagActivity.BookTagInfo.TAG_STATE_NORMAL;
                info.tagName = mTagList.get(i);
                TextView view = createTagTextview(R.id.textTagUnselected, info, false);
                view.setTag(info);
                mFlowLayout.addView(view);
            }
            if (!TextUtils.isEmpty(mTags)) {
                try {
                    // Brackets are added only where missing, so text such as "a","b" becomes
                    // ["a","b"] and parses as a JSON array.
                    if (!mTags.startsWith("[")) {
                        mTags = "[" + mTags;
                    }
                    if (!mTags.endsWith("]")) {
                        mTags = mTags + "]";
                    }
                    // A parse failure is swallowed; chips added before the failure stay, and
                    // mTagViewList keeps what was selected so far.
                    JSONArray array = new JSONArray(mTags);
                    for (int i = 0; i < array.length(); ++i) {
                        boolean isInanimList = false;
                        String tagName = array.getString(i);
                        // Scans all chips now in the layout, including custom chips appended
                        // earlier in this loop.
                        for (int j = 0; j < mFlowLayout.getChildCount(); ++j) {
                            TextView view = (TextView) mFlowLayout.getChildAt(j);
                            PickTagActivity.BookTagInfo info = (PickTagActivity.BookTagInfo) view.getTag();
                            if (tagName.equals(info.tagName)) {
                                isInanimList = true;
                                // The view id decides how OnTextViewClickListener routes the next
                                // click, so changing it is what makes the chip count as selected.
                                view.setId(R.id.textTagSelected);
                                view.setBackgroundDrawable(ModeManager
                                        .getDrawable(this, ModeManager.drawable_editor_tag_select_bg));
                                view.setTextColor(getResources().getColor(
                                        ModeManager.color_editor_tag_select_text));
                                // Padding and shared params are set again after the background
                                // change.
                                view.setPadding(mTagPaddingLeft, mTagPaddingTop, mTagPaddingLeft, mTagPaddingTop);
                                view.setLayoutParams(mParams);
                                mTagViewList.add(view);
                                break;
                            }
                        }
                        if (!isInanimList) {
                            PickTagActivity.BookTagInfo info = new PickTagActivity.BookTagInfo();
                            info.tagName = tagName;
                            info.state = PickTagActivity.BookTagInfo.TAG_STATE_CUSTOM;
                            TextView view = createTagTextview(R.id.textTagSelected, info, true);
                            view.setTag(info);
                            mTagViewList.add(view);
                            mFlowLayout.addView(view);
                        }
                    }
                } catch (Exception e) {

                }
            }
        } else if (mFromType == 1) {
            // When extras were present getExtra turned an empty value into "[]", so an empty
            // selection reaches the length check below and shows the candidates instead.
            if (!TextUtils.isEmpty(mTags)) {
                try {
                    if (!mTags.startsWith("[")) {
                        mTags = "[" + mTags;
                    }
                    if (!mTags.endsWith("]")) {
                        mTags = mTags + "]";
                    }
                    JSONArray array = new JSONArray(mTags);
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); ++i) {
                            String tagName = array.getString(i);
                            PickTagActivity.BookTagInfo info = new PickTagActivity.BookTagInfo();
                            info.state = PickTagActivity.BookTagInfo.TAG_STATE_NORMAL;
                            info.tagName = tagName;
                            TextView view = createTagTextview(R.id.textTagUnselected, info, false);
                            view.setTag(info);
                            mFlowLayout.addView(view);
                        }
                    } else {
                        for (int i = 0; i < mTagList.size(); ++i) {
                            PickTagActivity.BookTagInfo info = new PickTagActivity.BookTagInfo();
                            info.state = PickTagActivity.BookTagInfo.TAG_STATE_NORMAL;
                            info.tagName = mTagList.get(i);
                            TextView view = createTagTextview(R.id.textTagUnselected, info, false);
                            view.setTag(info);
                            mFlowLayout.addView(view);
                        }
                    }
                } catch (Exception e) {
                    
                }
            } else {
                for (int i = 0; i < mTagList.size(); ++i) {
                    PickTagActivity.BookTagInfo info = new PickTagActivity.BookTagInfo();
                    info.state = PickTagActivity.BookTagInfo.TAG_STATE_NORMAL;
                    info.tagName = mTagList.get(i);
                    TextView view = createTagTextview(R.id.textTagUnselected, info, false);
                    view.setTag(info);
                    mFlowLayout.addView(view);
                }
            }
        }

        // The add-tag chip uses the selected id so that its clicks go to onTextViewSelectClick,
        // where the CUSTOM_ADD state toggles the input panel.
        PickTagActivity.BookTagInfo info = new PickTagActivity.BookTagInfo();
        info.state = PickTagActivity.BookTagInfo.TAG_STATE_CUSTOM_ADD;
        info.tagName = mContext.getResources().getString(R.string.add_tag);
        textCustomAddTag = createTagTextview(R.id.textTagSelected, info, true);
        textCustomAddTag.setTag(info);
        mFlowLayout.addView(textCustomAddTag);
    }

    private void initListener() {
        imgTitleBack.setOnClickListener(this);
        textAddTag.setOnClickListener(this);
        viewAddAlbum.setOnClickListener(this);
        viewSingleStory.setOnClickListener(this);
        imgSyc2Weibo.setOnClickListener(this);
        btnPublish.setOnClickListener(this);
    }

    /**
     * Reads the tag list saved under the "story_tag_list" cache key without persisting new
     * responses. When the cache is null or its data is null or empty, it loads the bundled asset
     * copy instead.
     */
    private List<String> getDataFromFile() {
        ApiRequest<StoryTagList> request = new ApiRequest<StoryTagList>(this, StoryTagList.class, null);
        request.setPersistResponse(false);
        request.setCacheKey("story_tag_list");
        StoryTagList list = request.getCachedData();
        if (list == null || list.data == null || list.data.size() == 0) {
            list = request.loadFromAssets(this);
        }
        return list.data;
    }

    /**
     * Inflates one chip, sets the id that routes its clicks, and styles it by state. The add chip
     * gets its own background, a fixed chip is greyed and disabled, and other chips use the
     * selected or unselected theme colors depending on bIsSelected.
     */
    private TextView createTagTextview(int id, PickTagActivity.BookTagInfo info, boolean bIsSelected) {
        TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.item_tag, null);
        view.setId(id);
        view.setOnClickListener(mOnTextViewClickListener);
        if (info.state == PickTagActivity.BookTagInfo.TAG_STATE_CUSTOM_ADD) {
            view.setBackgroundDrawable(mContext.getResources().getDrawable(
                    R.drawable.manuscript_bookmark_add_background));
            view.setTextColor(getResources().getColor(ModeManager.color_editor_tag_disable_text));
        } else if (info.state == PickTagActivity.BookTagInfo.TAG_STATE_FIX) {
            view.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_editor_tag_disable_bg));
            view.setTextColor(getResources().getColor(ModeManager.color_editor_tag_disable_text));
            view.setEnabled(false);
        } else {
            if (bIsSelected) {
                view.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_editor_tag_select_bg));
                view.setTextColor(getResources().getColor(ModeManager.color_editor_tag_select_text));
            } else {
                view.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_editor_tag_unselect_bg));
                view.setTextColor(getResources().getColor(ModeManager.color_editor_tag_unselect_text));
            }
        }
        view.setPadding(mTagPaddingLeft, mTagPaddingTop, mTagPaddingLeft, mTagPaddingTop);
        view.setLayoutParams(mParams);
        view.setText(info.tagName);
        // The BookTagInfo tag is what the click handlers, getResultTags and duplicate checks read
        // back from each chip.
        view.setTag(info);
        return view;
    }

    /**
     * Adds a typed tag as a selected custom chip when fewer than TAG_MAX_NUM are selected. The
     * duplicate check only compares against selected chips, and a duplicate shows a toast and
     * keeps the typed text.
     */
    private void addCustomTag(String strTagName) {
        if (mTagViewList.size() < TAG_MAX_NUM) {
            for (int i = 0; i < mTagViewList.size(); ++i) {
                PickTagActivity.BookTagInfo info = (PickTagActivity.BookTagInfo) mTagViewList.get(i).getTag();
                if (strTagName.equals(info.tagName)) {
                    ToastManager.instance.show(mContext.getResources().getString(R.string.tag_add_repeat));
                    return;
                }
            }
            PickTagActivity.BookTagInfo info = new PickTagActivity.BookTagInfo();
            info.state = PickTagActivity.BookTagInfo.TAG_STATE_CUSTOM;
            info.tagName = strTagName;
            TextView view = createTagTextview(R.id.textTagSelected, info, true);
            view.setTag(info);
            mTagViewList.add(view);
            // Removing and re-adding the add chip keeps it as the last child after the new chip.
            mFlowLayout.removeView(textCustomAddTag);
            mFlowLayout.addView(view);
            mFlowLayout.addView(textCustomAddTag);
            // The input is cleared only after a successful add.
            edtAddTag.setText("");
        } else {
            ToastManager.instance.show(mContext.getResources().getString(R.string.tag_max_number_tips));
        }
    }

    /**
     * 新建专辑
     */
    private void showAddAlbumDialog() {
        // Dismisses a dialog left from an earlier tap so only one is shown and referenced.
        if (addAlbumDialog != null) {
            addAlbumDialog.dismiss();
        }
        // The dialog receives the current album id as a string, which may be 0 or -1 when no album
        // is chosen.
        addAlbumDialog = new AddSeriesDialog(mContext, "0", String.valueOf(mAlbumId));
        addAlbumDialog.setCompleteAddSeriesListener(getCompleteAddListener());
        addAlbumDialog.show();
    }

    /**
     * 创建专辑结果处理
     */
    private AddSeriesDialog.CompleteAddSeriesListener getCompleteAddListener() {
        return new AddSeriesDialog.CompleteAddSeriesListener() {
            @Override
            public void onCompleteAddSeriesListener(String type, String seriesId, String seriesName) {
                if (!TextUtils.isEmpty(seriesId) && !TextUtils.isEmpty(seriesName)) {
                    mAlbumId = Integer.parseInt(seriesId);
                    textAddAlbum.setText(seriesName);
                } else {
                    if (!TextUtils.isEmpty(seriesId)) {
                        mAlbumId = Integer.parseInt(seriesId);
                    }
                    textAddAlbum.setText(mContext.getResources().getString(R.string.publish_now_add_album));
                }
            }
        };
    }

    /**
     * Packs the current choices into the result and finishes. A "[]" tag string becomes "", and
     * STORY_TYPE is 1 only when mAlbumId is above zero. For example, after tapping single post
     * (mAlbumId -1) the result carries STORY_TYPE 0 and ALBUM_ID "0"; publish gives RESULT_TYPE 1,
     * back gives 0, and both use RESULT_OK.
     */
    private void doActivityResult(int resultCode) {
        boolean sycWeibo = mSync2Weibo;
        String tags = getResultTags();
        if (tags.equals("[]")) {
            tags = "";
        }
        int storyType = 0;
        int albumId = 0;
        if (mAlbumId > 0) {
            storyType = 1;
            albumId = mAlbumId;
        } else {
            storyType = 0;
        }
        int controlFlag = 0; // 1 表示发布，0 表示返回
        if (resultCode == TYPE_PUBLISH) {
            controlFlag = 1;
        }
        Bundle bundle = new Bundle();
        bundle.putString("TAGS", tags);
        bundle.putInt(STORY_TYPE, storyType);
        bundle.putString(ALBUM_ID, String.valueOf(albumId));
        bundle.putBoolean(SYCWEIBO, sycWeibo);
        bundle.putInt("RESULT_TYPE", controlFlag);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Builds the selected tag names, in selection order, into array text by plain concatenation.
     * For example, chips a and b give ["a","b"], and no selection gives "[]".
     */
    private String getResultTags() {
        String strTags = "[";
        if (mTagViewList.size() == 0) {
            strTags = "[]";
        } else {
            for (int i = 0; i < mTagViewList.size(); ++i) {
                PickTagActivity.BookTagInfo info = (PickTagActivity.BookTagInfo) mTagViewList.get(i).getTag();
                strTags = strTags + "\"" + info.tagName + "\"";
                if (i != mTagViewList.size() - 1) {
                    strTags = strTags + ",";
                }
            }
            strTags = strTags + "]";
        }
        return strTags;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; the tag chips have their own listener and never
        // reach this switch.
        switch (view.getId()) {
            case R.id.imgTitleBack:
                doActivityResult(TYPE_BACK);
                break;
            case R.id.textAddTag: {
                String addTagName = edtAddTag.getText().toString();
                // An empty input field is ignored, without a toast.
                if (!TextUtils.isEmpty(addTagName)) {
                    addCustomTag(addTagName);
                }
            }
                break;
            case R.id.viewStorySingle: {
                // The width animation runs only when switching from the other option, so repeated
                // taps on the same option do not shrink the views again.
                if (!viewSingleStory.isSelected()) {
                    doStoryTypeAnimation(STORY_SINGLE_FOCUSED);
                }

                viewSingleStory.setSelected(true);
                viewAddAlbum.setSelected(false);

                textAddAlbum.setText(mContext.getResources().getString(R.string.publish_now_add_album));
                textSingleStory.setText(mContext.getResources().getString(R.string.publish_now_single_story));
                textSingleStory.setTextColor(ModeManager.getColor(mContext, ModeManager.color_pick_tag_story_type_selected_text));
                textAddAlbum.setTextColor(ModeManager.getColor(mContext, ModeManager.color_pick_tag_story_type_unselected_text));

                Drawable drawable1 = getResources().getDrawable(R.drawable.publish_now_selected);
                Drawable drawable2 = getResources().getDrawable(R.drawable.publish_now_unselected);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                textSingleStory.setCompoundDrawables(drawable1, null, null, null);
                textAddAlbum.setCompoundDrawables(drawable2, null, null, null);

                // -1 marks single-post mode; doActivityResult reports it as album 0, and
                // onModeModifyListener treats it like 0.
                mAlbumId = -1;
            }
                break;

            case R.id.viewStoryAlbum: {
                if (!viewAddAlbum.isSelected()) {
                    doStoryTypeAnimation(STORY_ALBUM_FOCUSED);
                }

                viewSingleStory.setSelected(false);
                viewAddAlbum.setSelected(true);

                textAddAlbum.setText(mContext.getResources().getString(R.string.publish_now_add_album));
                textSingleStory.setText(mContext.getResources().getString(R.string.publish_now_unsingle_story));

                textSingleStory.setTextColor(ModeManager.getColor(mContext, ModeManager.color_pick_tag_story_type_unselected_text));
                textAddAlbum.setTextColor(ModeManager.getColor(mContext, ModeManager.color_pick_tag_story_type_selected_text));

                Drawable drawable1 = getResources().getDrawable(R.drawable.publish_now_selected);
                Drawable drawable2 = getResources().getDrawable(R.drawable.publish_now_unselected);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                textSingleStory.setCompoundDrawables(drawable2, null, null, null);
                textAddAlbum.setCompoundDrawables(drawable1, null, null, null);

                // Choosing the album option always opens the create or choose dialog, whose
                // listener sets mAlbumId.
                showAddAlbumDialog();
            }
                break;

            case R.id.imgSyc2Weibo: {
                // Turning sync off always succeeds. Turning it on needs the stored binding flag;
                // without it a progress indicator is shown and Weibo login starts, and
                // bindPartAccountListener finishes the switch.
                if (mSync2Weibo) {
                    imgSyc2Weibo.setImageDrawable(getResources().getDrawable(
                            R.drawable.manuscript_editor_syncweibo_uncheck));
                    mSync2Weibo = false;
                } else {
                    boolean isBindWeibo = PreferenceHelper.getBoolean("PREFERENCE_KEY_USER_BIND_WEIBO", false);
                    if (isBindWeibo) {
                        imgSyc2Weibo.setImageDrawable(getResources().getDrawable(
                                R.drawable.manuscript_editor_syncweibo_check));
                        mSync2Weibo = true;
                    } else {
                        showProgress("", true);
                        buildSsoHandler();
                        AccountManager.loginWith(this, "weibo", bindPartAccountListener);
                    }
                }
            }
                break;

            case R.id.btnPublish:
                // Publishing needs at least one selected tag; otherwise only a toast is shown and
                // the screen stays open.
                if (mTagViewList.size() > 0) {
                    doActivityResult(TYPE_PUBLISH);
                } else {
                    ToastManager.instance.show(mContext.getResources().getString(R.string.tag_input_tips));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the Weibo login started by the sync switch. On success it posts the account's open
     * id, partner, nickname and avatar to the bind endpoint, without caching or retry. Each
     * outcome dismisses the progress shown before login. Only a successful bind turns sync on and
     * stores the binding flag, so later taps skip the login.
     */
    private AccountLoginCallback bindPartAccountListener = new AccountLoginCallback() {
        @Override
        public void onAccountSuccess(ThirdPartyAccount account) {
            ApiRequest<EmptyParser> request = new ApiRequest<EmptyParser>(mContext, EmptyParser.class,
                    new DataListener<EmptyParser>() {
                        @Override
                        public void onDataChanged(EmptyParser data, ApiRequest<EmptyParser> request) {
                            dismissProgress();
                            imgSyc2Weibo.setImageDrawable(getResources().getDrawable(
                                    R.drawable.manuscript_editor_syncweibo_check));
                            mSync2Weibo = true;
                            // Saving the flag makes later taps and the next initData treat the
                            // account as bound.
                            PreferenceHelper.putBoolean("PREFERENCE_KEY_USER_BIND_WEIBO", true);
                        }

                        @Override
                        public void onErrorHappened(int errorId, int errorCode, String errorMsg,
                                ApiRequest<EmptyParser> request) {
                            dismissProgress();
                            ToastManager.instance.show(errorMsg);
                        }
                    });
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("open_id", account.getOpenID());
            params.put("partner", account.getPartner());
            params.put("nickname", account.getNickName());
            params.put("avatar", account.getAvatar());
            request.setShouldCache(false);
            request.setShouldRetry(false);
            request.post(ApiUrls.bindPartnerAccountUrl, params);
        }

        @Override
        public void onAccountException(int errorID, int errorCode, String errorMsg) {
            dismissProgress();
            ToastManager.instance.show(errorMsg);
        }

        @Override
        public void onAccountCancel() {
            dismissProgress();
        }
    };

    /**
     * Routes chip clicks by view id: textTagUnselected goes to the select handler and
     * textTagSelected to the deselect handler. The handlers change the id, so each tap toggles the
     * chip.
     */
    public class OnTextViewClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textTagUnselected:
                    onTextViewUnselectClick((TextView) v);
                    break;
                case R.id.textTagSelected:
                    onTextViewSelectClick((TextView) v);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles taps on selected-style chips. The add chip shows or hides the input panel with a
     * fade. A normal tag goes back to unselected and stays in the layout. A custom tag is removed
     * from the layout as well, since it has no candidate place to return to.
     */
    private void onTextViewSelectClick(TextView view) {
        PickTagActivity.BookTagInfo info = (PickTagActivity.BookTagInfo) view.getTag();
        if (info.state == PickTagActivity.BookTagInfo.TAG_STATE_CUSTOM_ADD) {
            // The panel is made visible before the fade-in starts, so the fade runs on a shown
            // view.
            if (viewAddTag.getVisibility() != View.VISIBLE) {
                viewAddTag.setVisibility(View.VISIBLE);
                doAddTagAnimation(STORY_SINGLE_FOCUSED);
            } else {
                doAddTagAnimation(STORY_ALBUM_FOCUSED);
                viewAddTag.setVisibility(View.INVISIBLE);
            }
        } else if (info.state == PickTagActivity.BookTagInfo.TAG_STATE_NORMAL) {
            view.setId(R.id.textTagUnselected);
            view.setBackgroundDrawable(ModeManager.getDrawable(mContext,
                    ModeManager.drawable_editor_tag_unselect_bg));
            view.setPadding(mTagPaddingLeft, mTagPaddingTop, mTagPaddingLeft, mTagPaddingTop);
            ((TextView) view).setTextColor(getResources().getColor(
                    ModeManager.color_editor_tag_unselect_text));
            // Removing from mTagViewList frees a slot under TAG_MAX_NUM and drops the tag from the
            // result.
            mTagViewList.remove(view);
        } else if (info.state == PickTagActivity.BookTagInfo.TAG_STATE_CUSTOM) {
            view.setId(R.id.textTagUnselected);
            view.setBackgroundDrawable(ModeManager.getDrawable(mContext,
                    ModeManager.drawable_editor_tag_unselect_bg));
            view.setPadding(mTagPaddingLeft, mTagPaddingTop, mTagPaddingLeft, mTagPaddingTop);
            ((TextView) view).setTextColor(getResources().getColor(
                    ModeManager.color_editor_tag_unselect_text));
            mTagViewList.remove(view);
            mFlowLayout.removeView(view);
        }
    }

    /**
     * Selects a normal chip when fewer than TAG_MAX_NUM are selected. The cap is checked first, so
     * at the limit any tap on an unselected chip shows a toast. Chips in other states are left as
     * they are.
     */
    private void onTextViewUnselectClick(TextView view) {
        if (mTagViewList.size() < TAG_MAX_NUM) {
            PickTagActivity.BookTagInfo info = (PickTagActivity.BookTagInfo) view.getTag();
            if (info.state == PickTagActivity.BookTagInfo.TAG_STATE_NORMAL) {
                view.setId(R.id.textTagSelected);
                view.setBackgroundDrawable(ModeManager.getDrawable(mContext,
                        ModeManager.drawable_editor_tag_select_bg));
                ((TextView) view).setTextColor(getResources().getColor(
                        ModeManager.color_editor_tag_select_text));
                view.setPadding(mTagPaddingLeft, mTagPaddingTop, mTagPaddingLeft, mTagPaddingTop);
                // Appending keeps selection order, which getResultTags uses for the returned
                // string.
                mTagViewList.add((TextView) view);
            }
        } else {
            ToastManager.instance.show(mContext.getResources().getString(R.string.tag_max_number_tips));
        }
    }

    /**
     * State and name stored as each chip's view tag; state decides styling in createTagTextview
     * and behaviour in the click handlers.
     */
    public class BookTagInfo {
        public static final int TAG_STATE_FIX = 0; // 固定，不可编辑
        public static final int TAG_STATE_NORMAL = 1; // 普通标签
        public static final int TAG_STATE_CUSTOM = 2; // 自定义
        public static final int TAG_STATE_CUSTOM_ADD = 3; // 自定义添加
        public int state;
        public String tagName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs the cover image chain for the album dialog: a picked or captured image is copied
        // through the clip screen into the external cache, and the clipped result is compressed
        // and uploaded.
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_PICK_IMAGE == requestCode) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                if (uri != null) {
                    String filePath = CoverImageHelper.getPathFromUri(mContext, uri);
                    // The substring keeps the leading slash, so "/sdcard/DCIM/a.jpg" gives
                    // "/a.jpg", which File joins under the cache directory as a.jpg.
                    String fileName = filePath.substring(filePath.lastIndexOf("/"), filePath.length());
                    File tmpFile = new File(getExternalCacheDir(), fileName);
                    String tmpPath = tmpFile.getPath();
                    ClipImageBuilder.create(this).setInputPath(filePath).setOutputPath(tmpPath)
                            .setRequestCode(REQUEST_CODE_CLIP_IMAGE).start();
                }
            }
        } else if (REQUEST_CODE_CAPTURE_CAMEIA == requestCode) {
            if (resultCode == RESULT_OK) {
                String filePath = CoverImageHelper.getCapturePath();
                String fileName = filePath.substring(filePath.lastIndexOf("/"), filePath.length());
                File tmpFile = new File(getExternalCacheDir(), fileName);
                String tmpPath = tmpFile.getPath();
                ClipImageBuilder.create(this).setInputPath(filePath).setOutputPath(tmpPath)
                        .setRequestCode(REQUEST_CODE_CLIP_IMAGE).start();
            }
        } else if (REQUEST_CODE_CLIP_IMAGE == requestCode) {
            if (resultCode == RESULT_OK) {
                String clipedFilePath = ClipImageBuilder.getOutputPath(data);
                clipedFilePath = CoverImageHelper.getCompressedPath(clipedFilePath, 0);
                // The dialog instance is passed to the upload, so an image clipped with no dialog
                // ever opened passes null.
                new CoverImageHelper().upload(this, clipedFilePath, addAlbumDialog);
            }
        }
    }

    /**
     * Fades the add-tag panel between 0.2 and full alpha over 300 ms; clearAnimation first cancels
     * any fade still running so the two do not overlap.
     */
    final void doAddTagAnimation(final int direction) {
        AlphaAnimation mAlphaAnimation;
        if (direction == STORY_SINGLE_FOCUSED) {
            mAlphaAnimation = new AlphaAnimation(0.2f, 1f);
            mAlphaAnimation.setDuration(ANIMATION_DURATION1);
            viewAddTag.clearAnimation();
            viewAddTag.startAnimation(mAlphaAnimation);
        } else if (direction == STORY_ALBUM_FOCUSED) {
            mAlphaAnimation = new AlphaAnimation(1f, 0.2f);
            mAlphaAnimation.setDuration(ANIMATION_DURATION1);
            viewAddTag.clearAnimation();
            viewAddTag.startAnimation(mAlphaAnimation);
        }
    }

    /**
     * Moves width between the two story option views with two animators played together, both from
     * 0 to the offset. Widths are captured at the start, and the offset is a third of the single
     * view's width when focusing the album, or half of it otherwise. For example, with a 300 px
     * single view, album focus shrinks it to 200 and grows the album view by 100, while single
     * focus grows it to 450 and shrinks the album view by 150.
     */
    final void doStoryTypeAnimation(final int direction) {
        int targetLength;
        final int singleWidth = viewSingleStory.getWidth();
        if (direction == STORY_ALBUM_FOCUSED) {
            targetLength = viewSingleStory.getWidth() / 3;
        } else {
            targetLength = viewSingleStory.getWidth() / 2;
        }
        final int xOffset = targetLength;
        final int albumWidth = viewAddAlbum.getWidth();
        AnimatorUpdateListener updateListener1;
        AnimatorUpdateListener updateListener2;
        if (direction == STORY_ALBUM_FOCUSED) {
            updateListener1 = new AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame writes the new width into the existing layout params and asks for
                    // layout, since changing params alone does not re-measure the view.
                    ViewGroup.LayoutParams params = viewSingleStory.getLayoutParams();
                    params.width = singleWidth
                            - ((Integer) animation.getAnimatedValue()).intValue();
                    viewSingleStory.setLayoutParams(params);
                    viewSingleStory.requestLayout();
                }
            };

            updateListener2 = new AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewGroup.LayoutParams params = viewAddAlbum.getLayoutParams();
                    params.width = albumWidth
                            + ((Integer) animation.getAnimatedValue()).intValue();
                    viewAddAlbum.setLayoutParams(params);
                    viewAddAlbum.requestLayout();
                }
            };
        } else {
            updateListener1 = new AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewGroup.LayoutParams params = viewSingleStory.getLayoutParams();
                    params.width = singleWidth
                            + ((Integer) animation.getAnimatedValue()).intValue();
                    viewSingleStory.setLayoutParams(params);
                    viewSingleStory.requestLayout();
                }
            };
            updateListener2 = new AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewGroup.LayoutParams params = viewAddAlbum.getLayoutParams();
                    params.width = albumWidth
                            - ((Integer) animation.getAnimatedValue()).intValue();
                    viewAddAlbum.setLayoutParams(params);
                    viewAddAlbum.requestLayout();
                }
            };
        }

        ValueAnimator animator1 = new ValueAnimator();
        animator1.setIntValues(new int[] { 0, xOffset });
        animator1.setDuration(ANIMATION_DURATION1);
        animator1.addUpdateListener(updateListener1);
        animator1.setInterpolator(new AccelerateInterpolator());

        ValueAnimator animator2 = new ValueAnimator();
        animator2.setIntValues(new int[] { 0, xOffset });
        animator2.setDuration(ANIMATION_DURATION1);
        animator2.addUpdateListener(updateListener2);
        animator2.setInterpolator(new AccelerateInterpolator());

        // The set's duration and interpolator are applied to both children, so the two views
        // change in step.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(ANIMATION_DURATION1);
        animatorSet.play(animator1).with(animator2);

        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.start();
    }

    @Override
    public void onBackPressed() {
        // doActivityResult sets the result and calls finish before the default back handling runs.
        doActivityResult(TYPE_BACK);
        super.onBackPressed();
    }

    @Override
    public void exit() {
        // Routes this exit path through the same back result as the title back icon, with
        // RESULT_TYPE 0.
        doActivityResult(TYPE_BACK);
    }

    @Override
    public void onModeModifyListener() {
        // Applies ModeManager colors and drawables to the window, title, tips, dividers, input
        // field and buttons. It also sets up the two story options from mAlbumId, with album
        // selected when it is above zero and single post otherwise. It needs the bound views and
        // mContext, so it runs after initViews.
        getWindow().getDecorView().setBackgroundColor(
                ModeManager.getColor(this, ModeManager.color_pick_tag_window_bg));
        viewTitle.setBackgroundColor(ModeManager.getColor(this, ModeManager.color_titlebar_bg));
        imgTitleBack.setImageDrawable(ModeManager
                .getDrawable(this, ModeManager.drawable_icon_titlebar_back));

        textTipPick.setTextColor(ModeManager.getColor(mContext, ModeManager.color_pick_tag_tip_text));
        textTipPickAlbum.setTextColor(ModeManager.getColor(mContext, ModeManager.color_pick_tag_tip_text));
        textTipSycWeibo.setTextColor(ModeManager.getColor(mContext, ModeManager.color_editor_tag_syncweibo_text));
        viewDividerLeft.setBackgroundDrawable(ModeManager.getDrawable(mContext, ModeManager.color_search_divider));
        viewDividerRight.setBackgroundDrawable(ModeManager.getDrawable(mContext, ModeManager.color_search_divider));

        edtAddTag.setBackgroundDrawable(ModeManager.getDrawable(mContext, ModeManager.drawable_pick_tag_edt_tag_bg));
        textAddTag.setTextColor(ModeManager.getColor(mContext, ModeManager.color_editor_tag_create_series_text));
        btnPublish.setTextColor(getResources().getColor(ModeManager.color_yellow_button_text));

        // This only sets labels, colors, selection and icons without animating; onResume adds the
        // width animation for album mode.
        if (mAlbumId > 0) {
            textSingleStory.setText(mContext.getResources().getString(R.string.publish_now_unsingle_story));
            textSingleStory.setTextColor(ModeManager.getColor(mContext, ModeManager.color_pick_tag_story_type_unselected_text));
            viewSingleStory.setSelected(false);
            viewSingleStory.setBackgroundDrawable(ModeManager.getDrawable(mContext, ModeManager.drawable_pick_tag_story_type_bg));
            textAddAlbum.setTextColor(ModeManager.getColor(mContext, ModeManager.color_pick_tag_story_type_selected_text));
            viewAddAlbum.setSelected(true);
            viewAddAlbum.setBackgroundDrawable(ModeManager.getDrawable(mContext, ModeManager.drawable_pick_tag_story_type_bg));

            Drawable drawable1 = getResources().getDrawable(R.drawable.publish_now_selected);
            Drawable drawable2 = getResources().getDrawable(R.drawable.publish_now_unselected);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            textSingleStory.setCompoundDrawables(drawable2, null, null, null);
            textAddAlbum.setCompoundDrawables(drawable1, null, null, null);
        } else {
            textSingleStory.setText(mContext.getResources().getString(R.string.publish_now_single_story));
            textSingleStory.setTextColor(ModeManager.getColor(mContext, ModeManager.color_pick_tag_story_type_selected_text));
            viewSingleStory.setSelected(true);
            viewSingleStory.setBackgroundDrawable(ModeManager.getDrawable(mContext, ModeManager.drawable_pick_tag_story_type_bg));
            textAddAlbum.setTextColor(ModeManager.getColor(mContext, ModeManager.color_pick_tag_story_type_unselected_text));
            viewAddAlbum.setSelected(false);
            viewAddAlbum.setBackgroundDrawable(ModeManager.getDrawable(mContext, ModeManager.drawable_pick_tag_story_type_bg));

            Drawable drawable1 = getResources().getDrawable(R.drawable.publish_now_selected);
            Drawable drawable2 = getResources().getDrawable(R.drawable.publish_now_unselected);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            textSingleStory.setCompoundDrawables(drawable1, null, null, null);
            textAddAlbum.setCompoundDrawables(drawable2, null, null, null);
        }
    }
}
