/*
 * A dialog docked at the bottom of the screen lists the user's albums page by page and lets the
 * user attach one album to a story, swap it for another, or detach it. Each page is fetched
 * through ApiRequest, and the page number doubles as the request's cache key, so uiDataListener
 * can drop replies for pages no longer wanted. A tap on a row compares that row's album_id with
 * mStoryAlbumId and sends remove and/or add posts. A swap chains the add after a successful remove
 * by passing the new id in the remove request's cache key. On dismiss or back press, the story id,
 * the selected album id and its title go to the CompleteAddSeriesListener.
 */
package com.torsavel.hs.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.Album;
import com.torsavel.hs.network.parser.EmptyParser;
import com.torsavel.hs.network.parser.UserAlbum;
import com.torsavel.hs.ui.adapter.AutoEmptyAdapter;
import com.torsavel.hs.ui.adapter.CommonViewHolder;
import com.torsavel.hs.ui.adapter.EmptyViewHolder;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.ToastManager;

import java.util.HashMap;
import java.util.Map;

public class AddSeriesDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "HalfScreenDialog";
    public static final String STORY_ID = "STORY_ID";
    public static final String STORY_ALBUM_ID = "STORY_ALBUM_ID";
    /**
     * Albums per page. It is also the threshold for showing mTipsAddMore.
     */
    public static final int PAGE_SIZE = 4;

    Context mContext;
    RefreshLayout mRefreshLayout;
    TextView mTipsAddMore;

    String mStoryId;
    String mStoryAlbumId;

    AlbumAdapter albumAdapter;

    /**
     * mCurIndex is the last page whose reply was accepted. mRequestIndex is the page most recently
     * requested, and replies whose cache key differs from it are ignored.
     */
    int mCurIndex = 1;
    int mRequestIndex = 1;

    Handler handler=new Handler();
    private ImageView mImgClose;
    private View mAddView;
    private TextView mAddTextView;
    private ListView mListView;
    private CreateSeriesDialog createSeriesDialog;

    private CompleteAddSeriesListener completeAddSeriesListener;

    public interface CompleteAddSeriesListener {
        void onCompleteAddSeriesListener(String storyId,String albumId,String albumName);
    }

    public AddSeriesDialog(Context context,String storyId,String albumId) {
        super(context, R.style.Theme_Custom_Dialog);
        init(context,storyId,albumId);
    }

    /**
     * Title of the album chosen in this dialog. It starts empty, so closing without a tap reports
     * an empty name even when an album id was passed in.
     */
    String mAlbumName = "";

    /**
     * Empty ids are stored as "0", which the remove and add guards treat as "none". initView must
     * run before onModeModifyListener, because that method dereferences rootView, mAddView,
     * mImgClose and the other views bound in initView.
     */
    private void init(Context context,String storyId,String albumId) {
        setCanceledOnTouchOutside(true);
        this.mContext = context;
        if(TextUtils.isEmpty(storyId)){
            mStoryId = "0";
        }else{
            mStoryId = storyId;
        }
        if(TextUtils.isEmpty(albumId)){
            mStoryAlbumId = "0";
        }else{
            mStoryAlbumId = albumId;
        }

        setContentView(initView());
        //设置窗口管理器
        setLocation();
        onModeModifyListener();
    }

    private View rootView;

    /**
     * mRefreshLayout must be assigned before the adapter is built, because the AlbumAdapter
     * constructor calls mRefreshLayout.getListView(). The first page is requested 300 ms after
     * inflation through the handler, not synchronously.
     */
    protected View initView() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout
                .dialog_theater_episode,null);
        mImgClose = (ImageView)rootView.findViewById(R.id.img_episode_close);
        mAddView = rootView.findViewById(R.id.btn_episode_add);
        mAddTextView = (TextView)rootView.findViewById(R.id.btn_episode_add_text);

        mRefreshLayout = (RefreshLayout)rootView
                .findViewById(R.id.listview_story);
        mRefreshLayout.setOnLoadListener(getLoaderListener());
        mRefreshLayout.setEnabled(false);

        mListView = mRefreshLayout.getListView();
        mTipsAddMore = (TextView)rootView
                .findViewById(R.id.textview_story_add);

        albumAdapter = new AlbumAdapter(mContext, R.layout
                .item_story_album);
        mListView.setAdapter(albumAdapter);
        mImgClose.setOnClickListener(this);
        mAddView.setOnClickListener(this);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestContent(1);
            }
        },300);

        return rootView;
    }

    /**
     * Docks the window at the bottom, full width, with a height that wraps its content.
     */
    private void setLocation() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * mRequestIndex is recorded before sending, so a late reply for an earlier page fails the key
     * check. For example, requestContent(3) sends page=3 and page_size=4 with cache key "3".
     */
    final void requestContent(int index) {
        mRequestIndex = index;
        ApiRequest<UserAlbum> apiRequest = new ApiRequest<UserAlbum>(mContext,
                UserAlbum.class, uiDataListener);
        apiRequest.setShouldCache(true);
        apiRequest.setShouldRetry(false);
        Map<String,String> params = new HashMap<String,String>();
        params.put("page", String.valueOf(mRequestIndex));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        apiRequest.setCacheKey(String.valueOf(mRequestIndex));
        apiRequest.get(ApiUrls.albumListToMeUrl, params);
    }

    private DataListener<UserAlbum> uiDataListener = new DataListener<UserAlbum>() {
        @Override
        public void onDataChanged(UserAlbum data, ApiRequest<UserAlbum> request) {
            // Parses the page number back out of the cache key. When it is not the latest
            // requested page, the whole reply is ignored.
            int cacheKey = Integer.parseInt(request.getCacheKey());

            if (cacheKey == mRequestIndex) {
                mCurIndex = mRequestIndex;
                // hasData counts a reply whose rows list is non-null but empty as data. Only a
                // null reply, or one with a count of zero or less and null rows, takes the toast
                // branch.
                boolean hasNext = hasData(data);
                if (hasNext) {
                    mRefreshLayout.getListView().setVerticalScrollBarEnabled(true);
                    int pageCount;
                    if (data.rows != null && data.rows.size() > 0) {
                        // Total count of 10 with PAGE_SIZE 4 gives 3 pages.
                        pageCount = countPageNum(data.count, PAGE_SIZE);
                    } else {
                        pageCount = 1;
                    }

                    // Page 1 replaces the list, and later pages append to it.
                    if (cacheKey == 1)
                        albumAdapter.reset();

                    try {
                        // Load-more stays enabled only while pages remain. With pageCount 3,
                        // accepting page 3 turns it off.
                        if (pageCount <= mCurIndex) {
                            mRefreshLayout.setPullMore(false);
                        } else {
                            mRefreshLayout.setPullMore(true);
                        }

                        // The second argument is a state value passed to AutoEmptyAdapter. getView
                        // below special-cases only mState 0 and 1.
                        albumAdapter.addAll(data.rows, 2);
                        // The tip shows only when the total exceeds one page, this page came back
                        // full, and the adapter still holds fewer rows than the total. With a
                        // count of 10, the tip is visible after page 1 (4 rows), and hidden after
                        // page 3 because that page returns 2 rows.
                        if(data.count > PAGE_SIZE && data.rows.size() >= PAGE_SIZE) {
                            if(albumAdapter.getCount() < data.count) {
                                mTipsAddMore.setVisibility(View.VISIBLE);
                            }else {
                                mTipsAddMore.setVisibility(View.INVISIBLE);
                            }
                        }else {
                            mTipsAddMore.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {

                    }
                } else {
                    mTipsAddMore.setVisibility(View.INVISIBLE);
                    mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
                    String msg = mContext.getResources().getString(R.string.no_result);
                    ToastManager.instance.show(msg);

                }
            }
        }

        @Override
        public void onErrorHappened(int errorCode, int status, String errorMsg,
                                    ApiRequest<UserAlbum> request) {

            // The same staleness check as onDataChanged: errors for superseded pages are ignored.
            int cacheKey = Integer.parseInt(request.getCacheKey());
            if (cacheKey == mRequestIndex) {
                mTipsAddMore.setVisibility(View.INVISIBLE);
                mRefreshLayout.setPullMore(false);
                // When nothing has been loaded yet, the list is replaced by an error state: error
                // codes 0, 1 and 2 give state 1, and all others give state 0. When rows are
                // already shown, they are kept and only a toast appears.
                if (albumAdapter != null && !albumAdapter.hasData()) {
                    mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
                    if (errorCode == 0 || errorCode == 1 || errorCode == 2) {
                        albumAdapter.addAll(null, 1,
                                errorMsg);
                    } else {
                        albumAdapter.addAll(null, 0, errorMsg);
                    }

                } else {
                    ToastManager.instance.show(errorMsg);
                }

            }
        }

    };

    public boolean hasData(UserAlbum albums) {
        if (albums != null) {
            if (albums.count > 0 || albums.rows != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ceiling division. (8, 4) gives 2, (9, 4) gives 3, and (0, 4) gives 0. pageSize must be
     * non-zero or the modulo throws ArithmeticException.
     */
    public final int countPageNum(int totalNum, int pageSize) {
        int numPage = 0;
        int res = totalNum % pageSize;
        numPage = totalNum / pageSize;
        if (res > 0)
            numPage++;
        return numPage;
    }

    /**
     * After the create dialog closes, page 1 is reloaded so the list picks up any new album. Page
     * 1 resets the adapter in onDataChanged.
     */
    public CreateSeriesDialog.OnCreateDialogCloseListener getCreateCloseListener() {
        return new CreateSeriesDialog.OnCreateDialogCloseListener() {
            @Override
            public void onCreateDialogCloseListener() {
                requestContent(1);
            }
        };
    }

    private RefreshLayout.OnLoadListener getLoaderListener() {
        return new RefreshLayout.OnLoadListener() {

            @Override
            public void onLoadMore() {
                // Advances from mRequestIndex, not mCurIndex, so a second load-more before a reply
                // arrives asks for the page after the pending one.
                requestContent(mRequestIndex + 1);
            }

            @Override
            public void onRefresh() {
                albumAdapter.reset();
                requestContent(1);
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_episode_close:
                dismiss();
                break;
            case R.id.btn_episode_add:
                showCreateSeriesDialog();
                break;
        }
    }


    /**
     * The dialog is kept in a field so setSeriesCoverImg can forward a cover to it later.
     */
    private void showCreateSeriesDialog(){
        createSeriesDialog = new CreateSeriesDialog(mContext);
        createSeriesDialog.setOnCreateSeriesListener(getCreateCloseListener());
        createSeriesDialog.show();
    }

    /**
     * 取消故事中的某个系列或删除系列
     * @param story_id
     * @param album_id
     */
    final void doRemoveStorySeries(String story_id,String album_id,String _album_id) {
        // _album_id is the album to add once removal succeeds, or "0" for a plain removal. It
        // travels in the cache key that uiDataListenerRemove reads. Nothing is sent when the story
        // id or the album to remove is "0".
        if(!"0".equals(mStoryId) && !album_id.equals("0")) {
            ApiRequest<EmptyParser> request = new ApiRequest<EmptyParser>(mContext, EmptyParser.class,
                    uiDataListenerRemove);
            request.setShouldCache(false);
            request.setShouldRetry(false);

            Map<String, String> params = new HashMap<String, String>();
            params.put("story_id", story_id);
            params.put("album_id", album_id);
            if (!"0".equals(_album_id)) {
                request.setCacheKey(_album_id);
            } else {
                request.setCacheKey("0");
            }
            request.post(ApiUrls.albumRemoveStoryUrl, params);
        }
    }

    /**
     * 给故事添加系列
     * @param story_id
     * @param album_id
     */
    final void doAddStorySeries(String story_id,String album_id) {
        // Nothing is sent when the story id or album id is "0". The reply only produces a toast.
        if(!"0".equals(mStoryId) && !album_id.equals("0")) {
            ApiRequest<EmptyParser> request = new ApiRequest<EmptyParser>(mContext, EmptyParser.class,
                    uiDataListenerAdd);
            request.setShouldCache(false);
            request.setShouldRetry(false);

            Map<String, String> params = new HashMap<String, String>();
            params.put("story_id", story_id);
            params.put("album_id", album_id);
            request.post(ApiUrls.albumAddStoryUrl, params);
        }
    }

    private DataListener<EmptyParser> uiDataListenerAdd = new DataListener<EmptyParser>() {
        @Override
        public void onDataChanged(EmptyParser data, ApiRequest<EmptyParser> request) {
            ToastManager.instance.show("添加成功!");
        }

        @Override
        public void onErrorHappened(int errorCode, int status, String errorMsg,
                                    ApiRequest<EmptyParser> request) {
            ToastManager.instance.show("添加失败!");
        }
    };

    private DataListener<EmptyParser> uiDataListenerRemove = new DataListener<EmptyParser>() {
        @Override
        public void onDataChanged(EmptyParser data, ApiRequest<EmptyParser> request) {
            // mStoryId is assigned only in init, so the follow-up add targets the same story as
            // the remove.
            String cacheKey = request.getCacheKey();

            // the cache key carries the album to add once the old one is removed
            if (!"0".equals(cacheKey)) {
                ToastManager.instance.show("移除成功!");
                doAddStorySeries(mStoryId, cacheKey);
            } else {
                ToastManager.instance.show("移除成功!");
            }
        }

        @Override
        public void onErrorHappened(int errorCode, int status, String errorMsg,
                                    ApiRequest<EmptyParser> request) {
            ToastManager.instance.show("移除失败!");
        }
    };


    /**
     * Since init turns an empty album id into "0", a dialog closed without a selection still
     * reports "0" to the listener.
     */
    @Override
    public void dismiss() {

        if (!TextUtils.isEmpty(mStoryAlbumId)) {
            if(completeAddSeriesListener != null) {
                completeAddSeriesListener.onCompleteAddSeriesListener(mStoryId, mStoryAlbumId,
                        mAlbumName);
            }
        }
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reports the same three values as dismiss after the default back handling has run.
        if(completeAddSeriesListener != null)
            completeAddSeriesListener.onCompleteAddSeriesListener(mStoryId, mStoryAlbumId,
                    mAlbumName);
    }

    /**
     * Inner adapter that reads and writes the outer mStoryAlbumId and mAlbumName and issues the
     * remove and add requests directly.
     */
    class AlbumAdapter extends AutoEmptyAdapter<Album> {

        public AlbumAdapter(Context context, int layoutId) {
            super(context, layoutId, mRefreshLayout.getListView(), 2130968672,
                    R.layout.item_empty);
        }

        @Override
        public void convert(final CommonViewHolder viewHolder, final Album entity) {

            // The position is captured at bind time and used by the click handler to look up the
            // tapped album in mData.
            final int position = viewHolder.getPosition();

            final View linearLayout = viewHolder.getView(R.id.ll_episode_msg);
            linearLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.ll_episode_msg:
                            // When offline, no request is sent and the selection is left
                            // unchanged.
                            if(!CommonUtils.isNetworkAvailable(mContext)) {
                                ToastManager.instance.showResource(R.string.network_error);
                                break;
                            }
                            // There are three cases. Tapping the current album removes it and
                            // clears the selection. Tapping another album while one is set removes
                            // the old album and passes along the new id, so the add follows.
                            // Otherwise the tapped album is selected and added. The selection
                            // changes locally before any reply arrives. For example, with current
                            // "5", tapping "7" calls doRemoveStorySeries(story, "5", "7") and sets
                            // mStoryAlbumId to "7", and a successful remove then adds "7".
                            if(mData.get(position).album_id
                                    .equals(mStoryAlbumId)) {
                                doRemoveStorySeries(mStoryId, mStoryAlbumId,"0");
                                mStoryAlbumId = "0";
                                mAlbumName = "";
                                notifyDataSetChanged();
                            } else {
                                if(!"0".equals(mStoryAlbumId)) {
                                    doRemoveStorySeries(mStoryId, mStoryAlbumId,mData
                                            .get(position).album_id);
                                    mStoryAlbumId = mData
                                            .get(position).album_id;
                                    mAlbumName = mData
                                            .get(position).title;
                                } else {
                                    mStoryAlbumId = mData
                                            .get(position).album_id;
                                    mAlbumName = mData
                                            .get(position).title;
                                    doAddStorySeries(mStoryId, mStoryAlbumId);
                                }
                                notifyDataSetChanged();
                            }
                            break;
                    }
                }
            });
            ((TextView)viewHolder.getView(R.id.tv_ep_title)).setText(entity.title);

            // Only the row whose album_id equals mStoryAlbumId gets the selected label, colour and
            // background. All other rows get the alternate style.
            if(mData.get(viewHolder.getPosition()).album_id
                    .equals(mStoryAlbumId)){
                ((TextView)viewHolder.getView(R.id.tv_ep_type)).setText(R.string
                        .editor_series_add);
                ((TextView)viewHolder.getView(R.id.tv_ep_type)).setTextColor(mContext.getResources()
                        .getColor(R.color.text_white));
                ((TextView)viewHolder.getView(R.id.tv_ep_type)).setBackgroundResource(R.mipmap
                        .mode_night_editor_series_btn_selected);
            }else {
                ((TextView)viewHolder.getView(R.id.tv_ep_type)).setText(R.string
                        .editor_series_discard);
                ((TextView)viewHolder.getView(R.id.tv_ep_type)).setBackgroundResource(R.mipmap
                        .mode_day_editor_series_btn_normal);
                ((TextView)viewHolder.getView(R.id.tv_ep_type)).setTextColor(mContext.getResources()
                        .getColor(R.color
                                .text_series_del));
            }

        }

        /**
         * Title colour follows ModeManager's current colour for series names.
         */
        @Override
        public void setViewHolderBackGroundColor(CommonViewHolder holder) {
            ((TextView)holder.getView(R.id.tv_ep_title)).setTextColor(ModeManager.getColor(mContext,
                    ModeManager.color_series_name));
        }

        /**
         * Hides the load-more tip while the adapter shows its error or empty view.
         */
        @Override
        public void error(EmptyViewHolder holder) {
            mTipsAddMore.setVisibility(View.INVISIBLE);
        }

        @Override
        public void empty(EmptyViewHolder holder) {
            mTipsAddMore.setVisibility(View.INVISIBLE);
        }

        /**
         * Both state 1 and state 0 draw item_empty with a blank message, sized to the list's
         * current height so the placeholder fills it. Before layout, that height can be 0. Any
         * other state uses the base adapter's rows.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rootView;
            if (mState == 1) {
                int height = mRefreshLayout.getListView().getHeight();
                rootView = LayoutInflater.from(mContext).inflate(R.layout.item_empty, null, false);
                rootView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, height));
                ((TextView) rootView.findViewById(R.id.textview_message)).setText("");
                mTipsAddMore.setVisibility(View.INVISIBLE);
                return rootView;
            }
            if (mState == 0) {
                int height = mRefreshLayout.getListView().getHeight();
                rootView = LayoutInflater.from(mContext).inflate(R.layout.item_empty, null, false);
                rootView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, height));
                ((TextView) rootView.findViewById(R.id.textview_message)).setText("");
                mTipsAddMore.setVisibility(View.INVISIBLE);
                return rootView;

            } else {
                rootView = super.getView(position, convertView, parent);

            }
            return rootView;

        }

    }

    /**
     * The cover is forwarded only when the URL is non-empty and a create dialog has already been
     * shown; otherwise it is dropped.
     */
    public void setSeriesCoverImg(String coverUrl,String realPath){
        if(!TextUtils.isEmpty(coverUrl)){
            if(createSeriesDialog!=null){
                createSeriesDialog.setmAddCover(coverUrl,realPath);
            }
        }
    }

    public void setCompleteAddSeriesListener(CompleteAddSeriesListener completeAddSeriesListener) {
        this.completeAddSeriesListener = completeAddSeriesListener;
    }

    private void exit() {
        dismiss();
    }

    //XXX Night Mode
    private void onModeModifyListener() {
        rootView.setBackgroundColor(ModeManager.getColor(mContext, ModeManager
                .color_series_bg));

        mAddView.setBackgroundDrawable(ModeManager.getDrawable(mContext, ModeManager
                .drawable_series_add_one));
        mImgClose.setImageDrawable(ModeManager.getDrawable(mContext, ModeManager
                .drawable_editor_tag_close));

        mAddTextView.setTextColor(ModeManager.getColor(mContext, ModeManager
                .color_series_text_create));
        Drawable drawable = ModeManager.getDrawable(mContext, ModeManager.drawable_series_add_series);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        mAddTextView.setCompoundDrawables(drawable, null, null, null);
        mTipsAddMore.setTextColor(ModeManager.getColor(mContext, ModeManager
                .color_series_tips));

        mRefreshLayout.getListView().setDivider(ModeManager.getDrawable(mContext, ModeManager.color_divider_normal));
        mRefreshLayout.getListView().setDividerHeight(ModeManager.getDividerHeight(mContext));

        mRefreshLayout.setHeaderModeColor(ModeManager.getColor(mContext, ModeManager
                .color_pull_refresh_bg));
        mRefreshLayout.setFooterBgResource(ModeManager.drawable_list_item_bg_selector);

        albumAdapter.notifyDataSetChanged();
    }
}
