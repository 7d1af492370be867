package com.torsavel.hs.view.login.reset;

import android.view.View;

import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.core.MessageView;
import com.torsavel.hs.databinding.FragmentResetBinding;

/**
 * 手机变更表单：先验证当前手机号（idle），验证通过后清空输入，填写新手机号和验证码完成绑定。
 */
public class ResetFormView extends BindingHolder<FragmentResetBinding> {

    public interface FormListener extends MessageView {
        void showLoading();

        void hideLoading();

        void setVerifyButtonEnabled(boolean enabled);

        void setVerifyButtonText(String text);

        void showCountdown(int remainingSeconds);

        /** 当前手机号验证通过，开始填写新手机号 */
        void enableInputs();

        void onBindSuccess();

        void onGetCodeClicked();

        void onEnterClicked();
    }

    private FormListener listener = null;
    private boolean idle = true;

    public void setListener(final FormListener listener) {
        this.listener = listener;
        binding.verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGetCodeClicked();
            }
        });
        binding.enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEnterClicked();
            }
        });
    }

    public boolean isIdle() {
        return idle;
    }

    public void setVerifyButtonEnabled(boolean enabled) {
        binding.verifyButton.setEnabled(enabled);
    }

    public void setVerifyButtonText(String text) {
        binding.verifyButton.setText(text);
    }

    public void enableInputs() {
        idle = false;
        binding.phoneEdit.setText("");
        binding.verifyEdit.setText("");
        binding.phoneEdit.setEnabled(true);
        binding.phoneEdit.requestFocus();
    }

    @Override
    public void refresh() {
        listener = null;
    }
}
