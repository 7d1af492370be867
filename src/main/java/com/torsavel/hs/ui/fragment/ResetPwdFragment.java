/*
 * Shows two reset choices, by verification code or by old password, as tappable rows. A tap is
 * reported to the registered OnTypePickClickListener as type 1 for the verification row or 2 for
 * the old-password row. Nothing here navigates; without a listener set through setClickListener,
 * taps do nothing. Its root view is set to GONE whenever menu visibility is off, and its rows,
 * texts and dividers are styled from ModeManager after binding.
 */
package com.torsavel.hs.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.ModeManager;

public class ResetPwdFragment extends BaseFragment implements OnClickListener {
	/**
	 * Stays null until setClickListener is called; onClick checks it before each use.
	 */
	private OnTypePickClickListener clickListener;

	private TextView textHint;

	private View viewDividerTop;

	private View layoutTypeVerification;
	private TextView textTypeVerification;
	private ImageView imgVerificationEnter;

	private View viewDividerCenter;

	private View layoutTypeOldPwd;
	private TextView textTypeOldPwd;
	private ImageView imgOldPwdEnter;

	private View viewDividerBottom;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_reset_pwd, null);

		initViews(rootView);

		onModeModifyListener();

		return rootView;
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		// GONE rather than INVISIBLE, so the hidden fragment takes no layout space.
		if (getView() != null)
			getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Only delegates to the base class; no state here depends on visibility.
		super.setUserVisibleHint(isVisibleToUser);
	}

	private void initViews(View rootView) {
		// 提示
		textHint = (TextView) $(rootView, R.id.fragment_reset_text);
		// 上分隔线
		viewDividerTop = $(rootView, R.id.divider_top);
		// 验证码Layout
		layoutTypeVerification = $(rootView,
				R.id.fragment_reset_type_verification);
		// 验证码Text
		textTypeVerification = (TextView) $(rootView,
				R.id.reset_text_type_verification);
		// 验证码Img
		imgVerificationEnter = (ImageView) $(rootView,
				R.id.reset_img_type_verification);
		// 中分隔线
		viewDividerCenter = $(rootView, R.id.divider_center);
		// 旧密码Layout
		layoutTypeOldPwd = $(rootView,
				R.id.fragment_reset_type_old_pwd);
		// 旧密码Text
		textTypeOldPwd = (TextView) $(rootView,
				R.id.reset_text_type_old_pwd);
		// 旧密码Img
		imgOldPwdEnter = (ImageView) $(rootView,
				R.id.reset_img_type_old_pwd);
		// 下分隔线
		viewDividerBottom = $(rootView, R.id.divider_bottom);

		initData();
	}

	/**
	 * Only the two row containers get the listener, and onClick switches on their ids.
	 */
	private void initData() {
		layoutTypeVerification.setOnClickListener(this);
		layoutTypeOldPwd.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_reset_type_verification:
			if (clickListener != null)
				clickListener.onTypePickClickListener(1);
			break;

		case R.id.fragment_reset_type_old_pwd:
			if (clickListener != null)
				clickListener.onTypePickClickListener(2);
			break;

		default:
			break;
		}
	}

	@Override
	public void onModeModifyListener() {
		// The three dividers take ModeManager's normal divider resource as their background.
		viewDividerTop.setBackgroundDrawable(ModeManager.getDrawable(
				getActivity(), ModeManager.color_divider_normal));

		layoutTypeVerification.setBackgroundDrawable(ModeManager.getDrawable(
				getActivity(),
				ModeManager.drawable_function_item_bg_selector));
		textTypeVerification.setTextColor(ModeManager.getColor(getActivity(),
				ModeManager.color_function_item_text));

		viewDividerCenter.setBackgroundDrawable(ModeManager.getDrawable(
				getContext(), ModeManager.color_divider_normal));

		layoutTypeOldPwd.setBackgroundDrawable(ModeManager.getDrawable(
				getActivity(),
				ModeManager.drawable_function_item_bg_selector));
		textTypeOldPwd.setTextColor(ModeManager.getColor(getActivity(),
				ModeManager.color_function_item_text));

		viewDividerBottom.setBackgroundDrawable(ModeManager.getDrawable(
				getContext(), ModeManager.color_divider_normal));
	}

	public void setClickListener(OnTypePickClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Receives 1 or 2, the only values onClick sends.
	 */
	public interface OnTypePickClickListener {
		public void onTypePickClickListener(int type);
	}
}
