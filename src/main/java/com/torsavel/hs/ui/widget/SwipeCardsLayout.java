/*
 * Shows adapter views as a stack of cards in which the last child is the top card. Each lower
 * layer is drawn smaller, higher up and lower in Z. A finger drag moves the top card sideways. On
 * release, the card either flies off screen or springs back to its place. When a fly-off finishes,
 * the card is removed and the listener is told which side it left by. The card five places further
 * along in cardList, wrapping around, is then inserted at the bottom, and every layer is animated
 * to its new level. The new top card's topic is passed to the top-card listener. While any
 * animation runs, isAnimPerforming blocks further drags and releases.
 */
package com.torsavel.hs.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.torsavel.hs.R;
import com.torsavel.hs.network.parser.TopicList;
import com.torsavel.hs.ui.adapter.SwipeCardsAdapter;
import com.torsavel.hs.utils.ModeManager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class SwipeCardsLayout extends FrameLayout {

	private final String TAG = getClass().getSimpleName();

	/**
	 * In pixels, converted from 8dp for the vertical step and 5dp for the Z step.
	 */
	private int mLayerOffsetVerticalStep,mLayerOffsetransZStep;
	/**
	 * Scale lost per layer below the top. With five cards the bottom one is 1 + 0.09 - 0.09*5 =
	 * 0.64.
	 */
	private float mLayerScaleStep;
	boolean isAnimPerforming = false;//运行标志,当动画执行时,不在执行Move相关的动画
	boolean isLeftSwipe = false,isRightSwipe = false;//左右滑动
	private boolean isAnimStateInit = false;//初始化标志，避免多次初始化

	//当前选中Topic
	private TopicList.Topic curTopic;
	// VelocityTracker实例
	private VelocityTracker vTracker = null;
	// 监听特征滑动的对象
	OnSwipeGenstureListener mSwapListener;
	// 最大显示数量
	private static final int SWIPCARDS_MAX_CAPACITY = 5;
	// 卡片移动的速度优化因子
	private static final float CARD_FLING_FACTOR = 2.0f;
	// 卡片上一次的位置
	private float lastPositionX, lastPositionY;
	// 有些UI参数
	private int mCardWidth, mCardHeight, mScreenWidth;
	// 滑动 移动的offsetsX
	private float mOffsetX, mOffsetY, mScaleX;

	boolean rotateEnd = false;
	// 我所选取的那View,因有卡片会出现叠层显示
	private View mTopCardView;
	private OnTopCardChangeListener mTopCardChangeListener;

	private ViewConfiguration configuration;
	@SuppressWarnings("deprecation")
	public SwipeCardsLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mLayerOffsetVerticalStep = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, getResources().getDisplayMetrics());
		mLayerOffsetransZStep = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, getResources().getDisplayMetrics());
		mLayerScaleStep = 0.09F;
		mScreenWidth = getResources().getDisplayMetrics().widthPixels;
		configuration = ViewConfiguration.get(context);
		// Every adapter view is kept here, including those not currently attached as children.
		cardList = new ArrayList<View>(SWIPCARDS_MAX_CAPACITY * 2);
	}

	public SwipeCardsLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeCardsLayout(Context context) {
		this(context, null);
	}

	public void setOnSwipeListener(OnSwipeGenstureListener swapListener) {
		mSwapListener = swapListener;
	}
	
	private Adapter mAdapter;
	private List<View> cardList;//要展示的View存储ArrayList
	/**
	 * One view is built for every item, but only the first five are attached. Each is added at
	 * index 0, so item 0 ends up as the last child, which is the top. The tag holds the item's
	 * index, and shift uses it to pick the next card.
	 */
	public void setAdapter(SwipeCardsAdapter adapter){
		setmTopCardChangeListener(adapter);
		mAdapter = adapter;
		int itemCount = mAdapter.getCount();
		removeAllViews();
		cardList.clear();

		for(int i = 0; i < itemCount; i++){
			View view_i = mAdapter.getView(i, null, this);
			view_i.setTag(i);
			if(i < SWIPCARDS_MAX_CAPACITY){
				this.addView(view_i, 0);
			}
			cardList.add(i, view_i);
		}
		// Cleared so the next layout pass applies the stacking transforms again to the new
		// children.
		isAnimStateInit = false;
	}

	/**
	 * 更新View的背景颜色
	 */
	public void updateStyle(){
		// Loops over every kept view, attached or not, so cards that come back later also use the
		// new colours.
		if(cardList == null || cardList.isEmpty())
			return;

		for(int i = 0; i < cardList.size(); i++){
			View view = cardList.get(i);
			//更新cardView的背景颜色
			if (Build.VERSION.SDK_INT < 22) {
				((CardView)view).setCardBackgroundColor(ModeManager.getColor(getContext(),
						ModeManager.color_write_story_card_bg));
			} else {
				view.setBackgroundColor(ModeManager.getColor(getContext(),
						ModeManager.color_write_story_card_bg));
			}
			//更新Item中的Topic字体颜色
			((TextView)view.findViewById(R.id.swc_tv_topic)).setTextColor(
					ModeManager.getColor(getContext(), ModeManager.color_write_story_card_top_text));

			//更新写故事Button相关的私有属性
			((Button)view.findViewById(R.id.swc_bt_write_story)).setTextColor(
					ModeManager.getColor(getContext(), ModeManager.color_write_story_card_button_text));
			((Button)view.findViewById(R.id.swc_bt_write_story)).setBackgroundDrawable(
					ModeManager.getDrawable(getContext(), ModeManager.drawable_write_story_card_button_bg));
		}
	}



	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Card sizes are only known after layout, which is why the stacking is set up here and not
		// in the constructor.
		initAnimaState();
	}


	private void initAnimaState() {
		int numOfViews = getChildCount();
		// Runs only once per adapter. The size of the top child becomes the hit-test size for
		// every card.
		if (numOfViews > 0 && ! isAnimStateInit) {
			// 以最上层的卡片尺寸作为卡片宽高
			View oriTopView = getChildAt(numOfViews - 1);
			mCardWidth = oriTopView.getWidth();
			mCardHeight = oriTopView.getHeight();
			// 所有缩放以顶部中点为轴心
			for (int i = 0; i < numOfViews; i++) {
				// level is 1 for the top child and counts up toward the bottom. With five
				// children, i=0 gives level 5: scale 0.64 and a shift of -4*8dp.
				int level = numOfViews - i;
				float scale = 1 + mLayerScaleStep - mLayerScaleStep * level;
				int offsetY = -(level - 1) * mLayerOffsetVerticalStep;
				CardView cardView = (CardView) getChildAt(i);

				ViewHelper.setPivotX(cardView, mCardWidth / 2);
				ViewHelper.setPivotY(cardView, 0);

				ViewHelper.setScaleX(cardView, scale);
				ViewHelper.setScaleY(cardView, scale);

				ViewCompat.setTranslationZ(cardView, i * mLayerOffsetransZStep);
				ViewHelper.setTranslationY(cardView, offsetY);//层层叠加

				isAnimStateInit = true;
				if (i == numOfViews - 1) {
					updateTopTopic(cardView);
				}
			}
		}

	}

	private void updateTopTopic(CardView cardView) {
		//当前选中换的是顶部Item对应的Tag
		curTopic = (TopicList.Topic) cardView.getTag(R.id.item_swip_cards);
		if(mTopCardChangeListener != null){
			mTopCardChangeListener.OnTopTopicChange(curTopic);
		}
	}

	/**
	 * Returns the top child when the point lies inside its box, or null otherwise. getX and getY
	 * include translation, so a card that has been dragged is tested where it is drawn.
	 */
	public View isPointInTopCardView(float x , float y){
		View cardView = null;
		int childCount = getChildCount();
		if(childCount != 0 ){
			cardView = getChildAt(childCount - 1);
			float cardX = ViewHelper.getX(cardView);
			float cardY = ViewHelper.getY(cardView);
			if(x >= cardX && x <= cardX + mCardWidth && y >= cardY && y <= cardY + mCardHeight){
				return cardView;
			}
		}
		return null;
	}

	public boolean canTranslate(float x) {
		return Math.abs(x) > configuration.getScaledTouchSlop();
	}

	public boolean canRotate(float y){
		// True only when rotateEnd is set and the vertical move is more than twice the system
		// touch slop.
		return rotateEnd && Math.abs(y) > 2 * configuration.getScaledTouchSlop();
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With one card or none there is nothing to cycle through, so FrameLayout handles the
		// touch.
		if(cardList.size() <= 1){
			return super.onTouchEvent(event);
		}
		boolean consumed = true;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 初始化速率跟踪器
			if (vTracker == null) {
				vTracker = VelocityTracker.obtain();
			} else {
				vTracker.clear();
			}
			vTracker.addMovement(event);

			// 记录触摸点坐标
			lastPositionX = event.getX();
			lastPositionY = event.getY();

			//确定选中的View
			mTopCardView = isPointInTopCardView(lastPositionX, lastPositionY);
			break;
		case MotionEvent.ACTION_MOVE:
			// 计算速率
			vTracker.addMovement(event);

			if(!isAnimPerforming && mTopCardView != null){
				// 计算偏移量
				mOffsetY =  event.getY() - lastPositionY;
				mOffsetX = event.getX() - lastPositionX;
				// Fraction of the card width moved. For example 60px on a 300px card gives 0.2.
				mScaleX = Math.abs(mOffsetX / mCardWidth);
				
				if (canTranslate(mOffsetX)) {
					// The card moves twice as far as the finger.
					ViewHelper.setTranslationX(mTopCardView, mOffsetX * CARD_FLING_FACTOR);// 跟随手指滑动效果
				} 
			}
			break;
		case MotionEvent.ACTION_UP:
			// Computes velocity in pixels per second.
			vTracker.computeCurrentVelocity(1000);//定义滑动速率的单位与当前滑动所移动的距离
			if (!isAnimPerforming && mTopCardView != null) {
				if(canRotate(mOffsetY)){
					ViewHelper.setPivotY(mTopCardView, mCardHeight/2);
					if (mOffsetY >= mCardHeight / 3 && !canTranslate(mOffsetX)) {
					}
				}
				//右移出去
				if(canTranslate(mOffsetX) && mScaleX > 0.15f && mOffsetX > 0){
					isLeftSwipe = false;
					isRightSwipe = true;
					ViewPropertyAnimator.animate(mTopCardView)
						.translationX((float) (mCardWidth + mScreenWidth))
						.setListener(mSwipeAnimListener);
					//左移出去
				}else if(canTranslate(mOffsetX) && mScaleX > 0.15f && mOffsetX < 0){
					isLeftSwipe = true;
					isRightSwipe = false;
					ViewPropertyAnimator.animate(mTopCardView)
						.translationX((float) (-mCardWidth - mScreenWidth))
						.setListener(mSwipeAnimListener);
				}
				else{//恢复位置
					ViewPropertyAnimator.animate(mTopCardView)
					.translationX(0.0F)
					.setListener(mAnimListener);
				}
			}


			// Reset so a tap without any move does not reuse the last drag's ratio.
			mScaleX = 0;

			// 回收此对象
			vTracker.recycle();
			vTracker = null;
			break;
		case MotionEvent.ACTION_CANCEL:
			// 回收此对象
			vTracker.recycle();
			vTracker = null;
			break;
		default:
			break;
		}
		return consumed;
	}

	
	/**
	 * 左右划出时
	 **/
	private SlidingAnimatorListenerAdapter mSwipeAnimListener = new SlidingAnimatorListenerAdapter() {
		@Override
		public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
			super.onAnimationEnd(animation);
			View endView = getChildAt(getChildCount() - 1);
			removeView(endView);
			
			if(isLeftSwipe){
				if (mSwapListener != null)
					mSwapListener.onLeftSwipe(SwipeCardsLayout.this);
			}else if(isRightSwipe){
				if (mSwapListener != null)
					mSwapListener.onRightSwipe(SwipeCardsLayout.this);
			}
			rotateEnd = false;
			// 下面就是填充size
			shift(endView);// 最后那个View还是必须添加的
		}
	};

	/**
	 * 滑动动画结束的时候
	 **/
	private SlidingAnimatorListenerAdapter mAnimListener = new SlidingAnimatorListenerAdapter();

	// 根据之前的初始状态来shift initAnimState() 不是最初的
	final void shift(View endView){
		// Picks the card five places after the removed one, wrapping around. Tag 3 in a list of 7
		// gives (3+5)%7 = 1.
		int numOfViews = (Integer)endView.getTag() + SWIPCARDS_MAX_CAPACITY;
		numOfViews %= cardList.size();
		View shiftView = cardList.get(numOfViews);
		// With five cards or fewer every card is already attached, so the removed card itself goes
		// back to the bottom.
		shiftView = cardList.size() <= SWIPCARDS_MAX_CAPACITY ? endView : shiftView;
		this.addView(shiftView, 0);
		
		numOfViews = getChildCount();

		int startLevel = numOfViews;
		// The new bottom card starts at its final scale with no sideways offset, which clears the
		// fly-off translation.
		float startScale = 1 + mLayerScaleStep - mLayerScaleStep * startLevel;

		ViewHelper.setPivotX(shiftView, shiftView.getWidth() / 2);
		ViewHelper.setPivotY(shiftView, 0);

		ViewHelper.setScaleX(shiftView,startScale);
		ViewHelper.setScaleY(shiftView, startScale);
		
		ViewHelper.setTranslationX(shiftView, 0F);


		for (int i = 0; i < numOfViews; i++) {
			int level = numOfViews - i;
			float scale = 1 + mLayerScaleStep - mLayerScaleStep * level;
			int offsetY = -(level - 1) * mLayerOffsetVerticalStep;
			CardView cardView = (CardView) getChildAt(i);

			ViewHelper.setPivotX(cardView, mCardWidth / 2);
			ViewHelper.setPivotY(cardView, 0);

			 // From API 11 each layer animates over ANIM_SHIFT_DURATION. Earlier versions jump
			 // straight to the values.
			 if (Build.VERSION.SDK_INT > 10) {//API 11作为基本
				ViewPropertyAnimator.animate(cardView).scaleX(scale).setDuration(ANIM_SHIFT_DURATION).setListener(mAnimListener);
				ViewPropertyAnimator.animate(cardView).scaleY(scale).setDuration(ANIM_SHIFT_DURATION).setListener(mAnimListener);
				ViewPropertyAnimator.animate(cardView).translationY(offsetY).setDuration(ANIM_SHIFT_DURATION).setListener(mAnimListener);
			} else {
				ViewHelper.setScaleX(cardView, scale);
				ViewHelper.setScaleY(cardView, scale);
				ViewHelper.setTranslationY(cardView, offsetY);
			}
			ViewCompat.setTranslationZ(cardView, i * mLayerOffsetransZStep);

			if (i == numOfViews - 1) {
				updateTopTopic(cardView);
			}
		}
	}

	/**
	 * Length of the restacking animation in milliseconds.
	 */
	private long ANIM_SHIFT_DURATION = 100;

	
	public void setmTopCardChangeListener(OnTopCardChangeListener mTopCardChangeListener) {
		this.mTopCardChangeListener = mTopCardChangeListener;
	}

	/**
	 * 特征手势监听
	 * 
	 */
	public interface OnSwipeGenstureListener {
		public void onRightSwipe(SwipeCardsLayout layout);

		public void onLeftSwipe(SwipeCardsLayout layout);

		public void onReversal(SwipeCardsLayout layout);
	}

	public interface OnTopCardChangeListener {
		public void OnTopTopicChange(TopicList.Topic topic);
	}

	/**
	 * Sets isAnimPerforming at the start and end of each animation it is attached to, and
	 * onTouchEvent checks that flag.
	 */
	class SlidingAnimatorListenerAdapter extends com.nineoldandroids.animation.AnimatorListenerAdapter{

		@Override
		public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
			isAnimPerforming = true;
		}

		@Override
		public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
			isAnimPerforming = false;
		}
	}

}
