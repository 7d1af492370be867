/*
 * Shows a report screen with three radio groups of reasons and makes them act as one single-choice
 * set. onCreate inflates the layout, wires the title bar and the groups, then applies the current
 * day or night colors. The activity itself listens to all three groups, and a check in one group
 * clears the other two. The shown code sends no report; the back button only finishes the screen.
 */
package com.torsavel.hs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavel.hs.R;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.utils.ModeManager;

public class ReportActivity extends BaseFragmentActivity implements
		RadioGroup.OnCheckedChangeListener {
	private TextView mTextReport;
	private TextView mBookName;
	private View mTitleBar;
	private ImageView mTitleBack;
	private TextView mTitleText;
	
	RadioGroup group1;
	RadioGroup group2;
	RadioGroup group3;
	
	int mCheckedId;
	RadioGroup[] groups = null;

	/**
	 * Starts the screen with a plain explicit intent and passes no extras.
	 */
	public static void launch(Context mContext) {
		mContext.startActivity(new Intent(mContext, ReportActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_activity_layout);
		initTitle();
		initView();
		onModeModifyListener();
	}

	private void initTitle() {
		mTitleBar = findViewById(R.id.report_titlebar);
		mTitleBack = (ImageView) findViewById(R.id.hs_titlebar_menu);
		mTitleBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exit();
			}
		});
		mTitleText = (TextView) findViewById(R.id.hs_titlebar_title);
		mTitleText.setText(R.string.report);
		View mTitleViewSh = findViewById(R.id.hs_titlebar_view_shadow);
		mTitleViewSh.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		mTextReport = (TextView) findViewById(R.id.report_text_report);
		mBookName = (TextView) findViewById(R.id.bookname);
		
		group1 = (RadioGroup) findViewById(R.id.report_reason_check1);
		group2 = (RadioGroup) findViewById(R.id.report_reason_check2);
		group3 = (RadioGroup) findViewById(R.id.report_reason_check3);
		group1.setOnCheckedChangeListener(this);
		group2.setOnCheckedChangeListener(this);
		group3.setOnCheckedChangeListener(this);
		
		// Assigned after the listeners are attached, so onCheckedChanged ignores any event that
		// arrives before this line.
		groups =  new RadioGroup[]{group1,group2,group3};
		
	}

	@Override
	public void exit() {
		this.finish();
	}

	/**
	 * Colors come from ModeManager, so calling this again after a mode change recolors the window,
	 * the title bar and both text views.
	 */
	@Override
	public void onModeModifyListener() {
		// Window View
		getWindow().getDecorView().setBackgroundColor(
				ModeManager.getColor(this, ModeManager.color_window_bg));
		mTitleBar.setBackgroundColor(ModeManager.getColor(this,
				ModeManager.color_titlebar_bg));
		mTitleBack.setImageDrawable(ModeManager.getDrawable(this,
				ModeManager.drawable_icon_titlebar_back));
		mTitleText.setTextColor(ModeManager.getColor(this,
				ModeManager.color_titlebar_text));
		mTextReport.setTextColor(ModeManager.getColor(this,
				ModeManager.color_list_item_title_text));
		mBookName.setTextColor(ModeManager.getColor(this,
				ModeManager.color_list_item_title_text));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// clearCheck on another group calls this listener again with checkedId -1. Returning here
		// stops those calls from showing a toast or clearing groups in turn. For example, checking
		// in group1 clears group2 and group3, and both of their callbacks arrive with -1 and end
		// here.
		if(groups==null || checkedId == -1) return;
		switch (group.getId()) {
		case R.id.report_reason_check1:
			Toast.makeText(this, "group1 checked", Toast.LENGTH_SHORT).show();
			group2.clearCheck();
			group3.clearCheck();
			break;
		case R.id.report_reason_check2:
			Toast.makeText(this, "group2 checked", Toast.LENGTH_SHORT).show();
			group1.clearCheck();
			group3.clearCheck();
			break;
		case R.id.report_reason_check3:
			Toast.makeText(this, "group3 checked", Toast.LENGTH_SHORT).show();
			group2.clearCheck();
			group1.clearCheck();
			break;
		}
	}
}
