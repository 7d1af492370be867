/*
 * Shows a full-width, undimmed comment box pinned to the bottom of the window and reports what
 * happens to it through OnSendListener. When it opens, it posts a focus request and a
 * soft-keyboard request to the edit field. Pressing send checks that the trimmed text is not empty
 * and that the network is connected, then calls onSend and sets hasSend. On dismiss, the listener
 * gets either the unsent text or an empty string if a send happened. The field is then cleared,
 * the default hint is restored and hasSend is reset, so the next show starts fresh.
 */
package com.torsavel.hs.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.ToastManager;

public class InputCommentDialog extends Dialog implements View.OnClickListener {
	EditText mEditView;
	private TextView mSendView;
	Context mContext;
	OnSendListener mOnSendListener;
	/**
	 * Set only by a successful send. It tells the dismiss handler not to report the text as an
	 * unsent draft, and that handler resets it.
	 */
	boolean hasSend = false;

	public InputCommentDialog(Context con) {
		super(con, R.style.dialog_hs_default);
		this.mContext = con;
		init(con);
	}

	private void init(final Context con) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(true);
		View contentView = LayoutInflater.from(con).inflate(
				R.layout.dialog_input_comment, null);
		contentView.setBackgroundColor(ModeManager.getColor(con,
				ModeManager.color_bottom_tab_group_bg));
		mEditView = (EditText) contentView.findViewById(R.id.et_comment);
		mSendView = (TextView) contentView.findViewById(R.id.tv_send);
		mEditView.setBackgroundDrawable(ModeManager.getDrawable(con, ModeManager.drawable_comment_text_bg));
		mEditView.setTextColor(ModeManager.getColor(con, ModeManager.color_comment_text));
		mEditView.setHintTextColor(ModeManager.getColor(con, ModeManager.color_comment_text_hint));
		mSendView.setTextColor(ModeManager.getColor(con, ModeManager.color_comment_text_send));
		mEditView.requestFocus();
		mSendView.setOnClickListener(this);
		setContentView(contentView);
		setLocation();
		getWindow().getAttributes().dimAmount = 0f;
		setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (null != mOnSendListener) {
					mOnSendListener
							.onDismiss(hasSend ? "" : mEditView.getText()
									.toString());
				}
				mEditView.setText(null);
				mEditView.setHint(con.getString(R.string.hint_input_comment));
				hasSend = false;
			}
		});
		setOnShowListener(new OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				// Posting runs the request after the shown window's views are attached, so focus
				// and the soft-keyboard request apply to a field that is on screen.
				mEditView.post(new Runnable() {

					@Override
					public void run() {
						mEditView.requestFocus();
						InputMethodManager imm = (InputMethodManager) mContext
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(mEditView, 0);
					}
				});
			}
		});
	}

	/**
	 * With a non-empty name and is true, only the hint changes, to a reply prompt naming that
	 * user. With is false, the name becomes the field's text with the cursor at its end, which can
	 * restore text earlier reported by onDismiss. An empty or null name leaves the field as the
	 * last dismiss left it.
	 */
	public void show(String name, boolean is) {
		if (!TextUtils.isEmpty(name)) {
			if (is) {
				mEditView.setHint("回复@" + name + "：");
			} else {
				mEditView.setText(name);
				mEditView.setSelection(name.length());
			}
		}
		show();
	}

	private void setLocation() {
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_send:
			// With no listener set, pressing send does nothing, not even the empty-text toast. A
			// successful send leaves the dialog open.
			if (mOnSendListener != null) {
				String content = mEditView.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					ToastManager.instance.show("您还没有输入任何内容！");
				} else if (!CommonUtils.isNetworkConnected(mContext)) {
					ToastManager.instance.show("请检查您的网络连接!");
				} else {
					mOnSendListener.onSend(content);
					hasSend = true;
				}
			}
			break;
		}
	}

	public void setOnSendListener(OnSendListener o) {
		this.mOnSendListener = o;
	}

	public interface OnSendListener {
		void onSend(String s);

		void onDismiss(String s);
	}
}
