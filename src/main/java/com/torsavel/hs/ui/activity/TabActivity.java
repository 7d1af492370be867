package com.torsavel.hs.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.torsavel.hs.R;
import com.torsavel.hs.b.a.ar;
import com.torsavel.hs.b.f;
import com.torsavel.hs.b.i;
import com.torsavel.hs.ui.BaseFragmentActivity;

public class TabActivity extends BaseFragmentActivity {

    private final String TAG = getClass().getSimpleName();
    
    @Override
	public void onModeModifyListener() {
		
	}

	@Override
    protected void onCreate(Bundle arg0) {
        // Must come before setContentView; requesting a window feature after content has been
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(arg0);
        setContentView(R.layout.activity_tab);
    }

    @Override
    public void exit() {

    }
    
    public void testGetTopicFromFile(View view) {
        
        f<ar> loader = new f<ar>(this, ar.class, new RecommendTopicsListener(this));
        loader.c(false); 
        loader.a("topic_default_list");
        ar result = loader.a(this);
    }
    
    /**
     * Static, so it reaches the activity only through the explicit field, not through an implicit
     * outer reference.
     */
    public static class RecommendTopicsListener implements i<ar> {

        final TabActivity activity;
        public RecommendTopicsListener(TabActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onErrorHappened(int statusCode, int errorCode, String errorMessage, f<ar> loader) {
            
        }

        @Override
        public void onDataChanged(ar result, f<ar> loader) {
            
        }
    }
}
