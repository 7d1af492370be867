/*
 * Feeds a list view for one content tab. setData takes a tab category and its content, picks an
 * error, empty or normal state, and flags stories already read. getCount, getItemViewType and
 * getView then lay out either one full-height placeholder row, or an optional banner row followed
 * by one row per story. The banner row wraps a ViewFlow pager backed by ViewflowAdapter and shows
 * a continue-reading prompt built from preferences, while story rows bind a StoryInfo into a
 * recycled SummaryHolder. The holder field keeps the last banner so startViewFlow and stopViewFlow
 * can drive it, and StoryClickListener opens story or author screens, records the last opened
 * story and reports events.
 */
package com.torsavel.hs.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.network.parser.BannerInfo;
import com.torsavel.hs.network.parser.StoryInfo;
import com.torsavel.hs.network.parser.TabContent;
import com.torsavel.hs.network.parser.TabList.TabCate;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.activity.AuthorDetailActivity;
import com.torsavel.hs.ui.activity.ContentActivity;
import com.torsavel.hs.ui.view.WrapTextView;
import com.torsavel.hs.ui.widget.ViewFlow;
import com.torsavel.hs.ui.widget.ViewFlow.ViewSwitchListener;
import com.torsavel.hs.utils.AppStartup;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PreferenceHelper;
import com.torsavel.hs.utils.PushHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FragmentTabAdapter extends BaseAdapter {
	/**
	 * Passed as the source argument to both ContentActivity.launch and AuthorDetailActivity.launch
	 * from StoryClickListener.
	 */
	public static final String PARAM_FROM = "choice";

	/**
	 * Until the first setData the state is STATE_NONE and tabContent is null, so getCount falls
	 * into the normal branch and returns 0.
	 */
	public static final int STATE_NONE = 0;
	public static final int STATE_NORMAL = 1;
	public static final int STATE_EMPTY = 2;
	public static final int STATE_ERROR = 3;

	/**
	 * Values returned by getItemViewType; POS_MAX is returned by getViewTypeCount, so every type
	 * must stay in the range 0 to 2.
	 */
	public static final int POS_ITEM = 0;
	public static final int POS_FLOW = 1;
	public static final int POS_EMPTY = 2;
	public static final int POS_MAX = 3;

	/**
	 * Written only by setData; getCount, getItemViewType and getView all branch on it.
	 */
	protected int mState = STATE_NONE;
	private View mParent;
	private LayoutInflater mInflater;
	Context mContext;
	private TabContent tabContent;
	/**
	 * Recomputed on every getCount call and read by getItemViewType and getView, so those results
	 * depend on getCount having run after the latest content change.
	 */
	private boolean hasBanner = false;
	private boolean dowImgWifiOnly = false;

	TabCate tabCate;
	private String errorMsg;
	FragmentTabAdapter.OnRefreshToTopListener onRefreshToTopListener;
	/**
	 * Holder of the banner row most recently built or reused by setBanner. It is cleared when
	 * setData enters the error or empty state, so startViewFlow and stopViewFlow then do nothing.
	 */
	FragmentTabAdapter.ViewFLowHolder holder = null;
	/**
	 * Holder of the story row currently being bound; setStoryStyle styles the views held here.
	 */
	FragmentTabAdapter.SummaryHolder storyHolder = null;
	private FragmentTabAdapter.StoryClickListener clickListener;

	/**
	 * The parent view is kept only for its height, which sizes the single error or empty row to
	 * fill it.
	 */
	public FragmentTabAdapter(Context context, View parent) {
		this.mParent = parent;
		mContext = context;

		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public TabContent getTabContent() {
		return tabContent;
	}

	public void setData(TabCate tabCate, TabContent tabContext, boolean hasError, String errorMsg) {
		this.tabCate = tabCate;
		this.errorMsg = errorMsg;
		// The error or empty state is used only when neither the new content nor the current
		// content exists. Otherwise the state becomes normal and the content is replaced by the
		// argument when it is not null, else the current content is kept.
		if (tabContext == null && this.tabContent == null) {
			if (hasError) {
				mState = STATE_ERROR;
			} else {
				mState = STATE_EMPTY;
			}
			holder = null;
		} else {
			mState = STATE_NORMAL;
			if (tabContext != null) {
				this.tabContent = tabContext;
			}
			// Each story whose story_id is a key in the read-stories map gets read set to true.
			// Flags are only ever set here, never cleared, and any exception is swallowed, leaving
			// the flags as they were.
			if (this.tabContent != null && this.tabContent.storys != null && this.tabContent.storys.data != null && !this.tabContent.storys.data.isEmpty()) {
				try {
					Map<String, Long> map = AppStartup.getReadStories(this.mContext);
					Iterator<StoryInfo> iterator = this.tabContent.storys.data.iterator();

					while (iterator.hasNext()) {
						StoryInfo si = iterator.next();
						if (map.containsKey(si.story_id)) {
							si.read = true;
						}
					}
				} catch (Exception e) {
				}
			}
		}
		// Makes the list query getCount and getView again, which also recomputes hasBanner.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count = 0;
		// Error and empty states show exactly one row. Otherwise one row is added for the banner
		// when there is at least one image, plus one per story; for example, 3 banner images and
		// 10 stories give 11 rows.
		if (mState == STATE_ERROR || mState == STATE_EMPTY) {
			count = 1;
		} else {
			if (tabContent != null && tabContent.imgs != null && tabContent.imgs.data != null && tabContent.imgs.data.size() > 0) {
				hasBanner = true;
				count++;// viewflow
			} else {
				hasBanner = false;
			}

			if (tabContent != null && tabContent.storys != null && tabContent.storys.data != null && tabContent.storys.data.size() > 0) {
				count += tabContent.storys.data.size();
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		int ret = 0;
		if (mState == STATE_ERROR || mState == STATE_EMPTY) {// empty or error
			ret = POS_EMPTY;
		} else {
			// Only position 0, and only when a banner exists, is a banner row; every other normal
			// row keeps the default POS_ITEM.
			if (hasBanner && position == 0){
				ret = POS_FLOW;
			}
		}
		return ret;
	}

	@Override
	public int getViewTypeCount() {
		return POS_MAX;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (mState == STATE_ERROR) {
			// Placeholder rows are inflated fresh each time and convertView is ignored. Their
			// height comes from mParent.getHeight(), which is 0 if the parent has not been laid
			// out yet.
			int height = mParent.getHeight();
			view = mInflater.inflate(R.layout.item_error, parent, false);
			view.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, height));
			// With an empty errorMsg the layout keeps its own text and color.
			if (!TextUtils.isEmpty(errorMsg)) {
				TextView errorTV = (TextView) view.findViewById(R.id.errorTV);
				errorTV.setTextColor(ModeManager.getColor(mContext, ModeManager.color_empty_layout_text));
				errorTV.setText(errorMsg);
			}
		}else if (mState == STATE_EMPTY) {
			int height = mParent.getHeight();
			view = mInflater.inflate(R.layout.item_empty, parent, false);
			view.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, height));
			if (!TextUtils.isEmpty(errorMsg)) {
				TextView errorTV = (TextView) view.findViewById(R.id.bblTV);
				errorTV.setTextColor(ModeManager.getColor(mContext, ModeManager.color_empty_layout_text));
				errorTV.setText(errorMsg);
			}
		} else {
			int type = getItemViewType(position);
			if (type == POS_FLOW) {//viewflow
				view = setBanner(convertView);
			} else {
				if(hasBanner){
					// Turns the list position into a story index: with a banner, list position 1
					// becomes story 0.
					position--;
				}
				view =setStorys(convertView,position);
			}
		}
		return view;
	}

	private View setStorys(View convertView, int position) {
		// Here position is already a story index, so it must be below storys.data.size(), which
		// getCount guarantees.
		final StoryInfo info = tabContent.storys.data.get(position);
		// A recycled view is reused only when its tag is a SummaryHolder, because banner rows
		// carry a ViewFLowHolder tag instead.
		if (convertView != null  && (convertView.getTag() instanceof SummaryHolder)) {
				storyHolder = (SummaryHolder) convertView.getTag();
		}else {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_summary, null);		
			storyHolder = new SummaryHolder();
			storyHolder.rootView = convertView.findViewById(R.id.rootView);
			storyHolder.avatarImageView = (ImageView) convertView
					.findViewById(R.id.nickAvatarImageView);
			storyHolder.weiboVType = (ImageView) convertView
					.findViewById(R.id.vTypeImageView);
			storyHolder.nickNameTV = (TextView) convertView
					.findViewById(R.id.nickNameTV);
			storyHolder.create_timeTV = (TextView) convertView
					.findViewById(R.id.create_timeTV);
			storyHolder.commentCountImg = (ImageView) convertView
					.findViewById(R.id.commentCountImg);
			storyHolder.commentCountTV = (TextView) convertView
					.findViewById(R.id.commentCountTV);
			storyHolder.likeCountImg = (ImageView) convertView
					.findViewById(R.id.likeCountImg);
			storyHolder.likeCountTV = (TextView) convertView
					.findViewById(R.id.likeCountTV);
			storyHolder.img = (ImageView) convertView.findViewById(R.id.imgImg);
			storyHolder.imgSinged = (ImageView) convertView
					.findViewById(R.id.imgSinged);
			storyHolder.titleTV = (TextView) convertView
					.findViewById(R.id.titleTV);
			storyHolder.summaryTV = (WrapTextView) convertView
					.findViewById(R.id.summaryTV);
			
			storyHolder.layoutRefresh = convertView
					.findViewById(R.id.layoutRefresh);
			storyHolder.viewDividerLeft = convertView
					.findViewById(R.id.divider_left);
			storyHolder.viewDividerRight = convertView
					.findViewById(R.id.divider_right);
			storyHolder.textRefreshLeft = (TextView) convertView
					.findViewById(R.id.textRefresh);
			storyHolder.textRefreshRight = (TextView) convertView
					.findViewById(R.id.textRefresh);
			
			convertView.setTag(storyHolder);
		}
		//=========================================
		//set data
		//=========================================
		
		storyHolder.nickNameTV.setText(info.user.nickname);
		storyHolder.create_timeTV.setText(info.create_date);
		storyHolder.likeCountTV.setText(info.like_count);
		storyHolder.commentCountTV.setText(info.comment_count);
		storyHolder.titleTV.setText(info.title);
		storyHolder.summaryTV.setCustomText(info.summary);

		//v tag
		CommonUtils.setWeiboVerifiedType(info.user.weibo_verified_type,storyHolder.weiboVType);
		
		//user avatar
		ImageLoader.loadCircleImage(
				mContext,
				storyHolder.avatarImageView,
				info.user.large_avatar,
				ModeManager.drawable_loading_avator_middle,
				ModeManager.drawable_loading_avator_middle);
		
		//make sure story image with url!!
		if (!TextUtils.isEmpty(info.image)) {
			storyHolder.img.setVisibility(View.VISIBLE);
			ImageLoader.loadImageWithFallback(
					mContext,
					storyHolder.img,
					info.image,
					ModeManager.drawable_essence_img_holder_loading,
					ModeManager.drawable_essence_img_holder_erro,
					ModeManager.drawable_essence_img_holder_mobile);
		} else {
			storyHolder.img.setVisibility(View.GONE);
		}
		
		//show refresh
		String StoryId = PreferenceHelper.getString(tabCate.id + "StoryId","0");
		// The refresh bar appears only on the story whose id equals the preference stored under
		// the tab id plus "StoryId"; the default "0" leaves it hidden unless a story has that id.
		// tabCate must be non-null here.
		if(StoryId.equals(info.story_id)){
			
			storyHolder.viewDividerLeft.setBackgroundDrawable(ModeManager.getDrawable(mContext, ModeManager.color_divider_normal));
			storyHolder.viewDividerRight.setBackgroundDrawable(ModeManager.getDrawable(mContext, ModeManager.color_divider_normal));
			storyHolder.layoutRefresh.setVisibility(View.VISIBLE);
			storyHolder.layoutRefresh.setBackgroundColor(ModeManager.getColor(mContext, ModeManager.color_essence_click_refresh_bg));
			storyHolder.textRefreshLeft.setTextColor(ModeManager.getColor(mContext, ModeManager.color_register_divider));
		}else{
			storyHolder.layoutRefresh.setVisibility(View.GONE);
		}
		
		//show sign
		if (!TextUtils.isEmpty(info.contract) && info.contract.equals("Y")){
			storyHolder.imgSinged.setVisibility(View.VISIBLE);
		} else {
			storyHolder.imgSinged.setVisibility(View.GONE);
		}
		
		//=========================================
		//go author
		//=========================================
		clickListener = new FragmentTabAdapter.StoryClickListener(position);
		storyHolder.avatarImageView.setTag(info);
		storyHolder.nickNameTV.setTag(info);
		storyHolder.create_timeTV.setTag(info);
		storyHolder.avatarImageView.setOnClickListener(clickListener);
		storyHolder.nickNameTV.setOnClickListener(clickListener);
		storyHolder.create_timeTV.setOnClickListener(clickListener);
		
		//=========================================
		//go content
		//=========================================
		storyHolder.rootView.setTag(info);
		storyHolder.rootView.setOnClickListener(clickListener);
		// The refresh bar gets this listener only while it is visible.
		if (storyHolder.layoutRefresh.getVisibility() == View.VISIBLE) {
			storyHolder.layoutRefresh.setOnClickListener(clickListener);
		}

		// Runs after the fields are set so read and unread colors always match the current story.
		setStoryStyle(storyHolder, info);
		return convertView;
	}

	/**
	 * Chooses colors from ModeManager: one shared read color for all text fields when info.read is
	 * true, otherwise a separate unread color per field. Icons and the row background are set in
	 * both cases.
	 */
	private void setStoryStyle(SummaryHolder holder,
			StoryInfo info) {
		if (info != null && info.read) {// 已阅读
			int color = ModeManager
					.getColor(mContext, ModeManager.color_list_read);
			storyHolder.nickNameTV.setTextColor(color);
			storyHolder.likeCountTV.setTextColor(color);
			storyHolder.commentCountTV.setTextColor(color);
			storyHolder.titleTV.setTextColor(color);
			storyHolder.summaryTV.setTextColor(color);
		} else {// 未阅读
			storyHolder.nickNameTV.setTextColor(ModeManager.getColor(mContext,
					ModeManager.color_list_item_nickname_text));
			storyHolder.likeCountTV.setTextColor(ModeManager.getColor(mContext,
					ModeManager.color_list_item_like_text));
			storyHolder.commentCountTV
					.setTextColor(ModeManager.getColor(mContext,
							ModeManager.color_list_item_comment_text));
			storyHolder.titleTV.setTextColor(ModeManager.getColor(mContext,
					ModeManager.color_list_item_title_text));
			storyHolder.summaryTV.setTextColor(ModeManager.getColor(mContext,
					ModeManager.color_list_item_content_text));
		}

		storyHolder.likeCountImg.setImageDrawable(ModeManager.getDrawable(
				mContext, ModeManager.drawable_list_view_praise_icon));
		storyHolder.commentCountImg.setImageDrawable(ModeManager.getDrawable(
				mContext, ModeManager.drawable_list_view_comment_icon));
		storyHolder.rootView.setBackgroundDrawable(ModeManager.getDrawable(
				mContext, ModeManager.drawable_list_item_bg_selector));
	}

	private View setBanner(View convertView) {
		// Callers must ensure tabContent.imgs.data is non-null; getView only calls this when
		// hasBanner is true.
		final List<BannerInfo> data = tabContent.imgs.data;
		// A reused banner view keeps its pager and adapter and only receives the new image list.
		if(convertView != null && (convertView.getTag() instanceof ViewFLowHolder)){
			holder = (ViewFLowHolder) convertView.getTag();
			holder.adapter.setData(data);
			holder.adapter.notifyDataSetChanged();
		}else{	
			holder = new ViewFLowHolder();
			holder.banner = mInflater.inflate(R.layout.item_banner, null);
			holder.mViewflow = (ViewFlow) holder.banner
					.findViewById(R.id.viewflow);
			holder.mViewflow.setHeightRatio(0.5);

			holder.indicatorTextView = (TextView) holder.banner
					.findViewById(R.id.viewflowindic);
			
			holder.layoutRead = holder.banner.findViewById(R.id.read_layout);
			holder.textReadLast = (TextView) holder.banner.findViewById(R.id.read_last);
			holder.layoutClose = (LinearLayout) holder.banner
					.findViewById(R.id.layout_close);
			
			holder.adapter = new ViewflowAdapter(mContext);
			holder.adapter.setData(data);
			holder.adapter.setTabCate(tabCate);
			holder.mViewflow.setAdapter(holder.adapter);

			convertView =holder.banner;
			convertView.setTag(holder);
		}
		

		// With one image the auto flow is stopped and the page indicator hidden. With more, the
		// indicator starts at "1/N", for example "1/4" with four images, and is set only while
		// empty, so a reused banner keeps its current page text.
		if (data.size() == 1) {
			holder.mViewflow.stopAutoFlow();
			holder.indicatorTextView.setVisibility(View.GONE);
		} else {
			holder.mViewflow.startAutoFlow();
			holder.indicatorTextView.setVisibility(View.VISIBLE);
			if ((TextUtils.isEmpty(holder.indicatorTextView.getText()))) {
				holder.indicatorTextView.setText("1" + "/"
						+ holder.adapter.getCount());
			}
		}

		// The listener is replaced on every bind and keeps the indicator one-based: switching to
		// position 2 of 4 images shows "3/4".
		holder.mViewflow
				.setOnViewSwitchListener(new ViewSwitchListener() {
					@Override
					public void onSwitched(View view, int position) {
						holder.indicatorTextView.setText((position + 1)
								+ "/" + holder.adapter.getCount());
					}
				});
		
		//显示继续阅读
		final String today = CommonUtils.getTodayDate();
		String pre_date = PreferenceHelper.getString("CateTime", "");
		if(pre_date.equals(today)) {
			holder.layoutRead.setVisibility(View.GONE);
		}else {
			String storyTitle = PreferenceHelper.getString("CateStoryTitle", "");
			if(!TextUtils.isEmpty(storyTitle)) {
				holder.layoutRead.setVisibility(View.VISIBLE);
				holder.textReadLast.setText("继续阅读"+"《" + storyTitle + "》");
			}else {
				holder.layoutRead.setVisibility(View.GONE);
			}
		}
		
		//继续阅读,跳转文章
		holder.layoutRead.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				// Id and title are read at click time, so the prompt opens the latest story saved
				// by StoryClickListener.
				String storyId = PreferenceHelper.getString("CateStoryId", "");
				String storyTitle = PreferenceHelper.getString("CateStoryTitle", "");
				if(!TextUtils.isEmpty(storyId) && !TextUtils.isEmpty(storyTitle))
					ContentActivity.launch(mContext,storyId,storyTitle);
			}
			
		});
		
		//关闭继续阅读
		holder.layoutClose.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						holder.layoutRead.setVisibility(View.GONE);
						// Saving today's date keeps the prompt hidden on later binds until the
						// date changes.
						PreferenceHelper.putString("CateTime", today);
					}
				});

		return convertView;
	}

	/**
	 * Rebinds the given banner row with the current tabContent; it has the same preconditions as
	 * setBanner.
	 */
	public void updateBanner(View view){
		setBanner(view);
	}
	
	private void setBannerStyle(ViewFLowHolder holder) {
		holder.indicatorTextView.setTextColor(ModeManager.color_banner_indicator_text);
		holder.indicatorTextView.setBackgroundDrawable(ModeManager.
				getDrawable(mContext,ModeManager.drawable_banner_indicator_bg));
	}

	/**
	 * Both methods act on the last bound banner and do nothing if there is none.
	 */
	public void startViewFlow() {
		if (holder != null && holder.mViewflow != null) {
			holder.mViewflow.startAutoFlow(1000);
		}
	}

	public void stopViewFlow() {
		if (holder != null && holder.mViewflow != null) {
			holder.mViewflow.stopAutoFlow();
		}
	}

	public boolean isDowImgWifiOnly() {
		return dowImgWifiOnly;
	}

	/**
	 * Views of one story row, stored as the row's tag so recycled rows skip the view lookups.
	 */
	public static class SummaryHolder {
		public View rootView;
		public ImageView avatarImageView;
		public ImageView weiboVType;
		public TextView nickNameTV;
		public TextView create_timeTV;
		public ImageView commentCountImg;
		public ImageView likeCountImg;
		public TextView commentCountTV;
		public TextView likeCountTV;
		public ImageView img;
		public ImageView imgSinged;
		public TextView titleTV;
		public WrapTextView summaryTV;
		
		public View layoutRefresh;
		public TextView textRefreshLeft;
		public TextView textRefreshRight;
		public View viewDividerLeft;
		public View viewDividerRight;
	}

	/**
	 * Views of the banner row plus the adapter that feeds its pager; stored as the banner view's
	 * tag.
	 */
	public class ViewFLowHolder {

		public View banner;
		public ViewFlow mViewflow;
		public TextView indicatorTextView;
		public ViewflowAdapter adapter;
		public View layoutRead;
		public TextView textReadLast;
		public LinearLayout layoutClose;
	}

	/**
	 * The listener may be null; a tap on the refresh bar then does nothing.
	 */
	public void SetOnRefreshToTopListener(FragmentTabAdapter.OnRefreshToTopListener onRefreshToTopListener) {
		this.onRefreshToTopListener = onRefreshToTopListener;
	}
	
	/**
	 * Dispatches by the clicked view's id; the view's tag must be the StoryInfo set in setStorys.
	 */
	public class StoryClickListener implements View.OnClickListener {
		private int index;
		
		public StoryClickListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			StoryInfo info = (StoryInfo) v.getTag();

			switch (v.getId()) {

			// 跳转文章
			case R.id.rootView:
				try {
				// Marking the story read is best effort: a failure is ignored and the story still
				// opens. info.read is not changed here.
				AppStartup.markStoryRead(mContext, info.story_id);
				}catch (Exception e) {}
				
				ContentActivity.launch(mContext, info.story_id,
						info.title, "1", PARAM_FROM);

				//友盟
				Event evt = new Event("Click_story_tab", this.index + 1, info.story_id, tabCate.id);
				PushHelper.trackStats(mContext, evt);
				
				// The saved id and title feed the continue-reading prompt that setBanner builds.
				PreferenceHelper.putString("CateStoryId", info.story_id);
				PreferenceHelper.putString("CateStoryTitle", info.title);

				break;
				
			// 跳转作者
			case R.id.nickAvatarImageView:
			// Avatar, nickname and time all open the author screen and report the same two events.
			case R.id.nickNameTV:
			case R.id.create_timeTV:
				AuthorDetailActivity.launch(mContext, info.user.uid, 
						info.user.nickname, PARAM_FROM, false, false);
				
				//友盟
				Map<String, String> params = new HashMap<String, String>();
				params.put("作者id", info.user.uid);
				params.put("作者", info.user.nickname);
				PushHelper.trackEventWithParams(mContext, "AuthorDetail",params);
				
				Event storyclickEvt = new Event("CUSTOM_EVENT_AUTHOR_DETAIL", 0, info.user.uid);
				PushHelper.trackStats(mContext, storyclickEvt);
				
				break;

			// 刷新
			case R.id.layoutRefresh:
				// The refresh bar only forwards to the registered listener.
				if(onRefreshToTopListener != null) {
					onRefreshToTopListener.onRefreshToTop();
				}
				break;
			}
		}

	}

	public interface OnRefreshToTopListener {
		public void onRefreshToTop();
	}
}
