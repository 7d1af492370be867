/*
 * Manages the reset screen's layout in three modes: the initial choice list, reset by verification
 * code and reset by old password. The three show methods set the mode flags together and swap
 * listLayout and resetLayout. Both reset modes reuse the same first field, changing its input
 * type, length limit, masking, hint and icon, so the fragment reads one field in either mode.
 * Clicks on the list rows switch modes here, while complete, resend and back are handed to the
 * Listener. setBinding must come before any other call, since they all use the binding.
 */
package com.torsavel.hs.view.login.reset;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.FragmentResetpwdBinding;
import com.torsavel.hs.utils.image.NightBindingAdapters;

public class ResetPasswordView extends BindingHolder<FragmentResetpwdBinding> implements
        View.OnClickListener {

    /**
     * Null-checked before every call, so clicks before setListener are ignored.
     */
    Listener listener = null;//监听器
    /**
     * After any show method exactly one of these three flags is true; the choice list is the
     * starting mode.
     */
    private boolean isInitialMode = true;
    private boolean isCodeMode = false;
    private boolean isOldPasswordMode = false;

    public ResetPasswordView() {
    }

    public ResetPasswordView(FragmentResetpwdBinding binding) {
        super(binding);
    }

    private void bindClicks() {
        binding.verificationLayout.setOnClickListener(this);
        binding.pwdLayout.setOnClickListener(this);
        binding.completeButton.setOnClickListener(this);
        binding.resetVerificationButton.setOnClickListener(this);
        // Back is delegated, so the listener decides between leaving the screen and returning to
        // the list.
        binding.backRipple.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (listener != null) listener.goBack();
            }
        });
    }

    @Override public void refresh() {
    }

    /**
     * Each new binding gets its clicks wired and starts in the choice list.
     */
    @Override
    public void setBinding(FragmentResetpwdBinding binding) {
        super.setBinding(binding);
        bindClicks();
        showInitialLayout();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Text is trimmed before display.
     */
    public void setCodeButtonText(String text) {
        binding.resetVerificationButton.setText(text.trim());
    }

    public void setCodeButtonEnabled(boolean enabled) {
        if (enabled) {
            binding.resetVerificationButton.setEnabled(false);
            binding.resetVerificationButton.setClickable(false);
        } else {
            binding.resetVerificationButton.setEnabled(true);
            binding.resetVerificationButton.setClickable(true);
        }
    }

    /**
     * 展现重置密码初始化界面 布局
     */
    public void showInitialLayout() {
        isInitialMode = true;
        isCodeMode = false;
        isOldPasswordMode = false;
        // Only the two containers change visibility; field contents stay until a reset layout
        // opens again and clears them.
        binding.listLayout.setVisibility(View.VISIBLE);
        binding.resetLayout.setVisibility(View.GONE);
    }

    /**
     * 显示 验证码重置密码 布局
     */
    public void showCodeLayout() {
        Context context = binding.getRoot().getContext();

        isInitialMode = false;
        isCodeMode = true;
        isOldPasswordMode = false;

        binding.listLayout.setVisibility(View.GONE);
        binding.resetLayout.setVisibility(View.VISIBLE);

        //验证码 框
        binding.resetVerificationEdit.setText("");
        // Numeric input, at most 6 characters, shown in plain text. setFilters replaces every
        // earlier filter, including the 20-character limit set by the old password layout.
        binding.resetVerificationEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.resetVerificationEdit.setHint(context.getString(R.string.register_verification_code));
        binding.resetVerificationEdit
                .setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        binding.resetVerificationEdit
                .setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        NightBindingAdapters.bindBackground(binding.resetVerificationEdit,
                R.drawable.icon_verification);

        //重发验证码按钮
        binding.resetVerificationButton.setVisibility(View.VISIBLE);
        // The button's label and state are reset each time this layout opens.
        binding.resetVerificationButton.setText(context.getString(R.string.register_get_verification_code));
        binding.resetVerificationButton.setEnabled(true);
        binding.resetVerificationButton.setClickable(true);

        //新密码框
        binding.resetPasswordEdit.setText("");
        binding.resetPasswordEdit.setHint(context.getString(R.string.reset_pwd_input_new_pwd));
        NightBindingAdapters.bindBackground(binding.resetPasswordEdit, R.drawable.icon_lock);

        //重复密码框
        binding.resetPasswordRepeatEdit.setText("");
        NightBindingAdapters.bindBackground(binding.resetPasswordRepeatEdit, R.drawable.icon_repeat);
    }

    /**
     * 显示 旧密码重置密码 布局
     */
    public void showOldPasswordLayout() {
        Context context = binding.getRoot().getContext();

        isInitialMode = false;
        isCodeMode = false;
        isOldPasswordMode = true;

        binding.listLayout.setVisibility(View.GONE);
        binding.resetLayout.setVisibility(View.VISIBLE);

        //旧 密码框
        binding.resetVerificationEdit.setText("");
        // Plain text input, at most 20 characters, masked by PasswordTransformationMethod; the
        // code button is hidden because this mode uses no code.
        binding.resetVerificationEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        binding.resetVerificationEdit.setHint(context.getString(R.string.reset_pwd_old_pwd));
        binding.resetVerificationEdit
                .setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        binding.resetVerificationEdit
                .setTransformationMethod(PasswordTransformationMethod.getInstance());
        NightBindingAdapters.bindBackground(binding.resetVerificationEdit, R.drawable.icon_lock);

        //重发按钮 不显示
        binding.resetVerificationButton.setVisibility(View.GONE);

        //新密码框
        binding.resetPasswordEdit.setText("");
        binding.resetPasswordEdit.setHint(context.getString(R.string.reset_pwd_input_new_pwd));
        NightBindingAdapters.bindBackground(binding.resetPasswordEdit, R.drawable.icon_lock);

        //重复密码框
        binding.resetPasswordRepeatEdit.setText("");
        binding.resetPasswordRepeatEdit.setHint(context.getString(R.string.reset_pwd_input_repeat));
        NightBindingAdapters.bindBackground(binding.resetPasswordRepeatEdit, R.drawable.icon_repeat);
    }

    /**
     * Read by the fragment's back handling to choose between finishing and returning to the list.
     */
    public boolean isInitialMode() {
        return isInitialMode;
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_complete: {
                if (listener != null) {
                    // Any mode other than code mode, including the choice list, submits by old
                    // password.
                    if (isCodeMode) {
                        listener.submitByCode();
                    } else {
                        listener.submitByOldPassword();
                    }
                }
                break;
            }
            case R.id.rl_verification_layout:
                showCodeLayout();//验证码重置
                break;
            case R.id.rl_pwd_layout:
                showOldPasswordLayout();//旧密码重置
                break;
            case R.id.btn_reset_verification:
                if (listener != null) listener.resendCode();
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by ResetPasswordFragment, which turns these calls into presenter requests.
     */
    public interface Listener {

        //验证码重置密码
        void submitByCode();

        //旧密码重置密码
        void submitByOldPassword();

        //重发验证码
        void resendCode();

        //返回上一层
        void goBack();
    }
}
