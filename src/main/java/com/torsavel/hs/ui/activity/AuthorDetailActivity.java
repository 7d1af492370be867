/*
 * Hosts an author page as a fragment in the window's content area, built from a uid, a title and
 * an origin passed as intent extras. Each launch overload starts the activity only when uid is
 * non-empty, with FLAG_ACTIVITY_REORDER_TO_FRONT, so an instance already in the task is brought
 * forward and gets onNewIntent, which replaces the fragment with one for the new uid. The
 * isFromExternal flag is read from the intent, kept across recreation through the saved state, and
 * checked by exit. Activity results are passed on to the hosted fragment.
 */
package com.torsavel.hs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.R;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.ui.MainActivity;
import com.torsavel.hs.ui.fragment.AuthorFragment;
import com.torsavel.hs.utils.ModeManager;

public class AuthorDetailActivity extends BaseFragmentActivity{

	public static final String PARAM_UID = "uid";
	public static final String PARAM_TITLE = "title";
	/**
	 * Serves both as an intent extra key and as the key in the fragment's argument bundle.
	 */
	public static final String FROM = "from";
	private Fragment mAuthorFragment;
	/**
	 * Set from the "fromexternal" extra, which defaults to false when a launch overload does not
	 * put it.
	 */
	private boolean isFromExternal = false;

	
	/**
	 * Puts no FROM or "fromexternal" extra, so the fragment gets a null from and isFromExternal
	 * stays false.
	 */
	public static void launch(Context context, String uid, String title) {
		if (!TextUtils.isEmpty(uid)) {
			Intent intent = new Intent(context, AuthorDetailActivity.class);
			intent.putExtra(PARAM_UID, uid);
			intent.putExtra(PARAM_TITLE, title);
			// setFlags replaces any earlier flags, so it has to come before addFlags in the
			// overload below.
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			context.startActivity(intent);
		}
	}
	
	/**
	 * When flag is true, FLAG_ACTIVITY_NEW_TASK is added as well, which Android needs when context
	 * is not an Activity.
	 */
	public static void launch(Context context, String uid, String title, String from,boolean flag,boolean isFromExternal) {
		if (!TextUtils.isEmpty(uid)) {
			Intent intent = new Intent(context, AuthorDetailActivity.class);
			intent.putExtra(PARAM_UID, uid);
			intent.putExtra(PARAM_TITLE, title);
			intent.putExtra(FROM, from);
			intent.putExtra("fromexternal", isFromExternal);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			if(flag) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		}
	}
	
	/**
	 * id and type name the clicked object (the author's uid as a number, "user"); the page needs
	 * only uid, title and from.
	 */
	public static void launch(Context context, String uid, String title, int id, String type, String from, boolean flag, boolean isFromExternal) {
		launch(context, uid, title, from, flag, isFromExternal);
	}

	/**
	 * Like the first overload, but carries the external marker; FROM is still left unset.
	 */
	public static void launch(Context context, String uid, String title, boolean isFromExternal) {
		if (!TextUtils.isEmpty(uid)) {
			Intent intent = new Intent(context, AuthorDetailActivity.class);
			intent.putExtra(PARAM_UID, uid);
			intent.putExtra(PARAM_TITLE, title);
			intent.putExtra("fromexternal", isFromExternal);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			context.startActivity(intent);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(null != intent) {
			String uid = intent.getStringExtra(PARAM_UID);
			String title = intent.getStringExtra(PARAM_TITLE);
			// Updated even when uid is empty, in which case the current fragment stays.
			isFromExternal = intent.getBooleanExtra("fromexternal", false);
			if (!TextUtils.isEmpty(uid)) {
				//remove old fragment first.
				if(null != mAuthorFragment) {
					// The removal and the add below are separate commits, queued in that order, so
					// the old page goes before the new one arrives.
					getSupportFragmentManager().beginTransaction().remove(mAuthorFragment).commit();
				}
				
				Bundle args = new Bundle();
				args.putString(PARAM_UID, uid);
				args.putString(PARAM_TITLE, title);
				args.putString(FROM, intent.getStringExtra(FROM));
				
				mAuthorFragment = AuthorFragment.newInstance();
				mAuthorFragment.setArguments(args);
				// Uses the same container as onCreate, so findFragmentById finds this fragment
				// after recreation.
				getSupportFragmentManager().beginTransaction().add(android.R.id.content, mAuthorFragment).commit();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.author_detail);
		// Only on first creation; after recreation the fragment manager restores the fragment
		// itself, and adding another would stack two pages.
		if(null == savedInstanceState) {
			Bundle args = new Bundle();
			String uid = getIntent().getStringExtra(PARAM_UID);
			String title = getIntent().getStringExtra(PARAM_TITLE);
			isFromExternal = getIntent().getBooleanExtra("fromexternal", false);
			args.putString(PARAM_UID, uid);
			args.putString(PARAM_TITLE, title);
			args.putString(FROM, getIntent().getStringExtra(FROM));
			mAuthorFragment = AuthorFragment.newInstance();
			mAuthorFragment.setArguments(args);
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, mAuthorFragment).commit();
		} else {
			// Gets back the reference used by onActivityResult, and the flag that was stored by
			// onSaveInstanceState.
			mAuthorFragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
			isFromExternal = savedInstanceState.getBoolean("fromexternal", false);
		}
		// Applies the mode's window background once at creation.
		onModeModifyListener();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Without this the flag would reset to false after recreation and exit would no longer
		// open MainActivity.
		outState.putBoolean("fromexternal", isFromExternal);
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		if(null != mAuthorFragment) {
			// Results are forwarded by hand so the hosted fragment can handle requests it started.
			mAuthorFragment.onActivityResult(arg0, arg1, arg2);
		}
	}
	
	@Override
	public void exit() {
	    // For an external launch with HSApplication.activityCount() at most 1, MainActivity is started before
	    // finishing; otherwise exit only finishes.
	    if (isFromExternal && HSApplication.activityCount() <= 1) {
            MainActivity.launch(this, null);
        }
		finish();
	}

	@Override
	public void onModeModifyListener() {
	    // Paints the decor view with ModeManager's window background color for the current mode.
	    getWindow().getDecorView().setBackgroundColor(ModeManager.getColor(this, ModeManager.color_window_bg));
	}
}
