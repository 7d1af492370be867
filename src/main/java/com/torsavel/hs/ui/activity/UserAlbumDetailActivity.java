/*
 * Shows one album: a header with the creator's avatar, name, cover, title and intro sits above a
 * list of stories that loads ten per page. The launch extras give the mode (OWNER or USER), the
 * album id, the title and an optional story id. onCreate and onNewIntent both read them through
 * getBundle and rebuild through initViews, whose initData call posts the page-one request. In
 * owner mode the bottom menu toggles editing, sharing and deleting, and rows can be long-press
 * dragged, with each drop posting a reorder request. The cover can be replaced by capturing or
 * picking an image, which is clipped, compressed and uploaded before the album edit request is
 * posted. isEdited records such changes so exit returns RESULT_OK to the caller.
 */
package com.torsavel.hs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.torsavel.hs.R;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.Album;
import com.torsavel.hs.network.parser.AlbumDetail;
import com.torsavel.hs.network.parser.EmptyParser;
import com.torsavel.hs.network.parser.Share;
import com.torsavel.hs.network.parser.StoryInfo;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.ui.EditorActivity;
import com.torsavel.hs.ui.adapter.AlbumDetailAdapter;
import com.torsavel.hs.ui.widget.BottomDialog;
import com.torsavel.hs.ui.widget.CommonDialog;
import com.torsavel.hs.ui.widget.SwipeMenuRecyclerView.Decoration.ItemDecoration;
import com.torsavel.hs.ui.widget.SwipeMenuRecyclerView.SwipeMenuRecyclerView;
import com.torsavel.hs.ui.widget.SwipeMenuRecyclerView.touch.OnItemMoveListener;
import com.torsavel.hs.utils.BroadcastRecUtils;
import com.torsavel.hs.utils.ClipImageBuilder;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.CoverImageHelper;
import com.torsavel.hs.utils.DebugLog;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.utils.ImageUploader;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PreferenceHelper;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.ShareUtils;
import com.torsavel.hs.utils.ToastManager;
import com.torsavel.hs.utils.UploadListener;
import com.torsavel.hs.utils.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户图集详情
 */
public class UserAlbumDetailActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Assigned to this activity in initData; the adapter, requests and dialogs all read it, so
     * nothing that uses it may run before initData has started.
     */
    Context mContext;
    ImageView imgUserProfile, imgAlbumCover, imgAlbumCoverEdit;
    TextView textUserName, textUserSummary, textAlbumTitle, textAlbumEdit, textAlbumSummary;
    RelativeLayout layoutAlbumCover;
    LinearLayout layoutAddAlbumCover;
    /**
     * Recreated on every initData call. It shows viewAlbumHeader as its first row, so whenever
     * hasHeader is true an adapter position is one more than the matching index in getData.
     */
    AlbumDetailAdapter albumDetailAdapter;
    SwipeMenuRecyclerView swipeMenuRecyclerView;

    private ImageView imgTitleBack;
    TextView textTitle;
    private ImageView imgAlbumShare;
    private ImageView imgTitleMenu;
    private ImageView imgAlbumEdit;
    private ImageView imgAlbumDelete;
    private ImageView imgAddAlbum;
    private TextView tvAlbumAddTip;
    private ViewGroup layoutAddChapter;
    private TextView textAddChapter;

    private View viewRoot;
    private View viewTitle;
    private View viewAlbumHeader;
    private View viewDivider;
    private LinearLayout layoutEditMenu;//编辑菜单栏整体
    private View viewLayout0;   //编辑
    private View viewLayout1;   //分享
    private View viewLayout2;   //删除

    /**
     * Kept as a field after getOnItemMoveListener builds it; the drag logic inside it shares
     * isStartMove with the drag-complete listener.
     */
    private OnItemMoveListener onItemMoveListener;
    private RecyclerView.OnScrollListener onScrollListener;

    /**
     * Bundle keys read by getBundle. Every launch overload writes MODE, ALBUMID and TITLE; only
     * the five-argument overload writes STORYID.
     */
    public static final String MODE = "MODE";
    public static final String TITLE = "TITLE";
    public static final String STORYID = "STORYID";
    public static final String ALBUMID = "ALBUMID";

    /**
     * Values of MODE and mAlbumState. OWNER shows the bottom edit menu and enables cover, intro
     * and drag editing, while USER hides them; the edit tab in onClick also flips between the two
     * at runtime.
     */
    public static final int OWNER = 0;
    public static final int USER = 1;

    /**
     * Request codes routed by onActivityResult: a pick or a capture leads on to clipping under
     * REQUEST_CODE_CLIP_IMAGE, and the clipped image is then compressed and uploaded.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 259;
    public static final int REQUEST_CODE_CAPTURE_CAMEIA = 260;
    public static final int REQUEST_CODE_CLIP_IMAGE = 261;

    /**
     * Tab icons for the edit, share and delete tabs; initTabsImage gives menu child i the entry at
     * index i-1, so child 1 gets entry 0.
     */
    private int[] mMenuTabsImage = new int[]{2130837816, ModeManager.icon_content_tab_share, ModeManager.icon_album_detail_delete};
    /**
     * Request code passed to the chapter editor; a RESULT_OK answer reloads page one.
     */
    public final int CODE_ADD_CHAPTER = 0x1001;
    /**
     * mCutIndex is the page last shown or being fetched, and mRequestPage is the page of the
     * newest request. Responses and errors for any other page are dropped by
     * mAlbumDetailDataListener.
     */
    int mCutIndex = 1, mRequestPage = 1;//列表请求页数
    /**
     * mAlbumState holds OWNER or USER. mAlbumId stays -1 until getBundle runs and is then sent as
     * album_id in every request.
     */
    int mAlbumState, mAlbumId = -1;
    String mTitle;
    private String mAccessToken;
    /**
     * Set after a cover or intro edit succeeds or the album is deleted, and reset by each initData
     * call; exit returns RESULT_OK only while it is true.
     */
    boolean isEdited;
    AlbumDetail.User mUser;
    Album mAlbum;
    Share mShare;
    /**
     * Share text from the page-one response; it is passed as both text arguments of the share
     * dialog.
     */
    String mShareText = "";
    String mStoryId = "";//从详情界面转换过来的需添加storyId


    /**
     * Set by onItemMove and cleared when a drag completes, so a drop with no preceding move sends
     * no sort request.
     */
    boolean isStartMove = false;
    private ItemDecoration itemDecoration;
    /**
     * isLoading blocks a second next-page request until the answer arrives. isEnded is recomputed
     * on every scroll event. isMore turns false once the page just loaded reaches the page count
     * from the response.
     */
    boolean isLoading = false;
    boolean isEnded = false, isMore = true;//是否结束 //是否更多


    /**
     * Starts the screen with a mode, an album id and a title. REORDER_TO_FRONT brings an instance
     * that is already running to the front, and in that case onNewIntent reloads the screen with
     * the new extras.
     */
    public static void launch(Context context, int mode, int albumId, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt(MODE, mode);
        bundle.putInt(ALBUMID, albumId);
        bundle.putString(TITLE, title);
        Intent intent = new Intent(context, UserAlbumDetailActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);

    }

    /**
     * Same as the first launch, plus the id of a story; after a drag, doAlbumSortChange broadcasts
     * that story's new neighbours.
     */
    public static void launch(Context context, int mode, int albumId,String storyId, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt(MODE, mode);
        bundle.putInt(ALBUMID, albumId);
        bundle.putString(STORYID, storyId);
        bundle.putString(TITLE, title);
        Intent intent = new Intent(context, UserAlbumDetailActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * For callers that want a result back, for instance to refresh their album list after a
     * delete. The context is cast to BaseFragmentActivity, so it must be one.
     */
    public static void launch(Context context, int mode, int albumId, String title, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(MODE, mode);
        bundle.putInt(ALBUMID, albumId);
        bundle.putString(TITLE, title);
        Intent intent = new Intent(context, UserAlbumDetailActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ((BaseFragmentActivity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the new extras before the views and adapter are
        // rebuilt and page one is requested again.
        setIntent(intent);
        if (intent != null) {
            getBundle(intent);
            initViews();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onModeModifyListener must come after initViews, because it colors views and the item
        // decoration that initViews creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_album_detail_layout);
        getBundle(getIntent());
        initViews();
        onModeModifyListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a page-view event tagged with the album id on each resume.
        PushHelper.trackStats(this, new Event("CUSTOM_PAGE_Album_DETAIL", 0, String.valueOf(mAlbumId)));
    }


    /**
     * Copies the extras into fields. A missing int extra reads as 0, which equals OWNER for MODE.
     * A missing STORYID gives null, which TextUtils.isEmpty later treats as empty.
     */
    private void getBundle(Intent intent) {
        Bundle bundle = intent.getExtras();
        mTitle = bundle.getString(TITLE);
        mAlbumState = bundle.getInt(MODE);
        mAlbumId = bundle.getInt(ALBUMID);
        try {
            mStoryId = bundle.getString(STORYID);
        }catch (Exception e){}
    }

    /**
     * The album header is inflated on its own rather than found in the activity layout, and
     * initData hands it to the adapter as its header row. The cover-edit, add-cover and edit-intro
     * controls start hidden until the page-one response decides which of them to show.
     */
    private void initViews() {
        initTitle();
        // The root view is used only by addGuide, which places the guide overlay on its parent.
        viewRoot = $(R.id.view__root);
        viewAlbumHeader = LayoutInflater.from(UserAlbumDetailActivity.this).inflate(R.layout.album_detail_header_layout, null);
        imgUserProfile = (ImageView) $(viewAlbumHeader, R.id.img__user_profile);
        textUserName = (TextView) $(viewAlbumHeader, R.id.text__user_name);
        textUserSummary = (TextView) $(viewAlbumHeader, R.id.text__user_summary);
        layoutAlbumCover = (RelativeLayout) $(viewAlbumHeader, R.id.layout_img_album_cover);
        imgAlbumCover = (ImageView) $(viewAlbumHeader, R.id.img_album_cover);
        imgAlbumCover.setImageResource(ModeManager.drawable_album_cover);
        imgAlbumCoverEdit = (ImageView) $(viewAlbumHeader, R.id.img_album_cover_edit);
        imgAlbumCoverEdit.setVisibility(View.GONE);
        imgAddAlbum = (ImageView) $(viewAlbumHeader, R.id.img_album_add);
        tvAlbumAddTip = (TextView) $(viewAlbumHeader, R.id.tv_album_add);

        layoutAddAlbumCover = (LinearLayout) $(viewAlbumHeader, R.id.layout_add_album_cover);
        layoutAddAlbumCover.setVisibility(View.GONE);
        textAlbumTitle = (TextView) $(viewAlbumHeader, R.id.text_album_title);
        textAlbumEdit = (TextView) $(viewAlbumHeader, R.id.text_album_edit);
        textAlbumEdit.setVisibility(View.GONE);
        textAlbumSummary = (TextView) $(viewAlbumHeader, R.id.text_album_summary);
        viewDivider = $(viewAlbumHeader, R.id.view__divider);
        swipeMenuRecyclerView = (SwipeMenuRecyclerView) $(R.id.swipemenu_recyclerview);
        initMenuTab();
        initData();
    }

    /**
     * Sets the title from mTitle, which may still be empty; the page-one response then fills it in
     * from the album title. INVISIBLE hides the menu icon but keeps its space in the title bar.
     */
    private void initTitle() {
        viewTitle = $(R.id.layout__titlebar);
        imgTitleBack = (ImageView) $(viewTitle, R.id.img__title_back);
        textTitle = (TextView) $(viewTitle, R.id.text_title);
        imgTitleMenu = (ImageView) $(viewTitle, R.id.img__title_menu);
        textTitle.setText(mTitle);
        imgTitleMenu.setVisibility(View.INVISIBLE);
    }

    /**
     * The page-one response calls this again when the album turns out to belong to the viewer, so
     * it reads the views and sets the listeners and the menu visibility from the current
     * mAlbumState.
     */
    final void initMenuTab() {
        layoutEditMenu = (LinearLayout) $(R.id.layout_edit_bottom);

        layoutAddChapter = (ViewGroup) $(layoutEditMenu, R.id.layout_add_tab);
        layoutAddChapter.setOnClickListener(this);
        textAddChapter = (TextView) $(R.id.text_add_tab);
        viewLayout0 = $(R.id.view_layout0);
        viewLayout0.setOnClickListener(this);
        imgAlbumEdit = (ImageView) $(viewLayout0, R.id.img_menu_tab);
        viewLayout1 = $(R.id.view_layout1);
        viewLayout1.setOnClickListener(this);
        imgAlbumShare = (ImageView) $(viewLayout1, R.id.img_menu_tab);
        viewLayout2 = $(R.id.view_layout2);
        viewLayout2.setOnClickListener(this);
        initTabsImage();
        // A mode other than OWNER or USER leaves the menu's visibility as it is.
        if(mAlbumState==USER){
            layoutEditMenu.setVisibility(View.GONE);
        }else if(mAlbumState==OWNER){
            layoutEditMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only outside USER mode: starting at child 1, hides each tab label and sets its icon from
     * mMenuTabsImage, so it needs exactly one icon entry for each child after the first.
     */
    private void initTabsImage() {
        if(mAlbumState!=USER){
            for (int i = 1; i < layoutEditMenu.getChildCount(); i++) {
                View view = layoutEditMenu.getChildAt(i);
                ((TextView) view.findViewById(R.id.text_menu_tab)).setVisibility(View.GONE);
                ((ImageView) view.findViewById(R.id.img_menu_tab)).setImageResource(mMenuTabsImage[i-1]);
            }
        }
    }


    /**
     * Runs on every initViews call, including those from onNewIntent: it resets isEdited, reads
     * the token again and builds a new adapter and listeners.
     */
    private void initData() {
        mContext = this;
        isEdited = false;
        mAccessToken = UserPreferences.getUserToken(mContext);
        swipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        swipeMenuRecyclerView.setHasFixedSize(true);//设置固定大小
        swipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Removes the previous decoration first so that repeated initData calls don't stack a
        // divider on top of the old one.
        if (itemDecoration != null) {
            swipeMenuRecyclerView.removeItemDecoration(itemDecoration);
        }
        swipeMenuRecyclerView.addItemDecoration(getItemDecoration());
        // Dragging starts enabled here but is set again from the mode when the page-one response
        // arrives.
        swipeMenuRecyclerView.setLongPressDragEnabled(true);
        albumDetailAdapter = new AlbumDetailAdapter(mContext, getItemPerformClickListener());
        // Editing stays off until the page-one response shows whether the viewer owns the album.
        albumDetailAdapter.setEditAble(false);//设置编辑模式disable
        albumDetailAdapter.setViewHeader(viewAlbumHeader);
        swipeMenuRecyclerView.setAdapter(albumDetailAdapter);
        swipeMenuRecyclerView.setOnItemMoveListener(getOnItemMoveListener());// 监听拖拽，更新UI。
        swipeMenuRecyclerView.setmOnItemDragComplete(getCompleteListener());//当条目完成拖拽，重新调接口排序
        swipeMenuRecyclerView.setOnScrollListener(getOnScrollListener());
        // Page one is requested 300 ms later through mHandler; mCutIndex is reset to 1 so paging
        // starts over.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCutIndex = 1;
                requestAlbumDetail(mCutIndex);
            }
        }, 300);
        initListener();
    }

    /**
     * Keeps the new decoration in the field so that a later initData can remove it and
     * onModeModifyListener can recolor it.
     */
    private ItemDecoration getItemDecoration() {
        itemDecoration = new ItemDecoration(1, ModeManager.getColor(mContext, ModeManager.color_divider_normal), 1);
        return itemDecoration;
    }

    /**
     * Adapter positions count the header row, so both are shifted down by one before the data list
     * is indexed. Moving down from data index 1 to 3 inserts a copy at 4, then removes index 1,
     * leaving the item at 3. Moving up from 2 to 1 inserts at 1, which pushes the original to 3,
     * and then removes index 3.
     */
    private OnItemMoveListener getOnItemMoveListener() {
        onItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(int fromPosition, int toPosition) {
                isStartMove = true;
                //交换位置
                int from = fromPosition;
                int to = toPosition;
                if(albumDetailAdapter.hasHeader()){
                    from = from-1;
                    to = to-1;
                }
                List<StoryInfo> list = albumDetailAdapter.getData();
                if (list != null) {
                    StoryInfo storyInfo = list.get(from);
                    if (from < to) {//从上到下拖动
                        list.add(to+1, storyInfo);
                        list.remove(from);
                    } else {
                        list.add(to, storyInfo);
                        list.remove(from + 1);
                    }
                    //刷新adapter数据
                    albumDetailAdapter.notifyItemMoved(fromPosition, toPosition);
                }
                return false;
            }

            @Override
            public void onItemDismiss(int position) {

            }
        };
        return onItemMoveListener;
    }

    /**
     * Acts only when the positions differ, neither is negative and onItemMove ran since the last
     * drop. It then takes the moved story's id and the id of the story now directly above it,
     * broadcasts neighbours for mStoryId and posts the new order.
     */
    private SwipeMenuRecyclerView.OnItemDragComplete getCompleteListener() {
        return new SwipeMenuRecyclerView.OnItemDragComplete() {
            @Override
            public void onItemDragComplete(int fromPosition, int toPosition) {
                int storyId = -1;//展示在 toPosition 位置的 storyID
                int lastId = -1;//展示在 toPosition 前一位置的 storyID
                if (fromPosition != toPosition && fromPosition > -1 && toPosition > -1) {
                    if (!isStartMove) {
                        return;
                    }
                    isStartMove = false;
                    //1.获取头部后需-1
                    int position = toPosition;
                    if(albumDetailAdapter.hasHeader()){
                        position = toPosition-1;
                    }
                    //2.向前/后移动
                    boolean isUp = toPosition < fromPosition ? true : false;

                    //3.获取storyID
                    List<StoryInfo> list = albumDetailAdapter.getData();
                    if (list != null) {
                        // Adapter position 1 is the first row below the header. Moving there
                        // leaves lastId at -1, and doOperateItemDragSort then leaves out last_id.
                        // Example: an upward move to adapter position 3 gives position 2, storyId
                        // from index 2 and lastId from index 1.
                        if (isUp && toPosition == 1) {//向前，移到第一位
                            storyId = Integer.parseInt(list.get(0).story_id);
                        } else if (isUp && toPosition > 1) {//向前
                            storyId = Integer.parseInt(list.get(position).story_id);
                            lastId = Integer.parseInt(list.get(position-1).story_id);
                        } else if (!isUp) {//向后
                            storyId = Integer.parseInt(list.get(position).story_id);
                            lastId = Integer.parseInt(list.get(position-1).story_id);
                        }
                        // The broadcast goes out before the sort request, and neither waits for
                        // the other.
                        doAlbumSortChange();
                        doOperateItemDragSort(storyId, lastId);
                    }
                } else {
                    isStartMove = false;
                }
            }

            /**图集排序变化
             * 用于故事相邻的数据修改
             */
            private void doAlbumSortChange(){
                try {
                    if(!TextUtils.isEmpty(mStoryId)){
                        String preId="";
                        String nextId="";
                        List<StoryInfo> list = albumDetailAdapter.getData();
                        int size = list.size();
                        for(int i=0;i<size;i++){
                            if(mStoryId.equals(list.get(i).story_id)){
                                if(i!=0){
                                    preId=list.get(i-1).story_id;
                                }
                                if(i<size-1){
                                    nextId=list.get(i+1).story_id;
                                }
                                break;
                            }
                        }
                        if(!TextUtils.isEmpty(mStoryId)) {
                            BroadcastRecUtils.sendAlbumSortChange(mContext,preId ,nextId);// 通知详情界面
                        }
                    }
                }catch (Exception e){
                    DebugLog.debug("e:"+e.getMessage());
                }
            }
        };
    }

    /**
     * Requests the next page when a scroll comes to rest at the bottom of the list.
     */
    private RecyclerView.OnScrollListener getOnScrollListener() {
        onScrollListener = new RecyclerView.OnScrollListener() {

            /**判断是否可以滚动
             * @param recyclerView
             * @param direction 滚动方向
             * @return 是否可以滚动
             */
            private boolean canScrollVertically(RecyclerView recyclerView, int direction) {
                //得到当前已滚动的距离
                int scrollY = recyclerView.computeVerticalScrollOffset();
                //得到可以滚动的Y轴总长度
                int range = recyclerView.computeVerticalScrollRange()
                        - recyclerView.computeVerticalScrollExtent();
                if (range == 0)
                    return false;
                if (direction < 0) {
                    return scrollY > 0;
                } else {
                    return scrollY < range - 1;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Updated on every scroll event so that onScrollStateChanged knows whether the
                // last movement reached the bottom.
                isEnded = !canScrollVertically(recyclerView, 1);//判断滚动到末尾
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //判断recyclerView滑动到了末尾
                if (!isLoading && isEnded && isMore && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isLoading = true;
                    mCutIndex = mCutIndex + 1;
                    requestAlbumDetail(mCutIndex);
                }
            }
        };
        return onScrollListener;
    }

    /**
     * Both callbacks receive adapter positions and shift them past the header before indexing the
     * data. An index out of range or missing data throws, the exception is swallowed, and the tap
     * does nothing.
     */
    private AlbumDetailAdapter.OnItemPerformClickListener getItemPerformClickListener() {
         return new AlbumDetailAdapter.OnItemPerformClickListener() {
            @Override
            public void onItemEnterListener(int position) {
                try {
                    if(albumDetailAdapter.hasHeader()){
                        position = position-1;
                    }
                    StoryInfo storyInfo = (StoryInfo) albumDetailAdapter.getData().get(position);
                    if (storyInfo != null) {
                        // Opens the content screen for the tapped story with its id and title.
                        ContentActivity.launch(mContext, storyInfo.story_id, storyInfo.title);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onItemDeleteListener(int position) {
                try {
                    //移除条目
                    if(albumDetailAdapter.hasHeader()){
                        position = position-1;
                    }
                    StoryInfo storyInfo = (StoryInfo) albumDetailAdapter.getData().get(position);
                    if (storyInfo != null) {
                        // Type 0 is DELETE_STORY, so confirming removes only this story from the
                        // album.
                        doDeleteTip(0, storyInfo.story_id);
                    }
                } catch (Exception e) {
                }
            }
        };
    }

    /**
     * All four controls route to onClick; the menu tabs got their listeners in initMenuTab.
     */
    private void initListener() {
        imgTitleBack.setOnClickListener(this);
        imgAlbumCoverEdit.setOnClickListener(this);
        layoutAddAlbumCover.setOnClickListener(this);
        textAlbumEdit.setOnClickListener(this);
    }

    /**
     * 请求图集详情
     *
     * @param cutIndex
     */
    final void requestAlbumDetail(int cutIndex) {
        mRequestPage = cutIndex;
        ApiRequest<AlbumDetail> apiRequest = new ApiRequest<AlbumDetail>(mContext, AlbumDetail.class, mAlbumDetailDataListener);
        apiRequest.setShouldCache(true);
        apiRequest.setShouldRetry(false);
        apiRequest.setCacheKey(String.valueOf(cutIndex));
        Map<String, String> params = new HashMap<String, String>();
        params.put("album_id", String.valueOf(mAlbumId));
        params.put("page", ""+cutIndex);
        params.put("page_size", "10");
        if (!TextUtils.isEmpty(mAccessToken)) {
            params.put("access_token", mAccessToken);
        }
        String url = ApiUrls.albumShowUrl;
        apiRequest.get(url, params);
    }

    /**
     * Ignores answers for any page but mRequestPage. Page one resets the adapter and rebuilds the
     * header and the owner or user controls from the response. Each accepted page then appends its
     * rows and recomputes isMore.
     */
    private DataListener<AlbumDetail> mAlbumDetailDataListener = new DataListener<AlbumDetail>() {
        @Override
        public void onDataChanged(AlbumDetail response, ApiRequest<AlbumDetail> request) {
            int cutIndex = Integer.parseInt(request.getCacheKey());
            if (cutIndex != mRequestPage) return;
            mCutIndex = cutIndex;
            isLoading = false;
            // Only page one carries the header state; later pages just append rows.
            if (cutIndex == 1) {//第一页数据
                if (albumDetailAdapter != null) {
                    albumDetailAdapter.reset();
                }
                mUser = response.user;
                mAlbum = response.album;
                mShare = response.share;
                mShareText = response.share_txt;
                // The title from the response is used only when none came with the launch.
                if(TextUtils.isEmpty(mTitle)){
                    mTitle=mAlbum.title;
                    textTitle.setText(mTitle);
                }
                // A viewer who opened the album in USER mode but owns it is switched to OWNER and
                // the edit menu is rebuilt. This handler only switches that way, never from OWNER
                // to USER.
                if(response.isself&&mAlbumState==UserAlbumDetailActivity.USER){
                    mAlbumState=UserAlbumDetailActivity.OWNER;//自己创建的图集，切换为拥有者模式
                    initMenuTab();//显示编辑菜单
                }
                try {
                    Glide.with(mContext).load(mUser.avatar).placeholder(ModeManager.drawable_loading_avator_middle).
                            error(ModeManager.drawable_loading_avator_middle).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imgUserProfile);
                } catch (Exception e) {
                }

                textUserName.setText(mUser.nickname);
                textUserSummary.setText(mUser.description);
                // With a cover, owners see the edit icon over it. Without one, owners see the
                // add-cover prompt and other viewers see no cover area at all.
                if (!TextUtils.isEmpty(mAlbum.cover)) {
                    layoutAlbumCover.setVisibility(View.VISIBLE);
                    try {
                        Glide.with(mContext).load(mAlbum.cover).placeholder(ModeManager.drawable_essence_img_holder_loading)
                                .error(ModeManager.drawable_essence_img_holder_loading)
                                .diskCacheStrategy(DiskCacheStrategy.RESULT).crossFade().into(imgAlbumCover);
                    } catch (Exception e) {
                    }
                    if(mAlbumState==OWNER){
                        imgAlbumCoverEdit.setVisibility(View.VISIBLE);
                        layoutAddAlbumCover.setVisibility(View.GONE);
                    }
                } else {
                    if(mAlbumState==OWNER) {
                        layoutAlbumCover.setVisibility(View.VISIBLE);
                        imgAlbumCoverEdit.setVisibility(View.GONE);
                        layoutAddAlbumCover.setVisibility(View.VISIBLE);
                    }else if(mAlbumState==USER){
                        layoutAlbumCover.setVisibility(View.GONE);
                    }
                }
                textAlbumTitle.setText(mAlbum.title);
                textAlbumSummary.setText(mAlbum.intro);
                // Owners get the edit-intro control, the editable rows and long-press dragging;
                // for anyone else all three are turned off.
                if (mAlbumState == OWNER) {//拥有者
                    textAlbumEdit.setVisibility(View.VISIBLE);
                    albumDetailAdapter.setEditAble(true);//设置可编辑 显示上下箭头
                    swipeMenuRecyclerView.setLongPressDragEnabled(true);//可拖动
                } else {
                    textAlbumEdit.setVisibility(View.INVISIBLE);
                    albumDetailAdapter.setEditAble(false);//设置不可编辑
                    swipeMenuRecyclerView.setLongPressDragEnabled(false);//不可拖动
                }
            }
            // countPageNum(count, 10) is compared with the page just loaded. If it returns 3, for
            // instance, page 3 sets isMore false and page 2 keeps it true. Parsing throws if count
            // is not a number.
            if (response != null && response.story_lists != null && response.story_lists.rows != null) {
                int count = Integer.parseInt(response.story_lists.count);
                if (countPageNum(count, 10) <=cutIndex) {
                    isMore = false;
                } else {
                    isMore = true;
                }
                albumDetailAdapter.addData(response.story_lists.rows);
            } else {
                // With no rows in the answer and nothing shown yet, the adapter is reset to empty;
                // if earlier pages are shown, only a no-more-data toast appears.
                if (!albumDetailAdapter.hasData()) {
                    albumDetailAdapter.reset();
                } else {
                    ToastManager.instance.showResource(R.string.load_no_data);
                }
            }
        }

        @Override
        public void onErrorHappened(int reason, int responseCode, String message, ApiRequest<AlbumDetail> request) {
            int cutIndex = Integer.parseInt(request.getCacheKey());
            if (cutIndex != mRequestPage) return;
            mCutIndex = cutIndex - 1;
            isLoading = false;
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img__title_back:
                exit();
                break;
            case R.id.layout_add_tab://添加章节
                // A non-positive album id opens the editor with 0 in place of the id.
                if (mAlbumId > 0) {
                    EditorActivity.launch(this, mAlbumId, CODE_ADD_CHAPTER);
                } else {
                    EditorActivity.launch(this, 0, CODE_ADD_CHAPTER);
                }
                break;
            case R.id.view_layout0:
                // The edit tab flips mAlbumState itself, so OWNER here means editing is on.
                // Switching to USER hides the editing controls, but layoutEditMenu is left
                // visible, so the tab can turn editing back on.
                if(mAlbumState==OWNER) {
                    mAlbumState=USER;
                    imgAlbumEdit.setImageResource(ModeManager.icon_album_detail_edit);
                    // The cover-edit icon is touched only when a cover exists; otherwise the
                    // add-cover prompt keeps its state.
                    if(mAlbum!=null&&!TextUtils.isEmpty(mAlbum.cover)) {
                        imgAlbumCoverEdit.setVisibility(View.GONE);
                    }
                    textAlbumEdit.setVisibility(View.GONE);
                    albumDetailAdapter.setEditAble(false);//设置不可编辑
                    swipeMenuRecyclerView.setLongPressDragEnabled(false);//不可拖动
                }else {
                    mAlbumState=OWNER;
                    imgAlbumEdit.setImageResource(2130837816);
                    if(mAlbum!=null&&!TextUtils.isEmpty(mAlbum.cover)) {
                        imgAlbumCoverEdit.setVisibility(View.VISIBLE);
                    }
                    textAlbumEdit.setVisibility(View.VISIBLE);
                    albumDetailAdapter.setEditAble(true);//设置可编辑
                    swipeMenuRecyclerView.setLongPressDragEnabled(true);//可拖动
                }
                // A full refresh redraws every row with the new edit state.
                albumDetailAdapter.notifyDataSetChanged();
                break;
            case R.id.view_layout1:
                // mShare comes from the page-one response; before that response arrives the tap
                // does nothing.
                if (mShare != null) {
                    ShareUtils.showShareDialog(UserAlbumDetailActivity.this, mShare, mShareText, mShareText, mShareListener);
                }
                break;
            case R.id.view_layout2:
                // DELETE_ALBUM shows the album-delete text in the dialog, and confirming deletes
                // the whole album.
                doDeleteTip(DELETE_ALBUM, String.valueOf(mAlbumId));
                break;
            case R.id.layout_add_album_cover:
                addOrReplaceCoverDialog();
                break;
            case R.id.img_album_cover_edit:
                addOrReplaceCoverDialog();
                break;
            case R.id.text_album_edit:
                doEditAlbumIntro();
                break;
            default:
                break;
        }
    }

    /**
     * A two-choice dialog: the first row opens the camera and the second the gallery.
     * isFastDoubleClick drops repeated taps, and the dialog is dismissed before the chooser
     * starts. Both paths continue in onActivityResult.
     */
    private void addOrReplaceCoverDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_choose_layout, null);
        final CommonDialog dialog = new CommonDialog(mContext);
        dialog.setShowTitle(false);
        dialog.setContainer(view);
        ((TextView) view.findViewById(R.id.text_common_content)).setTextColor(ModeManager.getColor(mContext, ModeManager.color_dialog_common_title_text));
        ViewGroup layoutOne = (ViewGroup) view.findViewById(R.id.layout_one);//拍照
        ViewGroup layoutTwo = (ViewGroup) view.findViewById(R.id.layout_two);//相册
        layoutOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtils.isFastDoubleClick()) {
                    dialog.dismiss();
                    openCamera();
                }
            }
        });
        layoutTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtils.isFastDoubleClick()) {
                    dialog.dismiss();
                    openAlbum();
                }
            }
        });
        dialog.showDialog();
    }

    /**
     * Asks any app that handles ACTION_PICK for an image; the chosen Uri comes back under
     * REQUEST_CODE_PICK_IMAGE.
     */
    final void openAlbum() {
        Intent intent;
        intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        ((BaseFragmentActivity) mContext).startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * The camera is told to write to the path from CommonUtils.getCaptureFilePath.
     * onActivityResult later reads the source path from CoverImageHelper.getCapturePath rather
     * than from the returned intent.
     */
    final void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定调用相机拍照后照片的储存路径
        String captureFilePath = CommonUtils.getCaptureFilePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(captureFilePath)));
        intent.putExtra("return-data", true);
        ((BaseFragmentActivity) mContext).startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMEIA);
    }

    /**
     * A bottom sheet for editing the title and intro, filled from mAlbum, so it needs the page-one
     * response to have arrived first.
     */
    private void doEditAlbumIntro() {
        BottomDialog bottomDialog = new BottomDialog(mContext,true);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_album_intro_layout, null);
        initDialogView(bottomDialog, view);
        bottomDialog.setView(view);
        bottomDialog.showDialog();
    }

    /**
     * One listener factory serves all three header areas and dispatches on view id. Every color
     * comes from ModeManager so that the dialog follows the current display mode.
     */
    private void initDialogView(final BottomDialog bottomDialog, View view) {
        ViewGroup dialogView = (ViewGroup) view.findViewById(R.id.view__root);//dialog整体
        ViewGroup layoutCancel = (ViewGroup) view.findViewById(R.id.layout_cancel);//取消
        ViewGroup layoutEditName = (ViewGroup) view.findViewById(R.id.layout_edit_name);//编辑故事名
        ViewGroup layoutConfirm = (ViewGroup) view.findViewById(R.id.layout_confirm);//确认
        TextView textDialogOne = (TextView) view.findViewById(R.id.text_dialog_one);//取消
        TextView textDialogName = (TextView) view.findViewById(R.id.text_dialog_name);//图集故事名
        TextView textDialogThree = (TextView) view.findViewById(R.id.text_dialog_three);//确认
        final EditText edtName = (EditText) view.findViewById(R.id.edt_album_title);//图集名称编辑
        View viewDialogDivider = view.findViewById(R.id.view__divider);
        final EditText edtIntro = (EditText) view.findViewById(R.id.edt_album_intro);//故事简介编辑

        layoutCancel.setOnClickListener(getDialogClickListener(bottomDialog, edtName, edtIntro));
        layoutEditName.setOnClickListener(getDialogClickListener(bottomDialog, edtName, edtIntro));
        layoutConfirm.setOnClickListener(getDialogClickListener(bottomDialog, edtName, edtIntro));
        initDialogData(edtName, edtIntro);

        dialogView.setBackgroundColor(ModeManager.getColor(mContext, ModeManager.color_album_intro_edt_header_bg));
        textDialogOne.setTextColor(ModeManager.getColor(mContext, ModeManager.color_album_intro_edt_header_text));
        textDialogName.setTextColor(ModeManager.getColor(mContext, ModeManager.color_album_intro_edt_header_text));
        textDialogThree.setTextColor(ModeManager.getColor(mContext, ModeManager.color_album_intro_edt_header_text));
        edtName.setBackgroundColor(ModeManager.getColor(mContext, ModeManager.color_album_intro_edt_content_bg));
        edtName.setTextColor(ModeManager.getColor(mContext, ModeManager.color_album_intro_edt_title_text));
        edtIntro.setBackgroundColor(ModeManager.getColor(mContext, ModeManager.color_album_intro_edt_content_bg));
        edtIntro.setTextColor(ModeManager.getColor(mContext, ModeManager.color_album_intro_edt_summary_text));
        viewDialogDivider.setBackgroundColor(ModeManager.getColor(mContext, ModeManager.color_divider_normal));
    }

    /**
     * 编辑图集介绍监听器
     *
     * @param bottomDialog
     * @param edtName
     * @param edtIntro
     * @return
     */
    private View.OnClickListener getDialogClickListener(final BottomDialog bottomDialog, final EditText edtName, final EditText edtIntro) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fetched on each click; no branch below uses it.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                switch (view.getId()) {
                    case R.id.layout_cancel:
                        bottomDialog.setForceClose(true);
                        bottomDialog.dismiss();
                        break;
                    case R.id.layout_edit_name://编辑故事名称
                        // Tapping the name area moves the caret to the end of the title.
                        edtName.setSelection(edtName.getText().length());
                        break;
                    case R.id.layout_confirm:
                        // Sends the edited fields with the current cover. doEditAlbumInfo sends
                        // the old title when the new one is empty and leaves the intro out when it
                        // is empty; the success handler likewise keeps old values for empty
                        // fields.
                        String title = edtName.getText().toString();
                        String strIntro = edtIntro.getText().toString();
                        // 请求接口
                        doEditAlbumInfo(mAlbum.cover, title, strIntro,getEditListener(EDIT_TYPE_INTRO));
                        bottomDialog.setForceClose(true);
                        bottomDialog.dismiss();
                        break;
                }
            }
        };
    }

    /**
     * Starts the caret at the end of the title; mAlbum.title must not be null here because its
     * length is read.
     */
    private void initDialogData(EditText edtName, EditText edtIntro) {
        edtName.setText(mAlbum.title);
        edtIntro.setText(mAlbum.intro);
        edtName.setSelection(mAlbum.title.length());
    }

    /**
     * 删除提示对话框
     * @param type
     * @param params storyID
     */
    final void doDeleteTip(final int type, final String params) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setShowTitle(false);
        View titleView = LayoutInflater.from(this).inflate(R.layout.delete_tip_layout, null);
        ((TextView) findView(titleView, R.id.text_content)).setText(mContext.getResources().getString((type == 1) ? R.string.delete_album_tip : R.string.delete_album_detail_tip));
        ((TextView) findView(titleView, R.id.text_content)).setTextColor(ModeManager.getColor(this, ModeManager.color_dialog_common_title_text));
        ((Button) titleView.findViewById(R.id.btn_not_delete)).setTextColor(ModeManager.getColor(this, ModeManager.color_yellow_button_text));
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_not_delete:
                        dialog.dismiss();
                        break;
                    case R.id.btn_delete:
                        dialog.dismiss();
                        switch (type) {
                            case DELETE_STORY://删除故事
                                doRemoveStory(params);
                                break;
                            case DELETE_ALBUM://删除图集
                                doDeleteCurrentAlbum(String.valueOf(mAlbumId));
                                break;
                        }
                        break;
                }
            }
        };
        findView(titleView, R.id.btn_not_delete).setOnClickListener(clickListener);
        findView(titleView, R.id.btn_delete).setOnClickListener(clickListener);
        dialog.setContainer(titleView);
        dialog.show();
    }

    /**
     * Type values for doDeleteTip; story rows pass the literal 0, which equals DELETE_STORY.
     */
    private final int DELETE_STORY = 0;
    private final int DELETE_ALBUM = 1;

    /**
     * 移除图集
     *
     * @param albumId
     */
    final void doDeleteCurrentAlbum(String albumId) {
        if (!TextUtils.isEmpty(mAccessToken)) {
            ApiRequest<EmptyParser> apiRequest = new ApiRequest<EmptyParser>(mContext
                    , EmptyParser.class, new DataListener<EmptyParser>() {
                @Override
                public void onDataChanged(EmptyParser response, ApiRequest<EmptyParser> request) {
                    isEdited = true;
                    setResult(RESULT_OK);//删除图集后，刷新图集list
                    finish();
                }

                @Override
                public void onErrorHappened(int reason, int responseCode, String message, ApiRequest<EmptyParser> request) {
                    ToastManager.instance.show(mContext.getResources().getString(R.string.delete_fail_again));
                }
            });
            apiRequest.setShouldCache(true);
            apiRequest.setShouldRetry(false);
            Map<String, String> params = new HashMap<String, String>();
            params.put("access_token", mAccessToken);
            params.put("album_id", albumId);
            String url = ApiUrls.albumDelUrl;
            apiRequest.post(url, params);
        }
    }

    /**
     * 将故事移出图集
     *
     * @param storyId
     */
    final void doRemoveStory(String storyId) {
        if (!TextUtils.isEmpty(mAccessToken)) {
            ApiRequest<EmptyParser> apiRequest = new ApiRequest<EmptyParser>(mContext
                    , EmptyParser.class, new DataListener<EmptyParser>() {
                @Override
                public void onDataChanged(EmptyParser response, ApiRequest<EmptyParser> request) {
                    mRequestPage=1;
                    requestAlbumDetail(mRequestPage);
                    ToastManager.instance.show(mContext.getResources().getString(R.string.delete_success));
                }

                @Override
                public void onErrorHappened(int reason, int responseCode, String message, ApiRequest<EmptyParser> request) {
                    ToastManager.instance.show(mContext.getResources().getString(R.string.delete_fail));
                }
            });
            apiRequest.setShouldCache(true);
            apiRequest.setShouldRetry(false);
            Map<String, String> params = new HashMap<String, String>();
            params.put("access_token", mAccessToken);
            params.put("album_id", String.valueOf(mAlbumId));
            params.put("story_id", storyId);
            String url = ApiUrls.albumRemoveStoryUrl;
            apiRequest.post(url, params);
        }
    }


    /**
     * Chains the cover flow. A pick or a capture gives a source path, which goes to the clipper
     * with an output file of the same name in the external cache directory. The clipped result is
     * compressed and uploaded, and loaderListener then posts the album edit.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE: //从相册选择封面图
                if(resultCode==RESULT_OK) {
                    Uri pictureUri = data.getData();
                    if (pictureUri != null) {
                        String path = CoverImageHelper.getPathFromUri(mContext, pictureUri);
                        // fileName keeps the slash found by lastIndexOf: a path ending in /a.jpg
                        // gives /a.jpg, and new File with the cache directory still places it
                        // inside that directory.
                        String fileName = path.substring(path.lastIndexOf("/"), path.length());
                        File cache = new File(getExternalCacheDir(), fileName);
                        String output = cache.getPath();
                        ClipImageBuilder.create(this).setInputPath(path).setOutputPath(output).setRequestCode(REQUEST_CODE_CLIP_IMAGE).start();
                    }
                }
                break;
            case REQUEST_CODE_CAPTURE_CAMEIA:  //从相机拍照选择封面图
                if(resultCode==RESULT_OK) {
                    String path = CoverImageHelper.getCapturePath();
                    String fileName = path.substring(path.lastIndexOf("/"), path.length());
                    File cache = new File(getExternalCacheDir(), fileName);
                    String output = cache.getPath();
                    ClipImageBuilder.create(this).setInputPath(path).setOutputPath(output).setRequestCode(REQUEST_CODE_CLIP_IMAGE).start();
                }
                break;
            case REQUEST_CODE_CLIP_IMAGE: //裁剪
                if(resultCode==RESULT_OK) {
                    // The clipper's output path is read back from the result intent, then
                    // compressed, and the compressed file is uploaded, with loaderListener
                    // receiving the upload callbacks.
                    String clipPath = ClipImageBuilder.getOutputPath(data);
                    String path = CoverImageHelper.compressImage(clipPath, 0);
                    ImageUploader.uploadImage(mContext, path, loaderListener);
                }
                break;
            case CODE_ADD_CHAPTER://在该界面添加章节后刷新
                if(resultCode==RESULT_OK){
                    // Reloading page one resets the adapter, so the new chapter appears in its
                    // server order.
                    mRequestPage=1;
                    requestAlbumDetail(mRequestPage);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 只修改图集的一个字段时，
     * 必须传递一个共用的包含数据
     */
    final void doEditAlbumInfo(final String cover, final String title, final String strIntro,final UploadListener listener) {
        if (!TextUtils.isEmpty(mAccessToken)) {
            ApiRequest<EmptyParser> apiRequest = new ApiRequest<EmptyParser>(mContext
                    , EmptyParser.class, geteditDataListener(cover,title,strIntro,listener));
            apiRequest.setShouldCache(true);
            apiRequest.setShouldRetry(false);
            Map<String, String> params = new HashMap<String, String>();
            params.put("access_token", mAccessToken);
            if(!TextUtils.isEmpty(title)){
                params.put("title", title);
            }else{
                params.put("title", mAlbum.title);
            }
            params.put("album_id", String.valueOf(mAlbumId));
            if (!TextUtils.isEmpty(strIntro)) {
                params.put("intro", strIntro);
            }
            if (!TextUtils.isEmpty(cover)) {
                params.put("cover", cover);
            }
            String url = ApiUrls.albumEditUrl;
            apiRequest.post(url, params);
            listener.preUpload();
        }
    }

    /**
     * 编辑图集信息的请求监听器
     * @param cover
     * @param title
     * @param strIntro
     * @param listener
     * @return
     */
    private DataListener<EmptyParser> geteditDataListener(final String cover, final String title, final String strIntro, final UploadListener listener) {
        return new DataListener<EmptyParser>() {
            @Override
            public void onDataChanged(EmptyParser response, ApiRequest<EmptyParser> request) {
                listener.onUploadSuccess(cover,title,strIntro);
            }

            @Override
            public void onErrorHappened(int reason, int responseCode, String message, ApiRequest<EmptyParser> request) {
                listener.onUploadFailure(reason,message);
            }
        };
    }

    /**
     * Choose which fields getEditListener updates on success, and whether it resets the cover
     * controls on failure.
     */
    private final int EDIT_TYPE_COVER = 0;
    private final int EDIT_TYPE_INTRO=1;

    /**
     * For a cover edit, result[0] is the new cover, which is stored in mAlbum and loaded into the
     * header. For an intro edit, an empty title in result[1] or an empty intro in result[2] keeps
     * the old value. Either success sets isEdited so that exit returns RESULT_OK.
     */
    final UploadListener getEditListener(final int type){
        return new UploadListener() {
            @Override
            public void preUpload() {
                showProgress(getResources().getString(R.string.creating), false);
            }

            @Override
            public void onUploadSuccess(Object... result) {
                dismissProgress();
                if(type==EDIT_TYPE_COVER){
                    isEdited = true;
                    mAlbum.cover = (String) result[0];
                    ImageLoader.loadImageWithCrossFade(mContext, imgAlbumCover, (String) result[0], 2130837700, 2130837748);
                    imgAlbumCoverEdit.setVisibility(View.VISIBLE);
                    layoutAddAlbumCover.setVisibility(View.GONE);
                }else{

                    isEdited = true;
                    String newTitle = TextUtils.isEmpty((String) result[1]) ? mAlbum.title : (String) result[1];
                    String newIntro = TextUtils.isEmpty((String) result[2]) ? mAlbum.intro : (String) result[2];
                    textAlbumTitle.setText(newTitle);
                    textAlbumSummary.setText(newIntro);
                    mAlbum.title=newTitle;
                    mAlbum.intro=newIntro;
                }
            }

            @Override
            public void onUploadFailure(int reason, String message) {
                dismissProgress();
                ToastManager.instance.show(message+"\n"+getResources().getString(R.string.hit_edit_error));
                // After a failed cover edit, the header shows the edit icon or the add prompt
                // again depending on whether a cover already exists.
                if(type==EDIT_TYPE_COVER) {
                    if (!TextUtils.isEmpty(mAlbum.cover)) {
                        imgAlbumCoverEdit.setVisibility(View.VISIBLE);
                        layoutAddAlbumCover.setVisibility(View.GONE);
                    } else {
                        imgAlbumCoverEdit.setVisibility(View.GONE);
                        layoutAddAlbumCover.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
    }

    /**
     * Receives the upload callbacks from ImageUploader. On success the progress view is closed and
     * the first three results go to doEditAlbumInfo as cover, title and intro, under the cover
     * edit type.
     */
    private UploadListener loaderListener = new UploadListener() {
        @Override
        public void preUpload() {
            showProgress(getResources().getString(R.string.edit_progressbar_image), false);
        }
        @Override
        public void onUploadSuccess(Object... result) {
            dismissProgress();
            doEditAlbumInfo((String)result[0],(String)result[1],(String)result[2],getEditListener(EDIT_TYPE_COVER));
        }

        @Override
        public void onUploadFailure(int reason, String message) {
            dismissProgress();
            ToastManager.instance.show(message+"\n"+getResources().getString(R.string.hit_upload_image));
        }
    };


    /**
     * Shows a one-time full-screen guide to anyone not in USER mode, and only if the root's parent
     * is a FrameLayout. Tapping the overlay removes it and stores the preference flag, so later
     * calls skip it.
     */
    @Override
    protected void addGuide() {
        super.addGuide();
        if (mAlbumState != USER) {
            if (!PreferenceHelper.getBoolean("PREFERENCE_KEY_USER_ALBUM_DETAIL_GUIDE", false)) {
                final ViewParent parent = viewRoot.getParent();
                if (parent instanceof FrameLayout) {
                    final FrameLayout parentLayout = (FrameLayout) parent;
                    final FrameLayout guideLayout = new FrameLayout(this);
                    guideLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    guideLayout.setBackgroundDrawable(getResources().getDrawable(2130837980));
                    guideLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            parentLayout.removeView(guideLayout);
                            PreferenceHelper.putBoolean("PREFERENCE_KEY_USER_ALBUM_DETAIL_GUIDE", true);
                            System.gc();
                        }
                    });
                    parentLayout.addView(guideLayout);
                }
            }
        }
    }


    /**
     * from is the moved story's id and to is the id of the story now above it. last_id is added
     * only when to is positive, so the -1 used for a move to the top leaves it out.
     */
    final void doOperateItemDragSort(int from, int to) {
        ApiRequest<AlbumDetail> apiRequest = new ApiRequest<AlbumDetail>(mContext
                , AlbumDetail.class, getItemSortDataListener());
        apiRequest.setShouldCache(true);
        apiRequest.setShouldRetry(false);
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", ""+mAccessToken);
        params.put("album_id", ""+mAlbumId);
        params.put("story_id",""+ from);
        if (to > 0) {
            params.put("last_id", ""+to);
        }
        String url = ApiUrls.albumChangeSortUrl;
        apiRequest.post(url, params);
    }

    /**
     * Only shows a toast for the outcome; the order already shown on screen is not changed in
     * either case.
     */
    private DataListener<AlbumDetail> getItemSortDataListener() {
        return new DataListener<AlbumDetail>() {
            @Override
            public void onDataChanged(AlbumDetail response, ApiRequest<AlbumDetail> request) {
                ToastManager.instance.show(mContext.getResources().getString(R.string.update_success));
            }

            @Override
            public void onErrorHappened(int reason, int responseCode, String message, ApiRequest<AlbumDetail> request) {
                ToastManager.instance.show(mContext.getResources().getString(R.string.update_fail_again));
            }
        };
    }

    /**
     * Called from the title bar's back button; it returns RESULT_OK only if something was changed.
     */
    @Override
    public void exit() {
        if (isEdited) {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * Recolors the screen for the current ModeManager mode and redraws the rows. It reads
     * itemDecoration and the header views, so initViews must have run first. The menu background
     * is set only in OWNER mode.
     */
    @Override
    public void onModeModifyListener() {
        getWindow().getDecorView().setBackgroundColor(ModeManager.getColor(this, ModeManager.color_window_bg));
        viewTitle.setBackgroundColor(ModeManager.getColor(this, ModeManager.color_titlebar_bg));
        imgTitleBack.setImageDrawable(ModeManager.getDrawable(this, ModeManager.drawable_icon_titlebar_back));
        textTitle.setTextColor(ModeManager.getColor(this, ModeManager.color_titlebar_text));
        textUserName.setTextColor(ModeManager.getColor(this, ModeManager.color_list_item_title_text));
        textUserSummary.setTextColor(ModeManager.getColor(this, ModeManager.color_list_item_title_text));
        imgAlbumCoverEdit.setImageDrawable(ModeManager.getDrawable(this, ModeManager.drawable_album_cover_edit));
        imgAddAlbum.setImageDrawable(ModeManager.getDrawable(this, ModeManager.drawable_album_add));
        tvAlbumAddTip.setTextColor(ModeManager.getColor(this, ModeManager.color_tv_album_add));
        textAlbumTitle.setTextColor(ModeManager.getColor(this, ModeManager.color_list_item_title_text));
        textAlbumSummary.setTextColor(ModeManager.getColor(this, ModeManager.color_list_item_content_text));
        viewDivider.setBackgroundColor(ModeManager.getColor(mContext, ModeManager.color_divider_normal));
        if(mAlbumState==OWNER) {
            layoutEditMenu.setBackgroundColor(ModeManager.getColor(this, ModeManager.color_titlebar_bg));
        }
        itemDecoration.setColor(ModeManager.getColor(mContext, ModeManager.color_divider_normal));
        albumDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Share callback. A JSONObject response with ret 0 gives a success toast and any other ret a
     * failure toast. A null or non-JSON response shows nothing, a missing ret is only printed, and
     * a cancel does nothing.
     */
    private IUiListener mShareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            try {
                if (response == null || !(response instanceof JSONObject)) {
                    return;
                }
                JSONObject jsonObject = (JSONObject) response;
                int ret = jsonObject.getInt("ret");
                if (ret == 0) {
                    ToastManager.instance.show(getString(R.string.share_to_qq_com_success));
                } else {
                    ToastManager.instance.show(getString(R.string.share_to_qq_com_fail));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            ToastManager.instance.show(getString(R.string.share_to_qq_com_fail));
        }

        @Override
        public void onCancel() {

        }
    };
}
