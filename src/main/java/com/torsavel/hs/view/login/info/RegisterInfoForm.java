/*
 * Holds the nickname and gender inputs of the registration-details layout. setBinding must run
 * first: it sets the title, routes the clear and both gender click targets to onClick, and selects
 * male. After that, the getters read the current nickname and gender, and only onClick changes the
 * gender choice.
 */
package com.torsavel.hs.view.login.info;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.FragmentRegisterInfoBinding;

public class RegisterInfoForm extends BindingHolder<FragmentRegisterInfoBinding> implements View.OnClickListener {
    @Override
    public void refresh() {

    }

    /**
     * Default gender; setBinding also forces it to true, so each freshly bound form starts as
     * male.
     */
    private boolean male = true;

    @Override
    public void setBinding(@NonNull FragmentRegisterInfoBinding binding) {
        super.setBinding(binding);
        binding.titleText.setText(binding.getRoot().getContext().getResources().getString(R.string.makeup_title));
        binding.clearLayout.setOnClickListener(this);
        binding.sexGirlLayout.setOnClickListener(this);
        binding.sexBoyLayout.setOnClickListener(this);
        selectGender(true);
    }

    /**
     * Keeps the flag and both layouts' selected states in step, so exactly one gender option shows
     * as selected.
     */
    private void selectGender(boolean isBoy) {
        male = isBoy;
        binding.sexBoyLayout.setSelected(male);
        binding.sexGirlLayout.setSelected(!male);
    }

    @Nullable
    public String getNickname() {
        // The text is trimmed, so a nickname of only spaces comes back as "" and the presenter
        // rejects it as empty.
        return binding.nicknameEdit.getText().toString().trim();
    }

    public String getGender() {
        // Encodes the choice as the value sent under "gender" in the register request: "1" for
        // male, "2" otherwise.
        return male ? "1" : "2";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_clear_layout:
                binding.nicknameEdit.setText("");
                break;
            case R.id.layout_sex_boy:
                selectGender(true);
                break;
            case R.id.layout_sex_girl:
                selectGender(false);
                break;
            default:
                break;
        }
    }
}
