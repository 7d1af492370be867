/*
 * Wraps the registration form's data binding: it wires click and focus listeners, forwards taps on
 * the verify-code and next buttons to a RegisterActionListener, and swaps the header image as the
 * input fields gain or lose focus. It also shows a reusable confirm dialog about merging accounts
 * and remembers whether the merge was confirmed. setBinding must run before any method that
 * touches binding.
 */
package com.torsavel.hs.view.login;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.FragmentRegisterBinding;
import com.torsavel.hs.view.login.login.LoginContract;
import com.torsavel.hs.view.widget.dialog.ResultCallback;
import com.torsavel.hs.view.widget.dialog.SimpleConfirmDialog;

public class RegisterAccountView extends BindingHolder<FragmentRegisterBinding> implements View.OnClickListener,View.OnFocusChangeListener {

    /**
     * Receives button taps; while it is null, taps are ignored.
     */
    RegisterActionListener listener = null;
    /**
     * Set by the merge dialog's callbacks or by setMergeConfirmed, and read through
     * isMergeConfirmed.
     */
    private boolean isMergeConfirmed = false;
    /**
     * Created on the first showMergeDialog call and reused; later calls replace its title, message
     * and listeners.
     */
    private SimpleConfirmDialog mergeDialog = null;

    public interface RegisterActionListener {
        
        void onNextClicked();
        
        void onVerifyCodeClicked();

    }


    /**
     * Runs from setBinding, once binding is set.
     */
    private void bindListeners() {
        binding.verificationCodeButton.setOnClickListener(this);
        binding.nextButton.setOnClickListener(this);
        binding.passwordEdit.setOnFocusChangeListener(this);
        binding.phoneEdit.setOnFocusChangeListener(this);
        binding.verificationCodeEdit.setOnFocusChangeListener(this);
        // Title and header start in the phone-entry state, the same image the phone field shows
        // when focused.
        binding.titleText.setText(binding.getRoot().getContext().getResources().getString(R.string.login_register_text));
        binding.headerImage.setBackgroundDrawable(binding.getRoot().getContext().getResources().getDrawable(R.drawable.login2));
    }


    @Override
    public void refresh(){
        // Removes only the focus listeners, so the header stops changing while button taps still
        // reach the listener.
        binding.passwordEdit.setOnFocusChangeListener(null);
        binding.phoneEdit.setOnFocusChangeListener(null);
        binding.verificationCodeEdit.setOnFocusChangeListener(null);
    }

    
    /**
     * Cancelling reports option 0 and a result of 1 reports option 1, each updating
     * isMergeConfirmed only when optionListener is non-null; any other result does nothing. The
     * phone appears trimmed inside the dialog text.
     */
    public void showMergeDialog(Context context, String phone, final LoginContract.LoginOptionListener optionListener) {
        String title = "该手机号已绑定账号'" + phone.trim() + "'选择“确认”且完成验证, 则两个账号将会合并。" +
                "如不想合并，请更换手机号。";
        if (mergeDialog == null) {
            mergeDialog = SimpleConfirmDialog.create(context);
        }
        mergeDialog.setTitle(title);
        mergeDialog.setMessage("提示");

        mergeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (optionListener != null) {
                    optionListener.onOptionSelected(0);
                    isMergeConfirmed = false;
                }
            }
        });

        mergeDialog.setCallback(new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                if (result == 1 && optionListener != null) {
                    optionListener.onOptionSelected(1);
                    isMergeConfirmed = true;
                }
            }
        });
        mergeDialog.show();
    }

    @Override
    public void setBinding(@NonNull FragmentRegisterBinding viewBinding) {
        super.setBinding(viewBinding);
        bindListeners();
    }

    
    public void setActionListener(RegisterActionListener listener) {
        this.listener = listener;
    }

    
    /**
     * Acts inversely on the verification-code button: true disables it and makes it unclickable,
     * false enables it; the next button is untouched.
     */
    public void setNextEnabled(boolean enabled) {
        if (enabled) {
            binding.verificationCodeButton.setEnabled(false);
            binding.verificationCodeButton.setClickable(false);
        } else {
            binding.verificationCodeButton.setEnabled(true);
            binding.verificationCodeButton.setClickable(true);
        }
    }

    public void setFinishText() {
        binding.nextButton.setText("完成");
    }

    public void setMergeConfirmed(boolean mergeConfirmed) {
        isMergeConfirmed = mergeConfirmed;
    }

    public void setNextStepText() {
        binding.nextButton.setText("下一步");
    }

    
    public boolean isMergeConfirmed() {
        return isMergeConfirmed;
    }


    @Override
    public void onClick(View v) {
        if (listener != null) {
            switch (v.getId()) {
                // Only the two button ids dispatch; taps on any other view do nothing.
                case R.id.btn_verification_code:
                    listener.onVerifyCodeClicked();
                    break;
                case R.id.btn_next:
                    listener.onNextClicked();
                    break;
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // hasFocus is not checked, so losing focus swaps the image too: the password and code
        // fields show login1, the phone field login2.
        switch (v.getId()) {
            case R.id.edt_password:
                binding.headerImage.setBackgroundDrawable(binding.getRoot().getContext().getResources().getDrawable(R.drawable.login1));
                break;
            case R.id.edt_phone:
                binding.headerImage.setBackgroundDrawable(binding.getRoot().getContext().getResources().getDrawable(R.drawable.login2));
                break;
            case R.id.edt_verification_code:
                binding.headerImage.setBackgroundDrawable(binding.getRoot().getContext().getResources().getDrawable(R.drawable.login1));
                break;
        }

    }
}
