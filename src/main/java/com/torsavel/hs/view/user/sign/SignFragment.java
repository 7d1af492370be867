/*
 * Shows a frameless dialog with the sign success message and the peanut and experience rewards
 * passed to newInstance. The counts travel through the fragment arguments, are read back in
 * onCreateView, and showSuccess rewrites the inflated layout around them. A
 * ReaderSendPeanutViewWrapper is bound and started while the view is built and refreshed when the
 * view is destroyed.
 */
package com.torsavel.hs.view.user.sign;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.ReaderSendPeanutBinding;
import com.torsavel.hs.view.read.ReaderSendPeanutViewWrapper;

public class SignFragment extends DialogFragment implements View.OnClickListener {
  private ReaderSendPeanutBinding binding = null;
  private ReaderSendPeanutViewWrapper wrapper = new ReaderSendPeanutViewWrapper();
  private int peanut = 0;
  private int experience = 0;

  /**
   * The values go into the arguments Bundle rather than fields so that they survive the system
   * recreating the fragment; onCreateView reads them back with 0 as the default.
   */
  public static SignFragment newInstance(int peanut, int experience) {
    Bundle bundle = new Bundle();
    bundle.putInt("peanut", peanut);
    bundle.putInt("experience", experience);
    SignFragment fragment = new SignFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Switches the shared peanut layout into the success state: the task button and subtitle are
   * removed from llRoot, not hidden, and rlDoTask is shown. Example: peanut 5 and experience 10
   * give the peanut prefix, an orange 5 followed by 个, a comma, then the experience prefix and an
   * orange 10, all rendered by Html.fromHtml.
   */
  private void showSuccess() {
    binding.peanutCenterBinding.tvTitle.setText(getResources().getString(R.string.s_user_sign_success));
    binding.peanutCenterBinding.llRoot.removeView(binding.peanutCenterBinding.btnDoTask);
    binding.peanutCenterBinding.llRoot.removeView(binding.peanutCenterBinding.tvSubtitle);
    binding.peanutCenterBinding.rlDoTask.setVisibility(View.VISIBLE);
    String peanuts = getResources().getString(R.string.s_user_sign_get_peanut_count) + "<font color='#ff9d00'>" + peanut + "</font>个";
    String experiences = getResources().getString(R.string.s_user_sign_get_experience_count) + "<font color='#ff9d00'>" + experience + "</font>";
    String text = peanuts + "," + experiences;
    binding.peanutCenterBinding.tvPeanutCount.setText(Html.fromHtml(text));
    // The wrapper needs the binding before start is called; onDestroyView later calls refresh on
    // this same wrapper.
    wrapper.setBinding(binding);
    wrapper.start();
    binding.closeButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Only a view whose id is btn_close dismisses the dialog, and closeButton is the one view
    // given this listener, so the id of closeButton decides whether taps do anything.
    switch (v.getId()) {
      case R.id.btn_close:
        dismiss();
        break;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setStyle has to run before the dialog is created, which is why it sits here and not in
    // onCreateView.
    setStyle(STYLE_NO_FRAME, R.style.TranslucentTheme);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    peanut = getArguments().getInt("peanut", 0);
    experience = getArguments().getInt("experience", 0);
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reader_send_peanut, container, false);
    showSuccess();
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    wrapper.refresh();
  }
}
