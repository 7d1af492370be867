/*
 * Builds a bottom-anchored action sheet from a string array, with one tappable text row per entry
 * followed by a separate cancel row. Each row's tag holds its index into the array, or -1 for
 * cancel. onClick reads that tag to close the sheet and, for real options, report the request code
 * and index to CommentDialogListener. Row backgrounds and the dividers between rows are chosen by
 * position, so the options read as one grouped block.
 */
package com.torsavel.hs.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.ModeManager;

public class IosStyleSheetMenu extends Dialog implements View.OnClickListener {

	/**
	 * Passed back unchanged with every choice, so one listener can tell several menus apart. It
	 * stays 0 unless setRequestCode is called.
	 */
	private int requestCode = 0;

	public IosStyleSheetMenu(Context context, String[] array) {
		super(context, R.style.dialog_hs_comment);
		init(context, array);
	}

	private void init(Context context, String[] array) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(true);
		setContentView(getView(context, array));
		setLocation();
	}

	private View getView(Context context, String[] array) {
		LinearLayout ll = new LinearLayout(context);
		int padding = CommonUtils.dip2px(context, 8);
		ll.setPadding(padding, padding, padding, padding);
		ll.setOrientation(LinearLayout.VERTICAL);

		// Shared by every divider row: full width, with its height taken from the divider_height
		// dimension.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) context
						.getResources().getDimension(R.dimen.divider_height));

		int padding1 = (int) context.getResources().getDimension(
				R.dimen.padding_common);
		View mView;
		// A lone option gets the single background. Otherwise the first option gets top, the last
		// gets bottom and any in between get center, with a divider between neighbours. A null or
		// empty array adds no options, leaving only the cancel row.
		if (null != array && 1 == array.length) {
			mView = LayoutInflater.from(context).inflate(
					R.layout.layout_comment_item, null);
			mView.setTag(0);
			((TextView) mView).setText(array[0]);
			mView.setBackgroundDrawable(ModeManager.getDrawable(
					context, ModeManager.drawable_comment_dialog_item_single));
			mView.setOnClickListener(this);
			ll.addView(mView);
		} else if (null != array && 2 == array.length) {
			mView = LayoutInflater.from(context).inflate(
					R.layout.layout_comment_item, null);
			mView.setTag(0);
			((TextView) mView).setText(array[0]);
			mView.setBackgroundDrawable(ModeManager.getDrawable(
					context, ModeManager.drawable_comment_dialog_item_top));
			mView.setOnClickListener(this);
			ll.addView(mView);
			mView = LayoutInflater.from(context).inflate(
					R.layout.layout_comment_item_divider, null);
			ll.addView(mView, params);

			mView = LayoutInflater.from(context).inflate(
					R.layout.layout_comment_item, null);
			mView.setTag(array.length - 1);
			((TextView) mView).setText(array[array.length - 1]);
			mView.setBackgroundDrawable(ModeManager
					.getDrawable(
							context,
							ModeManager.drawable_comment_dialog_item_bottom));
			mView.setOnClickListener(this);
			ll.addView(mView);
		} else if (null != array && array.length > 2) {
			mView = LayoutInflater.from(context).inflate(
					R.layout.layout_comment_item, null);
			mView.setTag(0);
			((TextView) mView).setText(array[0]);
			mView.setBackgroundDrawable(ModeManager.getDrawable(
					context, ModeManager.drawable_comment_dialog_item_top));
			mView.setOnClickListener(this);
			ll.addView(mView);

			mView = LayoutInflater.from(context).inflate(
					R.layout.layout_comment_item_divider, null);
			ll.addView(mView, params);

			// For four options this loop runs for i = 1 and 2, adding each center row followed by
			// a divider, so the last divider separates index 2 from the bottom row.
			for (int i = 1; i < array.length - 1; i++) {
				mView = LayoutInflater.from(context).inflate(
						R.layout.layout_comment_item, null);
				mView.setTag(i);
				((TextView) mView).setText(array[i]);
				mView.setBackgroundDrawable(ModeManager
						.getDrawable(
								context,
								ModeManager.drawable_comment_dialog_item_center));
				mView.setOnClickListener(this);
				ll.addView(mView);

				mView = LayoutInflater.from(context).inflate(
						R.layout.layout_comment_item_divider, null);
				ll.addView(mView, params);
			}

			mView = LayoutInflater.from(context).inflate(
					R.layout.layout_comment_item, null);
			mView.setTag(array.length - 1);
			((TextView) mView).setText(array[array.length - 1]);
			mView.setBackgroundDrawable(ModeManager
					.getDrawable(
							context,
							ModeManager.drawable_comment_dialog_item_bottom));
			mView.setOnClickListener(this);
			ll.addView(mView);
		}
		// The cancel row is always added. It is tagged -1 so onClick can tell it from an option
		// index, and a padding_common top margin sets it apart from the options.
		mView = LayoutInflater.from(context).inflate(
				R.layout.layout_comment_item, null);
		mView.setTag(-1);
		((TextView) mView).setText("取消");
		mView.setBackgroundDrawable(ModeManager.getDrawable(
				context, ModeManager.drawable_comment_dialog_item_single));
		mView.setOnClickListener(this);
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mParams.setMargins(0, padding1, 0, 0);
		ll.addView(mView, mParams);
		return ll;
	}

	/**
	 * Pins the sheet to the bottom at full width with wrapped height, and uses the DialogOutIn
	 * window animation.
	 */
	private void setLocation() {
		Window window = getWindow();
		window.setWindowAnimations(R.style.DialogOutIn);
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	private CommentDialogListener dialogListener;

	public void setListener(CommentDialogListener l) {
		this.dialogListener = l;
	}

	/**
	 * Every press closes the sheet. Only option rows, tagged 0 or more, reach the listener, which
	 * gets the request code and the row's index into the constructor's array.
	 */
	@Override
	public void onClick(View v) {
		if (isShowing()) {
			dismiss();
		}
		// Every row's tag is an Integer set in getView, so this unboxing cast holds for each
		// clickable row.
		int position = (Integer) v.getTag();
		switch (position) {
		case -1:
			dismiss();
			break;

		default:
			if (dialogListener != null) {
				dialogListener.onCommentDialogListener(requestCode, position);
			}
			dismiss();
			break;
		}
	}

	public interface CommentDialogListener {
		void onCommentDialogListener(int id, int position);
	}
}
