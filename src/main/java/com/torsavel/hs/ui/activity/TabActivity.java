/*
 * Shows activity_tab with no title bar. testGetTopicFromFile takes a View, the shape of a layout
 * onClick handler; it builds an ApiRequest for TopicList with retries off and a fixed cache key,
 * then loads the list from assets on the calling thread.
 */
package com.torsavel.hs.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.torsavel.hs.R;
import com.torsavel.hs.network.parser.TopicList;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.ui.BaseFragmentActivity;

public class TabActivity extends BaseFragmentActivity {

    private final String TAG = getClass().getSimpleName();
    
    @Override
	public void onModeModifyListener() {
		
	}

	@Override
    protected void onCreate(Bundle arg0) {
        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(arg0);
        setContentView(R.layout.activity_tab);
    }

    @Override
    public void exit() {

    }
    
    public void testGetTopicFromFile(View view) {
        
        ApiRequest<TopicList> loader = new ApiRequest<TopicList>(this, TopicList.class, new RecommendTopicsListener(this));
        loader.setShouldRetry(false); 
        // The key names which stored topic list loadFromAssets reads.
        loader.setCacheKey("topic_default_list");
        TopicList result = loader.loadFromAssets(this);
    }
    
    /**
     * Static, so it holds the activity only through the reference it is given, not an implicit
     * outer instance.
     */
    public static class RecommendTopicsListener implements DataListener<TopicList> {

        final TabActivity activity;
        public RecommendTopicsListener(TabActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onErrorHappened(int statusCode, int errorCode, String errorMessage, ApiRequest<TopicList> loader) {
            
        }

        @Override
        public void onDataChanged(TopicList result, ApiRequest<TopicList> loader) {
            
        }
    }
}
