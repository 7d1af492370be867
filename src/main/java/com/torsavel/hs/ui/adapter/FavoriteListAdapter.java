/*
 * Feeds a list of cards, each a user or a tag with a row of stories under it, and in every state
 * but normal replaces the whole list with one placeholder row. Pages come in through addAll, which
 * appends cards and picks the state. getView then either fills a placeholder through
 * EmptyViewHolder and the matching hook, or binds a card layout through convert. Follow changes
 * made elsewhere arrive through updateFollowState, which can flag a card so that its next bind
 * starts reMoveItemAnim. When that animation ends, the card is dropped from mData and removeEnd is
 * called.
 */
package com.torsavel.hs.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.ValueAnimator;
import com.torsavel.hs.R;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.network.parser.FavoriteList;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.activity.AuthorDetailActivity;
import com.torsavel.hs.ui.activity.ContentActivity;
import com.torsavel.hs.ui.activity.TagDetailActivity;
import com.torsavel.hs.ui.widget.RefreshLayout;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PreferenceHelper;
import com.torsavel.hs.utils.PushHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses must supply the empty and error placeholders and may override follow, custom, animate
 * and removeEnd, which do nothing here.
 */
public abstract class FavoriteListAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Fills the placeholder row shown in STATE_EMPTY; the holder already carries the message from
	 * the last addAll.
	 */
	public abstract void empty(EmptyViewHolder holder);
	
	/**
	 * Fills the placeholder row shown in STATE_ERROR, with the same message handling as empty.
	 */
	public abstract void error(EmptyViewHolder holder);
	
	public static final int STATE_EMPTY = 0;
	public static final int STATE_ERROR = 1;
	public static final int STATE_NORMAL = 2;
	public static final int STATE_CUSTOM = 3;
	public static final int TYPE_TAG_CARD = 0;
	public static final int TYPE_USER_CARD = 1;
	/**
	 * In any state but STATE_NORMAL, getCount reports exactly one row, and getView draws that row
	 * from a placeholder layout.
	 */
	public int mState = STATE_NORMAL;
	protected Context mContext;
	/**
	 * The first non-empty page is stored as the given list itself, so later pages are appended
	 * into the caller's list object.
	 */
	protected List<FavoriteList.Card> mData;
	private int mErrorResId;
	private int mEmptyResId;
	/**
	 * Layout for the STATE_CUSTOM placeholder; it stays -1 when the five-argument constructor is
	 * used.
	 */
	private int mCustomResId = -1;
	private String mErrorMsg;
	private LayoutInflater mInflater;
	private Handler mHandler;
	/**
	 * Compared with "my_follow" to hide follow buttons and to choose stats event names, and handed
	 * on to every screen this adapter launches.
	 */
	private String mParamFrom;
	/**
	 * Hosts the placeholder views, and touch on it is switched off while a removal animation runs.
	 */
	RefreshLayout mParent;
	/**
	 * Both interpolators are created on the first removal animation and reused after that.
	 */
	AccelerateInterpolator mAccelerateInterpolator;
	DecelerateInterpolator mDecelerateInterpolator;
	/**
	 * Durations in ms: 1 for the height shrink, Y squash and final collapse, 2 for the X squash, 3
	 * for the pulse.
	 */
	public static final int ANIMATION_DURATION1 = 300;
	public static final int ANIMATION_DURATION2 = 200;
	public static final int ANIMATION_DURATION3 = 200;
	public static final int ANIMATION_DURATION4 = 300;
	
	/**
	 * Matched against Card.type in getItemViewType and against the itemType arguments of the
	 * update methods.
	 */
	public static final String TYPE_USER_NAME = "user";
	public static final String TYPE_TAG_NAME = "tag";
	public static final String TYPE_STORY_NAME = "story";
	
	/**
	 * Does not notify the list; the next addAll starts a fresh list, and until then a normal-state
	 * adapter reports 0 rows.
	 */
	public void reset(){
		mData = null;
	}
	
	/**
	 * The no-argument Handler binds to the calling thread's looper, so construction must happen on
	 * a thread that has one, such as the main thread.
	 */
	public FavoriteListAdapter(Context context, RefreshLayout parent, int errorResId, int emptyResId, String paramFrom) {
		mContext = context;
		mParent = parent;
		mErrorResId = errorResId;
		mEmptyResId = emptyResId;
		mInflater = (LayoutInflater) LayoutInflater.from(context);
		mHandler = new Handler();
		mParamFrom = paramFrom;
	}
	
	public FavoriteListAdapter(Context context, RefreshLayout parent, int errorResId, int emptyResId, int customResId, String paramFrom) {
		this(context, parent, errorResId, emptyResId, paramFrom);
		mCustomResId = customResId;
	}
	
	/**
	 * Same as the three-argument form with no error message, so placeholders get a null errorMsg.
	 */
	public void addAll(List<FavoriteList.Card> data, int state) {
		addAll(data,state,null);
	}
	
    /**
     * Re-read from preferences on every addAll call, so isDowImgWifiOnly reflects the value at the
     * last page load.
     */
    private boolean dowImgWifiOnly=false;
	/**
	 * The state argument only matters when the page is empty and nothing is shown yet: 0 gives
	 * empty, 3 gives custom, and any other value gives error. For example, addAll(null, 1) on the
	 * first load shows the error row.
	 */
	public void addAll(List<FavoriteList.Card> data, int state, String errorMsg) {
		dowImgWifiOnly = PreferenceHelper.getBoolean("PREFERENCE_KEY_DOWNLOAD_IMG_WIFI_ONLY",false);
		// Stored even for non-empty pages, so a later placeholder can show a stale message if the
		// next call passes none.
		mErrorMsg = errorMsg;
		if(data == null || data.size() == 0) {
			// appending an empty page keeps the current state
			if(mData == null || mData.isEmpty()){
				if (state == 0){
					mState = STATE_EMPTY;
				}else if (state == 3){
					mState = STATE_CUSTOM;
				}else{
					mState = STATE_ERROR;
				}
			}
		}else{
			// Any non-empty page returns the adapter to normal, even after an error or empty row.
			mState = STATE_NORMAL;
			if(mData == null){
				mData = data;
			}else{
				mData.addAll(data);	
			}
			
		}
		notifyDataSetChanged();
	}
	
	public boolean isNormal(){
		return mState == STATE_NORMAL;
	}
	
	/** 是否有数据 */
	public boolean hasData(){
		// getCount is 1 in placeholder states, so the isNormal check keeps a placeholder from
		// counting as data.
		return getCount() != 0 && isNormal();
	}

	@Override
	public int getCount() {
		return mState == STATE_NORMAL ? (mData == null ? 0 : mData.size()) : 1;
	}
	
	public int getState(){
		return mState;
	}

	@Override
	public FavoriteList.Card getItem(int position) {
		// Returns null for placeholder states or positions past the end; getItemViewType and
		// convert treat null as no card.
		return mState == STATE_NORMAL && getCount() > position ? mData.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Acts only on the first user or tag card whose id matches and whose followed flag differs,
	 * and changes nothing if the flag already matches. With followed and cancelFollow, the card is
	 * flagged for animation and the next bind starts reMoveItemAnim. With followed and no
	 * cancelFollow, the card is removed at once. With unfollowed, only the flag flips and the
	 * animation flag is cleared.
	 */
	public void updateFollowState(String targetId, String itemType, boolean followed, boolean cancelFollow) {
		if(mData != null && !mData.isEmpty() && !TextUtils.isEmpty(targetId)){
			for(int i=0;i<mData.size();i++){
				if(TYPE_USER_NAME.equals(itemType) && mData.get(i).user != null) {
					if(targetId.equals(mData.get(i).user.id) && followed != mData.get(i).user.followed){
						mData.get(i).user.followed = followed;
						mData.get(i).animation = followed && cancelFollow ? true : false;
						if (followed && !cancelFollow){
							// Removing inside the index loop is only sound because the loop breaks
							// right after.
							mData.remove(i);
							removeEnd();
						}
						notifyDataSetChanged();
						break;
					}	
				}else if(TYPE_TAG_NAME.equals(itemType) && mData.get(i).tag != null){
					if(targetId.equals(mData.get(i).tag.id) && followed != mData.get(i).tag.followed){
						mData.get(i).tag.followed = followed;
						mData.get(i).animation = followed && cancelFollow ? true : false;
						if (followed && !cancelFollow){
							mData.remove(i);
							removeEnd();
						}
						notifyDataSetChanged();
						break;
					}
				}
					
			}
		}
	}
	
	/**
	 * Clears the update dot on cards that have one. For tag or user type, only the first card with
	 * a matching id is cleared. For story type, every card holding a story with that id is
	 * cleared, with one notify per match. A story matches on id, or on story_id when id is empty.
	 */
	public void updatePointState(String targetId, String itemType) {
		if(mData != null && !mData.isEmpty() && !TextUtils.isEmpty(targetId) && !TextUtils.isEmpty(itemType)){
			for(int i=0;i<mData.size();i++){
				if(!mData.get(i).have_update)
					continue;
				if(itemType.equals(TYPE_TAG_NAME)){
					if(mData.get(i).tag != null && targetId.equals(mData.get(i).tag.id)) {
						mData.get(i).have_update = false;
						notifyDataSetChanged();
						break;
					}
				}else if(itemType.equals(TYPE_USER_NAME)){
					if(mData.get(i).user != null && targetId.equals(mData.get(i).user.id)) {
						mData.get(i).have_update = false;
						notifyDataSetChanged();
						break;
					}
				}else if(itemType.equals(TYPE_STORY_NAME)){
					if(mData.get(i).story_list != null && mData.get(i).story_list.size() > 0) {
						for(int j=0;j<mData.get(i).story_list.size();j++){
							FavoriteList.Story s = mData.get(i).story_list.get(j);
							if(s != null && targetId.equals(TextUtils.isEmpty(s.id) ? s.story_id : s.id)) {
								mData.get(i).have_update = false;
								notifyDataSetChanged();
							}
						}
						
					}
				}
			}
		}
	}
	
	/**
	 * Hook called by a follow button with its User or Tag, only when that object's id is
	 * non-empty; it does nothing here.
	 */
	public void follow(Object info){
		
	}
	
	/**
	 * Hook for the STATE_CUSTOM placeholder; it leaves the inflated layout untouched here.
	 */
	public void custom(EmptyViewHolder holder) {
		
	}
	
	/**
	 * The state picks the branch. Placeholders are inflated against mParent rather than the list's
	 * parent and get mErrorMsg before their hook runs. In normal state, the card type picks one of
	 * two layouts.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(mState == STATE_EMPTY) {
			EmptyViewHolder holder = EmptyViewHolder.get(mContext, convertView, mParent, mEmptyResId);
			holder.errorMsg = mErrorMsg;
			empty(holder);
			convertView = holder.getConvertView();
			
		}else if(mState == STATE_ERROR) {
			EmptyViewHolder holder = EmptyViewHolder.get(mContext, convertView, mParent, mErrorResId);
			holder.errorMsg = mErrorMsg;
			error(holder);
			convertView = holder.getConvertView();
		} else if(mState == STATE_CUSTOM) {
			EmptyViewHolder holder = EmptyViewHolder.get(mContext, convertView, mParent, mCustomResId);
			holder.errorMsg = mErrorMsg;
			custom(holder);
			convertView = holder.getConvertView();
		}else{
			CommonViewHolder holder = null;
			switch (getItemViewType(position)) {
			case TYPE_TAG_CARD:
				holder = CommonViewHolder.get(mContext, convertView, parent, R.layout.if_list_card_tag, position);
				break;
			case TYPE_USER_CARD:
				holder = CommonViewHolder.get(mContext, convertView, parent, R.layout.if_list_card_user, position);
				break;

			default:
				// Cards of an unknown type get a blank View, which has size 0 and is not bound by
				// convert.
				return new View(mContext);
			}
			convert(holder, position);
			convertView = holder.getConvertView();
		}
		return convertView;
	}
	
	@Override
	public int getItemViewType(int position) {
		// A non-null item alone would not be enough, because getItem already returns null outside
		// normal state.
		if(getCount() > 0 && mState == STATE_NORMAL) {
			FavoriteList.Card item = getItem(position);
			if(item != null) {
				if(TYPE_USER_NAME.equals(item.type)){
					return TYPE_USER_CARD;
				}else if (TYPE_TAG_NAME.equals(item.type)){
					return TYPE_TAG_CARD;
				}else {
					return -1;
				}
			}
		}
		return -1;
		
	}

	@Override
	public int getViewTypeCount() {
		// Only the two card layouts are recycled; a -1 type tells the ListView not to recycle that
		// row, so the blank views never mix with card layouts.
		return 2;
	}
	
	/**
	 * Shrinks a card row away in four chained steps, then removes the card. It is started from
	 * convert for cards flagged by updateFollowState.
	 */
	public void reMoveItemAnim(final CommonViewHolder holder, final FavoriteList.Card card){
		// The body runs 50 ms after this call on mHandler's thread, and uses the row sizes
		// measured at that moment.
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				//animate
				final View convertView = holder.getConvertView();
				final View view = holder.getConvertView().findViewById(R.id.card_content);
				final int convertViewInitHeight = convertView.getMeasuredHeight();
				final int storyViewInitHeight = view.getMeasuredHeight();
				final int storyViewInitWidth = view.getMeasuredWidth();
				holder.setNeedDestroy(true);
				// Touch stays off until the set ends or is cancelled; both listeners below switch
				// it back on.
				mParent.setCanTouch(false);
				//update View height
				ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {

					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						// Each update applies half the value as negative top and bottom margins on
						// card_content and shrinks the row by the full value. For example, a value
						// of 100 gives margins of -50 and a row height of the initial height minus
						// 100.
						RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view
								.getLayoutParams();
						int margin = ((Integer) animation.getAnimatedValue())
								.intValue() / 2;
						lp.setMargins(0, -margin, 0, -margin);
						convertView.getLayoutParams().height = convertViewInitHeight
								- ((Integer) animation.getAnimatedValue())
								.intValue();
						convertView.requestLayout();
					}
				};
				
				// The content is squashed to scal/2 pixels on each axis before it pulses.
				float scal = mContext.getResources().getDimensionPixelOffset(R.dimen.article_bottom_info_height);
				if(mAccelerateInterpolator == null)
					mAccelerateInterpolator = new AccelerateInterpolator();
				if(mDecelerateInterpolator == null)
					mDecelerateInterpolator = new DecelerateInterpolator();
				ValueAnimator animatorHeight = new ValueAnimator();
				// For example, with content 200 px high and scal 40, the row shrinks by 0 to 160
				// px.
				animatorHeight.setIntValues(0, storyViewInitHeight - (int) scal);
				animatorHeight.setDuration(ANIMATION_DURATION1);
				animatorHeight.addUpdateListener(updateListener);
				animatorHeight.setInterpolator(mAccelerateInterpolator);
				
				// With the same numbers, yIniScale is 20/200 = 0.1, so the content ends 20 px
				// high.
				float yIniScale = (scal / 2) / (float)storyViewInitHeight;
				ObjectAnimator yScaler = ObjectAnimator.ofFloat(view, "scaleY", yIniScale);
				yScaler.setInterpolator(mAccelerateInterpolator);
				yScaler.setDuration(ANIMATION_DURATION1);
				
				float xIniScale = (scal / 2) / (float)storyViewInitWidth;
				ObjectAnimator xYScaler = ObjectAnimator.ofFloat(view, "scaleX", xIniScale);
				xYScaler.setInterpolator(mAccelerateInterpolator);
				xYScaler.setDuration(ANIMATION_DURATION2);
				
				
				// Pulses up to double the squashed size and back. For example, width 400 and scal
				// 40 give X scale 0.05, then 0.1, then 0.05; height 200 gives Y scale 0.1, then
				// 0.2, then 0.1.
				ObjectAnimator scaler = ObjectAnimator.ofPropertyValuesHolder(
						view,
						PropertyValuesHolder.ofFloat("scaleX", new float[] { xIniScale, (float) (scal)
							/ storyViewInitWidth, xIniScale }),
							PropertyValuesHolder.ofFloat("scaleY", new float[] { yIniScale, (float) (scal)
								/ storyViewInitHeight, yIniScale }));
				scaler.setInterpolator(mDecelerateInterpolator);
				scaler.setDuration(ANIMATION_DURATION3);
				
				ValueAnimator animatorHead = new ValueAnimator();
				// Continues from where the first shrink stopped up to the full content height, for
				// example from 160 to 200, collapsing what is left of the row.
				animatorHead.setIntValues(storyViewInitHeight - (int) scal, storyViewInitHeight);
				animatorHead.setDuration(ANIMATION_DURATION1);
				animatorHead.addUpdateListener(updateListener);
				// Timeline: height and Y squash run 0–300 ms, X squash 300–600 ms, pulse 600–800
				// ms, final collapse 800–1100 ms.
				AnimatorSet set = new AnimatorSet();
				set.play(animatorHeight).with(yScaler);
				set.play(xYScaler).after(yScaler);
				set.play(scaler).after(xYScaler);
				set.play(animatorHead).after(scaler);
				
				scaler.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animator animation) {
					}
					
					@Override
					public void onAnimationEnd(Animator animation) {
						// Takes a snapshot of the content scaled to its squashed size, hides the
						// content, and passes the bitmap with its screen position to animate. Any
						// exception here is caught and dropped, so the set still runs to its end.
						try {
							view.buildDrawingCache();
							Matrix m = new Matrix();
							m.postScale(xIniScale, yIniScale);
							Bitmap alpha = view.getDrawingCache();
							// With no drawing cache, animate is not called and the content stays
							// visible until the row collapses.
							if (alpha != null) {
								if(view.getDrawingCache() != null){
									Bitmap scalBitmap = Bitmap
											.createBitmap(view.getDrawingCache(), 0,
													0, alpha.getWidth(),
													alpha.getHeight(), m,
													true);
									view.setVisibility(View.GONE);
									int[] location = new int[2];
									view.getLocationOnScreen(location);
									animate(scalBitmap, location);
								}
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}
				});
				
				set.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animator animation) {
					}
					
					@Override
					public void onAnimationEnd(Animator animation) {
						// The card is removed by equals rather than by position, so cards added or
						// removed during the animation do not shift the target. The contains check
						// covers a list already reset or a card already gone.
						mParent.setCanTouch(true);
						if (mData != null && mData.contains(card)) {
							mData.remove(card);
						}
						notifyDataSetChanged();
						removeEnd();
					}
					
					@Override
					public void onAnimationCancel(Animator animation) {
						// Cancel runs the same cleanup, so touch is never left off and the card is
						// still removed.
						mParent.setCanTouch(true);
						if (mData != null && mData.contains(card)) {
							mData.remove(card);
						}
						notifyDataSetChanged();
						removeEnd();
					}
				});
				
				set.start();
			}
		}, 50L);
	}
	
	/**
	 * Hook that gets the squashed snapshot and its on-screen x,y from getLocationOnScreen; it does
	 * nothing here.
	 */
	public void animate(Bitmap scalBitmap, final int[] location){
		
	}
	
	/**
	 * Hook run after a card leaves mData, both from updateFollowState and from the end or cancel
	 * of the removal animation.
	 */
	public void removeEnd(){
		
	}
	
	/**
	 * Binds one card row: the update dot, backgrounds, the user or tag section, then the story
	 * strip. A null card leaves the recycled row as it was.
	 */
	public void convert(CommonViewHolder holder, int position) {
		FavoriteList.Card item = getItem(position);
		if(item != null) {
			holder.getView(R.id.tv_dot_blink).setVisibility(item.have_update ? View.VISIBLE : View.GONE);
			holder.getView(R.id.fl_bg).setBackgroundDrawable(ModeManager.getDrawable(mContext, ModeManager.drawable_follow_item_bg));
			// mParamFrom is fixed for the adapter, so every row in "my_follow" lists hides its
			// follow button.
			if("my_follow".equals(mParamFrom)){
				holder.getView(R.id.btn_follow).setVisibility(View.GONE);
			}
			switch (getItemViewType(position)) {
			case TYPE_USER_CARD:
				if(item.user != null){
					holder.getView(R.id.ll_info).setTag(item.user);
					holder.getView(R.id.ll_info).setOnClickListener(this);
					holder.setText(R.id.tv_name, item.user.nickname);
					//set user info
					if(!TextUtils.isEmpty(item.user.description)){
						holder.setText(R.id.tv_info, item.user.description);
						holder.getView(R.id.tv_info).setVisibility(View.VISIBLE);
					}else{
						holder.setText(R.id.tv_info, "");
						holder.getView(R.id.tv_info).setVisibility(View.GONE);
					}
					setUserProfile((ImageView) holder.getView(R.id.iv_avatar), item.user.avatar);
					CommonUtils.setVerifiedIcon(item.user.weibo_verified_type, (ImageView) holder.getView(R.id.iv_v_icon));
					if(!"my_follow".equals(mParamFrom)){
					// Hides the follow button on the logged-in user's own card by comparing the
					// stored uid with the card's user id.
					if(UserPreferences.isLoggedIn(mContext) && UserPreferences.loadUser(mContext).getUid().equals(item.user.id)){
						holder.getView(R.id.btn_follow).setVisibility(View.GONE);
					}else{
						//set follow state
						holder.getView(R.id.btn_follow).setVisibility(View.VISIBLE);
						// The button was just made visible, so setFollowState binds its label and
						// click listener.
						setFollowState((Button) holder.getView(R.id.btn_follow), item.user, holder.getConvertView());
						
					}
				   }
					setCardStyle(holder);
					// Starts the removal only once per flag; clearing it stops later re-binds of
					// the same card from starting a second animation.
					if(item.animation && item.user.followed){
						reMoveItemAnim(holder, item);
						item.animation = false;
					}
					
				}else{
					holder.getView(R.id.ll_info).setTag(null);
					holder.getView(R.id.ll_info).setOnClickListener(null);
					holder.setText(R.id.tv_name, null);
					holder.setText(R.id.tv_info, null);
					setUserProfile((ImageView) holder.getView(R.id.iv_avatar), null);
					holder.getView(R.id.iv_v_icon).setVisibility(View.GONE);
					holder.getView(R.id.btn_follow).setVisibility(View.GONE);
					
				}
				break;
			case TYPE_TAG_CARD:
				if(item.tag != null){
					holder.getView(R.id.ll_info).setTag(item.tag);
					holder.getView(R.id.ll_info).setOnClickListener(this);
					holder.setText(R.id.tv_name, item.tag.name);
					// The story count is wrapped in a coloured font tag and rendered through
					// Html.fromHtml; a count containing non-digits shows as 0.
					holder.setText(R.id.tv_info, Html.fromHtml(mContext.getString(R.string.whole_content_find_article_count, 
							new StringBuilder().append("<font color='#ffc300'>")
							.append(TextUtils.isDigitsOnly(item.tag.story_count) ? item.tag.story_count : "0")
							.append("</font>").toString())));
					//set follow state
					setFollowState((Button) holder.getView(R.id.btn_follow), item.tag, holder.getConvertView());
					setCardStyle(holder);
					if(item.animation && item.tag.followed){
						reMoveItemAnim(holder, item);
						item.animation = false;
					}
				}else{
					holder.getView(R.id.ll_info).setTag(null);
					holder.getView(R.id.ll_info).setOnClickListener(null);
					holder.setText(R.id.tv_name, null);
					holder.setText(R.id.tv_info, null);
					holder.getView(R.id.btn_follow).setVisibility(View.GONE);
					
				}
				break;

			default:
				break;
			}
			// Stories are bound for every card, including cards whose user or tag is null.
			convertStory((ViewGroup) holder.getView(R.id.vg_story_list), item.story_list);
		}
	}

	@Override
	public void onClick(View v) {
		// Handles only the info area and the story covers; follow buttons get their own listener
		// in setFollowState.
		switch (v.getId()) {
		case R.id.ll_info:
			if(v.getTag() != null){
				if(v.getTag() instanceof FavoriteList.Tag){
					FavoriteList.Tag tag = (FavoriteList.Tag) v.getTag();
					TagDetailActivity.launch(mContext, tag.id, tag.name, mParamFrom);
					
					
					Event e = new Event(
							"my_follow".equals(mParamFrom) ? "Click_tag_myfa"
									: "Click_tag_fa", 0,
							tag.id, tag.name);
					PushHelper.trackStats(mContext, e);
				}else if(v.getTag() instanceof FavoriteList.User){
					FavoriteList.User user = (FavoriteList.User) v.getTag();
					if(!TextUtils.isEmpty(user.id)) {
						// user.id is also passed as an int, so it must be numeric or parseInt
						// throws.
						AuthorDetailActivity.launch(mContext, user.id, user.nickname, Integer.parseInt(user.id), "user", mParamFrom, false, false);
					}
					// Tracking runs even when the id is empty and no screen was opened.
					Map<String, String> map = new HashMap<String, String>();
					map.put("作者id", user.id);
					map.put("作者", user.nickname);
					PushHelper.trackEventWithParams(mContext,
							"AuthorDetail", map);
					
					Event e = new Event(
							"CUSTOM_EVENT_AUTHOR_DETAIL", 0,
							user.id);
					PushHelper.trackStats(mContext, e);
					
				}
				
			}
			break;
		case R.id.story_cover_container:
			if(v.getTag() != null && v.getTag() instanceof FavoriteList.Story){
				FavoriteList.Story s = (FavoriteList.Story) v.getTag();
				// Opens the story by id, falling back to story_id when id is empty, while the
				// stats event always records story_id.
				ContentActivity.launch(mContext, TextUtils.isEmpty(s.id) ? s.story_id : s.id, s.title, "1",mParamFrom);
				Event e = new Event(
						"my_follow".equals(mParamFrom) ? "Click_story_myfa"
								: "Click_story_fa", 0,
						s.story_id, "");
				PushHelper.trackStats(mContext, e);
			}
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * Reuses child views and never removes them. For example, 2 stories in 3 children fill two and
	 * hide the third, while 5 stories in 3 children fill three and inflate two more. An empty or
	 * null list hides the whole strip.
	 */
	private void convertStory(ViewGroup vg, List<FavoriteList.Story> storyList) {

		int count = storyList != null ? storyList.size() : 0;
		if (count > 0) {

			vg.setVisibility(View.VISIBLE);
			if (count <= vg.getChildCount()) {
				for (int i = 0; i < vg.getChildCount(); i++) {
					View child = vg.getChildAt(i);
					if (i < count) {
						setStoryToView(child, storyList.get(i));
					} else {
						setStoryToView(child, null);
					}
				}
			} else {
				for (int i = 0; i < count; i++) {
					View child = null;
					if (i < vg.getChildCount()) {
						child = vg.getChildAt(i);

					} else {
						// Inflated with no parent, so the item's root layout params come from
						// addView defaults rather than from the item layout.
						child = mInflater.inflate(
								R.layout.if_list_card_story_item, null);
						vg.addView(child);
					}
					setStoryToView(child, storyList.get(i));
				}
			}
		} else {
			vg.setVisibility(View.GONE);
		}
	}
	
	/**
	 * A null story hides the child and clears its tag and listener, so stale stories in reused
	 * children cannot be clicked.
	 */
	private void setStoryToView(View child, FavoriteList.Story story) {
		if (story != null) {
			//set image
			setImageVisibleSquare((ImageView) child
					.findViewById(R.id.iv_cover), TextUtils
					.isEmpty(story.cover) ? story.image : story.cover);
			child.setTag(story);
			child.setOnClickListener(FavoriteListAdapter.this);
			child.setVisibility(View.VISIBLE);
			//set title
			CommonUtils.setStoryIcon(mContext, story.title, story.type,
					story.show_icon,
					child.findViewById(R.id.tv_title));
			setStoryStyle(child);
		} else {
			child.setVisibility(View.GONE);
			child.setTag(null);
			child.setOnClickListener(null);
		}
	}

	/**
	 * Colours and backgrounds are reapplied on every bind, so recycled rows always take whatever
	 * ModeManager returns now.
	 */
	private void setCardStyle(CommonViewHolder holder){
		holder.getView(R.id.ll_info).setBackgroundDrawable(ModeManager.getDrawable(mContext, ModeManager.drawable_function_item_bg_selector));
		((TextView) holder.getView(R.id.tv_name)).setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_title_text));
		((TextView) holder.getView(R.id.tv_info)).setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_subtitle_text));
		((Button) holder.getView(R.id.btn_follow)).setTextColor(ModeManager.getColor(mContext, ModeManager.color_yellow_button_text));
	}
	
	private void setStoryStyle(View child){
		child.findViewById(R.id.story_cover_container).setBackgroundDrawable(ModeManager.getDrawable(mContext, ModeManager.drawable_function_item_bg_selector));
		child.findViewById(R.id.v_dot_line).setBackgroundColor(ModeManager.getColor(mContext, ModeManager.color_divider_normal));
		((TextView) child.findViewById(R.id.tv_title)).setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_title_text));
	}
	
	 /**
	  * An empty url hides the image; otherwise it loads through ImageLoader with three placeholder
	  * drawables.
	  */
	 private void setImageVisibleSquare(ImageView iv, String url) {
	        if (!TextUtils.isEmpty(url)) {
	        	iv.setVisibility(View.VISIBLE);
	        	ImageLoader.loadImageWithFallback(mContext, iv, url,
	                        ModeManager.drawable_recommentd_follow_img_holder_loading, ModeManager.drawable_recommentd_follow_img_holder_erro,ModeManager.drawable_recommentd_follow_img_holder_mobile);

	        } else {
	            iv.setVisibility(View.GONE);
	        }
	    }
	 /**
	  * The null-user branch of convert passes a null url here.
	  */
	 private void setUserProfile(ImageView iv, String url) {
		 ImageLoader.loadImage(mContext, iv, url, ModeManager.drawable_loading_avator_middle,ModeManager.drawable_loading_avator_middle);
	 }
	 
	/**
	 * The row view is always tagged with the data. Only non-null data on a visible button gets a
	 * click listener and a label that matches the followed flag. Otherwise the button falls back
	 * to the not-followed label, with no tag and no listener.
	 */
	private void setFollowState(Button followBtn, Object data, View view) {
		view.setTag(data);
		if(data != null && followBtn.getVisibility() == View.VISIBLE) {
			boolean followed = false;
			if(data instanceof FavoriteList.User){
				followed = ((FavoriteList.User) data).followed;
			}else if(data instanceof FavoriteList.Tag){
				followed = ((FavoriteList.Tag) data).followed;
			}
			
			followBtn.setTag(data);
			followBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(v.getTag() != null){
						// follow receives only objects with a non-empty id; any other tag is
						// ignored.
						if(v.getTag() instanceof FavoriteList.User && !TextUtils.isEmpty(((FavoriteList.User) v.getTag()).id)){
							follow(v.getTag());
						}
						if (v.getTag() instanceof FavoriteList.Tag && !TextUtils.isEmpty(((FavoriteList.Tag) v.getTag()).id)){
							follow(v.getTag());
						}
					}
				}
			});
			if(!followed){
				followBtn.setText("+关注");
				followBtn.setBackgroundResource(R.drawable.function_item_selector);
			}else{
				followBtn.setText("已关注");
				followBtn.setBackgroundResource(R.drawable.follow_left_btn_bg_pressed);
			}
		}else{
			followBtn.setText("+关注");
			followBtn.setBackgroundResource(R.drawable.function_item_selector);
			followBtn.setTag(null);
			followBtn.setOnClickListener(null);
		}
	}

	/**
	 * Value read from preferences at the last addAll; it is false before the first call.
	 */
	public boolean isDowImgWifiOnly() {
		return dowImgWifiOnly;
	}
}
