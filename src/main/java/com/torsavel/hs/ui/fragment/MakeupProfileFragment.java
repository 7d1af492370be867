/*
 * Collects a nickname and a sex choice and hands them to a listener when the finish button is
 * pressed. The values can be set through setNickname and setSex before the views exist; initData
 * copies them into the views once they are built, and later calls update the views directly.
 * mSexType holds the current choice, and onClick and setSex keep it in step with the selected
 * state of the two sex views. Without a listener set by setCallbackListener, pressing finish does
 * nothing.
 */
package com.torsavel.hs.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PushHelper;

public class MakeupProfileFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The sex codes stored in mSexType and passed to the callback; only these two values are used.
     */
    public static final int TYPE_SEX_BOY = 1;
    public static final int TYPE_SEX_GIRL = 2;

    /**
     * Defaults to boy, so finishing without any choice reports 1.
     */
    private int mSexType = TYPE_SEX_BOY;
    /**
     * Stays empty until setNickname is called; initData skips an empty value and leaves the field
     * untouched.
     */
    private String mNickname = "";
    private DoMakeupCallbackListener callbackListener;

    private View rootView;
    private View viewBack;
    private TextView textTitle;
    private TextView textNickname;
    private View layoutNickName;
    private EditText edtNickName;
    private View layoutNickNameClear;
    private TextView textNicknameHint;
    private TextView textSex;
    private View viewSexBoy;
    private View viewSexGirl;
    private TextView textBoy;
    private TextView textGirl;
    private Button btnFinish;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No super call here, unlike LoginFragment; inflated with a null parent, then styled for
        // the current mode.
        rootView = inflater.inflate(R.layout.fragment_makeup_profile, null);
        initViews(rootView);
        onModeModifyListener();
        return rootView;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initViews(View rootView) {
        viewBack = $(rootView, R.id.btn_view_back);
        // INVISIBLE rather than GONE keeps the back button's space in the title layout while
        // hiding it.
        viewBack.setVisibility(View.INVISIBLE);

        textTitle = (TextView)$(rootView, R.id.tv_title);
        textNickname = (TextView)$(rootView, R.id.tv_makeup_nickname);
        layoutNickName = $(rootView, R.id.layout_makeup_nickname);
        edtNickName = (EditText)$(rootView, R.id.edt_makeup_nickname);
        layoutNickNameClear = $(rootView, R.id.layout_makeup_nickname_clear);

        textNicknameHint = (TextView)$(rootView, R.id.tv_makeup_nickname_hint);

        textSex = (TextView) $(rootView, R.id.tv_makeup_sex);
        viewSexBoy = $(rootView, R.id.view_makeup_sex_boy);
        viewSexGirl = $(rootView, R.id.view_makeup_sex_girl);

        textBoy = (TextView) $(rootView, R.id.tv_makeup_sex_boy);
        textGirl = (TextView) $(rootView, R.id.tv_make_sex_girl);

        btnFinish = (Button)$(rootView, R.id.btn_makeup_finish);

        // Runs last so every view field is already bound before the stored values are applied.
        initData();
    }

    private void initData() {
        textTitle.setText(getActivity().getResources().getString(R.string.title_activity_makeup_info));

        if (!TextUtils.isEmpty(mNickname)) {
            edtNickName.setText(mNickname);
        }

        // Only TYPE_SEX_GIRL selects the girl view; any other value shows boy selected.
        if (mSexType == TYPE_SEX_GIRL) {
            viewSexBoy.setSelected(false);
            viewSexGirl.setSelected(true);
        } else {
            viewSexBoy.setSelected(true);
            viewSexGirl.setSelected(false);
        }

        // The labels and text field get no listener; only the clear area, the two sex views and
        // finish are clickable.
        layoutNickNameClear.setOnClickListener(this);
        viewSexBoy.setOnClickListener(this);
        viewSexGirl.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        PushHelper.trackStats(getContext(), new Event("CUSTOM_PAGE_FinishSelfINfo"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_makeup_nickname_clear:         //点击清除用户名
                edtNickName.setText("");
                break;
            case R.id.view_makeup_sex_boy:                  //点击男
                mSexType = TYPE_SEX_BOY;
                viewSexBoy.setSelected(true);
                viewSexGirl.setSelected(false);
                break;
            case R.id.view_makeup_sex_girl:                 //点击女
                mSexType = TYPE_SEX_GIRL;
                viewSexBoy.setSelected(false);
                viewSexGirl.setSelected(true);
                break;
            case R.id.btn_makeup_finish:                    //完成设置
                // The nickname is passed as typed, with no trimming or empty check, so the
                // listener must validate it.
                String strNickname = edtNickName.getText().toString();
                if (callbackListener != null) {
                    callbackListener.doMakeupCallback(strNickname, mSexType);
                }
                break;
            default:break;
        }
    }

    @Override
    public void onModeModifyListener() {
        rootView.setBackgroundColor(ModeManager.getColor(getContext(), ModeManager.color_window_bg));

        textTitle.setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_register_title));

        layoutNickName.setBackgroundDrawable(ModeManager.getDrawable(getActivity(), ModeManager.drawable_makeup_edt));

        textNickname.setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_makeup_text));

        edtNickName.setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_register_text));
        edtNickName.setHintTextColor(ModeManager.getColor(getActivity(), ModeManager.color_register_text_hint));
        edtNickName.setBackgroundDrawable(ModeManager.getDrawable(getActivity(), ModeManager.drawable_makeup_edt));

        textNicknameHint.setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_makeup_text));

        textSex.setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_makeup_text));

        textBoy.setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_makeup_text));
        textGirl.setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_makeup_text));
    }

    public void setNickname(String nickname) {
        this.mNickname = nickname;
        if (edtNickName != null) {
            edtNickName.setText(mNickname);
        }
    }

    /**
     * Any value other than TYPE_SEX_GIRL is stored as TYPE_SEX_BOY; for example setSex(0) leaves
     * mSexType at 1 with boy selected. The null checks let this be called before onCreateView;
     * initData applies the stored value later.
     */
    public void setSex(int sex) {
        mSexType = sex;
        if (mSexType == TYPE_SEX_GIRL) {
            if (viewSexBoy != null) {
                viewSexBoy.setSelected(false);
            }
            if (viewSexGirl != null) {
                viewSexGirl.setSelected(true);
            }
        } else {
            mSexType = TYPE_SEX_BOY;
            if (viewSexBoy != null) {
                viewSexBoy.setSelected(true);
            }
            if (viewSexGirl != null) {
                viewSexGirl.setSelected(false);
            }
        }
    }

    public void setCallbackListener(DoMakeupCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * Receives the nickname text and a sex code of 1 or 2 when finish is pressed.
     */
    public interface DoMakeupCallbackListener {
        void doMakeupCallback(String nickname, int sex);
    }
}
