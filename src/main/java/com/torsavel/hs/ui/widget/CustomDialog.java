/*
 * Dialog subclass whose constructors pick its theme: a fixed app style by default, or any style
 * resource the caller passes.
 */
package com.torsavel.hs.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torsavel.hs.R;

public class CustomDialog extends Dialog {

	private Context mContext;
	private FrameLayout mContainer;
	private TextView mTitleView;

	/**
	 * Callers needing another theme use the two-argument constructor.
	 */
	public CustomDialog(Context context) {
		super(context, R.style.CommonDialogStyle);
	}

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

}
