/*
 * Shows a screen from activity_previous with a header titled previous_title, its refresh control
 * hidden and its back control calling exit, which only finishes the activity.
 */
package com.torsavel.hs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.ui.BaseFragmentActivity;

public class PreviousActivity extends BaseFragmentActivity {

    @Override
    public void onModeModifyListener() {
        
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PreviousActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_previous);
        initTitle();
    }
    
    
    
    /**
     * Must run after setContentView, because it looks up the header views in that layout.
     */
    private void initTitle() {
        TextView titleView = (TextView) findViewById(R.id.header_title);
        titleView.setText(R.string.previous_title);
        
        // INVISIBLE, not GONE, so the hidden control keeps its space in the header.
        findViewById(R.id.header_refresh).setVisibility(View.INVISIBLE);
        findViewById(R.id.header_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exit();
            }
        });
    }

    @Override
    public void exit() {
        finish();
    }
    
    
}
