/*
 * Lets a user change their password by typing the old one and the new one twice. The phone number
 * comes from the fragment arguments under PHONE. On submit the three fields are checked in order,
 * and if all pass they are posted with verify_type "password" to the reset-password endpoint.
 * Success shows a toast and finishes the host activity; failure shows the server message and
 * leaves the form as it was.
 */
package com.torsavel.hs.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.torsavel.hs.R;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.EmptyParser;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.ToastManager;

import java.util.HashMap;
import java.util.Map;

public class ResetPwdByOldPwdFragment extends BaseFragment implements OnClickListener {

    private EditText edtOldPwd;
    private EditText edtNewPwd;
    private EditText edtRepeatPwd;

    private Button btnComplete;

    /**
     * Sent as the phone parameter. It stays empty when there are no arguments, and
     * Bundle.getString returns null when the key is absent.
     */
    private String mPhone = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_reset_password_option, null);
        // Arguments are read before the views are built, so mPhone is ready before the first
        // submit.
        getExtra(getArguments());
        initViews(rootView);
        onModeModifyListener();
        return rootView;
    }

    /**
     * 修改密码窗口再次切换时初始化
     */
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        // Each time the fragment is shown again, all three fields are cleared.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser) {
                edtOldPwd.setText("");
                edtNewPwd.setText("");
                edtRepeatPwd.setText("");
            }
        }
    }

    /**
     * Only delegates. Nothing here depends on the hint.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void getExtra(Bundle bd) {
        // With no arguments, bd is null and the resulting exception is swallowed, so mPhone keeps
        // its empty default.
        try {
            mPhone = bd.getString("PHONE");
        } catch (Exception e) {
        }
    }

    private void initViews(View parent) {
        edtOldPwd = (EditText) $(parent, R.id.reset_pwd_edt_old_pwd);
        edtNewPwd = (EditText) $(parent, R.id.reset_pwd_edt_new_pwd);
        edtRepeatPwd = (EditText) $(parent, R.id.reset_pwd_edt_pwd_repeat);

        btnComplete = (Button) $(parent, R.id.reset_pwd_btn_commit);

        initData();
    }

    private void initData() {
        btnComplete.setOnClickListener(this);
    }

    private void doResetPwd() {
        // The old password must be non-empty and 6 to 20 characters. Each failure shows its own
        // toast and returns before any request is made.
        String oldPwd = edtOldPwd.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastManager.instance.show(getActivity().getResources().getString(R.string.old_password_empty_hint));
            return;
        } else {
            if (oldPwd.length() < 6 || oldPwd.length() > 20) {
                ToastManager.instance.show(getActivity().getResources().getString(R.string.new_pwd_len_hint));
                return;
            }
        }
        // The new password has the same 6-to-20 rule but its own empty and length messages.
        String newPwd = edtNewPwd.getText().toString();
        if (TextUtils.isEmpty(newPwd)) {
            ToastManager.instance.show(getActivity().getResources().getString(R.string.pwd_empty_hint));
            return;
        } else {
            if (newPwd.length() < 6 || newPwd.length() > 20) {
                ToastManager.instance.show(getActivity().getResources().getString(R.string.password_hint_illegal));
                return;
            }
        }
        String newPwdRepeat = edtRepeatPwd.getText().toString();
        // The repeat needs no length check of its own, because equality with the already-checked
        // new password implies it. New "abc123" with repeat "abc1234" gives the mismatch toast and
        // sends nothing.
        if (!newPwdRepeat.equals(newPwd)) {
            ToastManager.instance.show(getActivity().getResources().getString(R.string.new_pwd_inconsistency_hint));
            return;
        }

        ApiRequest<EmptyParser> request = new ApiRequest<EmptyParser>(getActivity(), EmptyParser.class, new DataListener<EmptyParser>() {
            @Override
            public void onDataChanged(EmptyParser object, ApiRequest<EmptyParser> request) {
                // The reply can arrive after the fragment has left its activity. In that case it
                // is ignored instead of dereferencing a null activity.
                if (getActivity() == null) {
                    return;
                }
                ToastManager.instance.show(getActivity().getResources().getString(R.string.reset_pwd_success));
                getActivity().finish();
            }

            @Override
            public void onErrorHappened(int code, int subCode, String msg, ApiRequest<EmptyParser> request) {
                ToastManager.instance.show(msg);
            }
        });
        request.setShouldRetry(false);
        request.setShouldCache(false);
        Map<String, String> params = new HashMap<String, String>();
        // verify_type "password" tells the endpoint to verify the old password rather than a code.
        // The old and new values are sent together in one post.
        params.put("verify_type", "password");
        params.put("phone", mPhone);
        params.put("old_password", oldPwd);
        params.put("password", newPwd);
        request.post(ApiUrls.resetPasswordUrl, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_pwd_btn_commit:
                doResetPwd();
                break;
            default:
                break;
        }
    }

    public void onModeModifyListener() {
        // The old and new fields share one left icon, and the repeat field gets a different one.
        Drawable drawableLeft = ModeManager.getDrawable(getContext(), ModeManager.drawable_login_pwd_left);
        Drawable drawableRight = ModeManager.getDrawable(getContext(), ModeManager.drawable_reset_repeat);

        edtOldPwd.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        edtNewPwd.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        edtRepeatPwd.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);

        // Hint colour, background and text colour are reapplied to all three fields, so the same
        // method can restyle them after a mode change.
        edtOldPwd.setHintTextColor(ModeManager.getColor(getContext(), ModeManager.color_login_et_hint_text));
        edtNewPwd.setHintTextColor(ModeManager.getColor(getContext(), ModeManager.color_login_et_hint_text));
        edtRepeatPwd.setHintTextColor(ModeManager.getColor(getContext(), ModeManager.color_login_et_hint_text));

        edtOldPwd.setBackgroundDrawable(ModeManager.getDrawable(getContext(), ModeManager.drawable_login_et_bg));
        edtNewPwd.setBackgroundDrawable(ModeManager.getDrawable(getContext(), ModeManager.drawable_login_et_bg));
        edtRepeatPwd.setBackgroundDrawable(ModeManager.getDrawable(getContext(), ModeManager.drawable_login_et_bg));

        edtOldPwd.setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_register_text));
        edtNewPwd.setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_register_text));
        edtRepeatPwd.setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_register_text));
    }
}
