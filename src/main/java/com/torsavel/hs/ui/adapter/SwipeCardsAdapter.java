/*
 * Supplies the topic cards for a swipeable stack. getCount takes the topic list from the first
 * group of the TopicList and stores it in topicList, which getItem and getView then read, so
 * getCount has to run before them. getView binds each card's title, image and write-story button,
 * and tags the view with its topic for the stacking layout. The layout reports the current top
 * topic back through OnTopTopicChange, and the button opens the editor only for the card whose
 * topic matches it.
 */
package com.torsavel.hs.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.network.parser.TopicList;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.EditorActivity;
import com.torsavel.hs.ui.widget.RatioSpecCardView;
import com.torsavel.hs.ui.widget.SwipeCardsLayout.OnTopCardChangeListener;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.utils.PreferenceHelper;
import com.torsavel.hs.utils.PushHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwipeCardsAdapter extends BaseAdapter implements OnTopCardChangeListener{
	
	Context mContext;
	private TopicList topics;
	private LayoutInflater mInflater;
	private List<TopicList.Topic> topicList;
	TopicList.Topic mTopCardTopic;
	
	/**
	 * Read from preferences at construction and read again on every setTopics call, so a changed
	 * setting takes effect once new topics arrive.
	 */
	private boolean dowImgWifiOnly = false;
	
	private final String TAG = getClass().getSimpleName();
	
	public void setTopics(TopicList topics){
		this.topics = topics;
		dowImgWifiOnly = PreferenceHelper.getBoolean("PREFERENCE_KEY_DOWNLOAD_IMG_WIFI_ONLY", false);
	}
	
	public TopicList getTopics(){
		return topics;
	}
	
	public SwipeCardsAdapter(Context context){
		this(context, null);
	}
	
	/**
	 * topics may be null; getCount then reports zero until setTopics supplies data.
	 */
	public SwipeCardsAdapter(Context context,TopicList topics){
		this.mContext = context;
		this.topics = topics;
		init();
	}
	
	private void init(){
		mInflater = LayoutInflater.from(mContext);
		dowImgWifiOnly = PreferenceHelper.getBoolean("PREFERENCE_KEY_DOWNLOAD_IMG_WIFI_ONLY", false);
	}
	@Override
	public int getCount() {
		int count = 0;
		// Any failure, such as an empty item list, a first item that is not a TopicGroup or null
		// data, leaves the count at 0. topicList is refreshed only here, so it can still hold the
		// previous list.
		try {
			if (topics != null) {
				topicList = ((TopicList.TopicGroup) topics.getItems().get(0)).getData();
				count = topicList.size();
			}
		} catch (Exception e) {
		}
			
		return count;
	}

	@Override
	public Object getItem(int position) {
		if(topicList != null && topicList.size() > 0)
			return topicList.get(position);
		else 
			return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder is built on every call and is never stored on the view, so the child
		// lookups run each time.
		TopicHolder holder = new TopicHolder();
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.item_swip_cards, parent,false);
		}
		
		holder.rootView = (View)convertView.findViewById(R.id.swc_card_rootview);
		holder.topicTitleTv = (TextView)convertView.findViewById(R.id.swc_tv_topic);
		holder.topicImg = (ImageView)convertView.findViewById(R.id.swc_topic_img);
		holder.writeStoryBtn = (Button)convertView.findViewById(R.id.swc_bt_write_story);
		
		if(topicList != null && topicList.size() > 0){
			TopicList.Topic item = (TopicList.Topic) getItem(position);
			// SwipeCardsLayout.updateTopTopic reads this tag to learn which topic is on top.
			convertView.setTag(R.id.item_swip_cards, item);
			holder.writeStoryBtn.setOnClickListener(new TellStoryClickListener(item));
			if (item != null) {
				holder.topicTitleTv.setText(item.getTopic());
				String url = item.getImage();
				// The three ModeManager drawables are the placeholders for loading, for a failed
				// load and for a mobile-data fallback.
				ImageLoader.loadImageWithFallback(mContext, holder.topicImg, url, ModeManager.drawable_wirte_story_img_loading,
						ModeManager.drawable_wirte_story_img_erro,
						ModeManager.drawable_wirte_story_img_mobile);
			}
		}
		
		// Theme colours are applied even when no topic was bound, so empty cards still match the
		// current mode.
		setViewHolderBackGroundColor(holder);
		
		return convertView;
	}
	
	
	@Override
	public void OnTopTopicChange(TopicList.Topic topTopic) {
		mTopCardTopic = topTopic;
	}
	
	
	class TopicHolder {
		View rootView;
		TextView topicTitleTv;
		ImageView topicImg;
		Button writeStoryBtn;
	}

	private void setViewHolderBackGroundColor(TopicHolder holder) {
		((RatioSpecCardView) holder.rootView)
				.setCardBackgroundColor(ModeManager.getColor(mContext,
						ModeManager.color_write_story_card_bg));

		holder.topicTitleTv.setTextColor(ModeManager.getColor(mContext,
				ModeManager.color_write_story_card_top_text));

		holder.writeStoryBtn.setBackgroundDrawable(ModeManager.getDrawable(
				mContext, ModeManager.drawable_write_story_card_button_bg));

		holder.writeStoryBtn.setTextColor(ModeManager.getColor(mContext,
				ModeManager.color_write_story_card_button_text));
	}
	
	
	class TellStoryClickListener implements View.OnClickListener{
		private TopicList.Topic topic;
		public TellStoryClickListener(TopicList.Topic tc){
			topic = tc;
		}
		@Override
		public void onClick(View v) {
			// Compares topic text with the top card recorded by OnTopTopicChange, so the buttons
			// on cards lower in the stack do nothing. Two cards with equal text would both pass
			// this check.
			if(mTopCardTopic.getTopic().equals(topic.getTopic())){
				// The context must be an Activity for this cast to succeed. The topic text is
				// passed for both of the last two arguments.
				EditorActivity.launch((Activity) mContext,topic.getTag(),
						topic.getTopic(), topic.getTopic());
				//新事件统计的处理
				Map<String,String> maps = new HashMap<String,String>();
				maps.put("topic", topic.getTopic());
				maps.put("tag", topic.getTag());
				Event event = new Event("CUSTOM_EVENT_Creative_FRAGMENT_CR", 2, topic.getTopic(), "");
				PushHelper.trackEventWithStats(mContext, "CreativeFragment_create",
						maps, event);
			}
		}
	}
	
	
	public boolean isDowImgWifiOnly() {
		return dowImgWifiOnly;
	}
}
