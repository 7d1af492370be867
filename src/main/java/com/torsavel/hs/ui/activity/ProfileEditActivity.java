/*
 * Edits either the nickname or the intro of the saved profile, chosen by the TYPE extra, and
 * returns RESULT_OK only after the server accepts a change. The intent is read before the layout
 * is built because initViews and initData branch on mType, and onModeModifyListener runs last
 * since it uses the views they look up. initData keeps the prefilled text in mValue; the confirm
 * button compares the field against it and either posts the new value or leaves with
 * RESULT_CANCELED. A successful post also writes the new value into the locally saved profile.
 */
package com.torsavel.hs.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.EmptyParser;
import com.torsavel.hs.network.parser.PersonalCenter;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.ToastManager;

import java.util.HashMap;
import java.util.Map;

public class ProfileEditActivity extends BaseFragmentActivity implements View.OnClickListener{
    /**
     * Values for the TYPE extra; only these two types look up and show an edit field.
     */
    public static final int TYPE_EDIT_NICKNAME=1;
    public static final int TYPE_EDIT_INTRO=2;
    private View viewTitle;
    private View viewBack;
    private ImageView imgBack;
    private TextView textTitle;
    private View viewMenu;
    private TextView textMenu;

    private View layoutEdtProfile;
    private View layoutEdtProfileValue;
    EditText edtProfileNickname;
    EditText edtProfileIntro;
    private TextView textHint;
    TextView textCount;

    private String mTitle;
    /**
     * Text shown when the screen opened, used as the baseline for detecting changes; stays "" when
     * nothing was prefilled.
     */
    private String mValue="";
    /**
     * Edit type from the intent; 0 when the extra is absent.
     */
    int mType;

    Context mContext;


    /**
     * Starts the editor for a result; title becomes the title bar text and type should be
     * TYPE_EDIT_NICKNAME or TYPE_EDIT_INTRO.
     */
    public static void launch(Activity activity,String title,int type,int requestCode){
        Intent intent = new Intent(activity, ProfileEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putInt("TYPE", type);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getExtra(getIntent());
        setContentView(R.layout.layout_personal_center_profile_edit);
        initViews();
        onModeModifyListener();
    }

    /**
     * Any exception while reading the extras, such as from a missing bundle, is swallowed, leaving
     * mTitle null and mType 0.
     */
    private void getExtra(Intent intent){
        try{
            Bundle bundle = intent.getExtras();
            mTitle = bundle.getString("TITLE");
            mType = bundle.getInt("TYPE");
        }catch (Exception e){}
    }

    private void initViews(){
        viewTitle = $(R.id.layout_titlebar_container);
        viewBack = $(R.id.layout_titlebar_back);
        imgBack = $(R.id.img_titlebar_back);
        textTitle = $(R.id.tv_titlebar_title);
        textTitle.setText(mTitle);
        viewMenu = $(R.id.layout_titlebar_menu);
        viewMenu.setVisibility(View.VISIBLE);
        textMenu = $(R.id.tv_menu);
        textMenu.setVisibility(View.VISIBLE);
        textMenu.setText("确定");

        // Both types share the same container, hint and counter views and differ only in which
        // EditText is shown and watched.
        if(mType==TYPE_EDIT_NICKNAME){
            layoutEdtProfile = $(R.id.layout_personal_center_profile_edit);
            layoutEdtProfile.setVisibility(View.VISIBLE);
            layoutEdtProfileValue = $(R.id.layout_personal_center_profile_edit_value);
            edtProfileNickname = $(R.id.edt_personal_center_profile_edit);
            edtProfileNickname.setVisibility(View.VISIBLE);
            edtProfileNickname.addTextChangedListener(getWatcherListener());
            textHint = $(R.id.tv_personal_center_profile_edit_hint);
            textCount = $(R.id.tv_personal_center_profile_edit_count);
        }else if(mType==TYPE_EDIT_INTRO){
            layoutEdtProfile = $(R.id.layout_personal_center_profile_edit);
            layoutEdtProfile.setVisibility(View.VISIBLE);
            layoutEdtProfileValue = $(R.id.layout_personal_center_profile_edit_value);
            edtProfileIntro = $(R.id.edt_personal_center_profile_intro);
            edtProfileIntro.setVisibility(View.VISIBLE);
            edtProfileIntro.addTextChangedListener(getWatcherListener());
            textHint = $(R.id.tv_personal_center_profile_edit_hint);
            textCount = $(R.id.tv_personal_center_profile_edit_count);
        }

        initData();
    }

    private void initData(){
        mContext = this;
        String nickname = "";
        String intro="";
        PersonalCenter userInfo = UserPreferences.loadPersonalCenter(this);
        // Prefill happens only when a saved profile exists with a non-empty value for the edited
        // field. Otherwise the field starts empty and mValue stays "".
        if(userInfo!=null){
            try {
                if(mType==TYPE_EDIT_NICKNAME && !TextUtils.isEmpty(userInfo.getNickname())){
                    nickname = userInfo.getNickname();
                    mValue = nickname;
                }else if(mType==TYPE_EDIT_INTRO && !TextUtils.isEmpty(userInfo.getDescription())){
                    intro = userInfo.getDescription();
                    // A saved intro longer than 32 characters is cut to its first 32, and mValue
                    // holds the cut text; confirming a 40-character intro without edits therefore
                    // sends nothing, while the saved profile still keeps all 40. Nicknames are not
                    // shortened.
                    if(intro.length()>32){
                        intro=intro.substring(0,32);
                    }
                    mValue = intro;
                }
            }catch (Exception e){}
        }

        if(mType==TYPE_EDIT_NICKNAME){
            edtProfileNickname.setText(nickname);
            edtProfileNickname.setSelection(nickname.length());
            // The counter starts from the prefilled length, e.g. a 6-character nickname shows
            // 6/15.
            textCount.setText(mValue.length()+"/15");
        }else if(mType==TYPE_EDIT_INTRO){
            edtProfileIntro.setText(intro);
            edtProfileIntro.setSelection(intro.length());
            textCount.setText(mValue.length()+"/32");
        }

        viewBack.setOnClickListener(this);
        viewMenu.setOnClickListener(this);
    }

    /**
     * True when the field text differs from mValue; any type other than TYPE_EDIT_NICKNAME
     * compares the intro field.
     */
    private boolean checkWetherNeedUpdate(){
        boolean isUpdate =true;
        if(mType==TYPE_EDIT_NICKNAME){
            if(mValue.equals(edtProfileNickname.getText().toString())){
                isUpdate =false;
            }
        }else{
            if(mValue.equals(edtProfileIntro.getText().toString())){
                isUpdate =false;
            }
        }
        return isUpdate;
    }

    /**
     * Posts access_token plus only the field being edited. With no saved token it returns without
     * a request or a message. The progress indicator is shown after the post and dismissed by both
     * callbacks; on failure the screen stays open for another try.
     */
    private void doUpdateProfileInfo(){
        String token = UserPreferences.getUserToken(mContext);
        if(TextUtils.isEmpty(token)) return;
        ApiRequest<EmptyParser> api = new ApiRequest<EmptyParser>(mContext, EmptyParser.class,
                new DataListener<EmptyParser>(){

                    @Override
                    public void onDataChanged(EmptyParser data,
                                              ApiRequest<EmptyParser> request) {
                        dismissProgress();
                        ToastManager.instance.show("修改成功");
                        // The cached profile gets the field text, so a later prefill shows the new
                        // value; with no cached profile nothing is saved but RESULT_OK is still
                        // returned.
                        PersonalCenter userInfo = UserPreferences.loadPersonalCenter(mContext);
                        if(userInfo!=null){
                            if(mType==TYPE_EDIT_NICKNAME){
                                userInfo.setNickname(edtProfileNickname.getText().toString());
                            }else if(mType==TYPE_EDIT_INTRO){
                                userInfo.setDescription(edtProfileIntro.getText().toString());
                            }
                            UserPreferences.saveUserCenter(mContext, userInfo);
                        }
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onErrorHappened(int errorType, int errorCode,
                                                String errorMessage, ApiRequest<EmptyParser> request) {
                        dismissProgress();
                        ToastManager.instance.show("修改失败,请稍后重试");
                    }

                });
        api.setShouldRetry(false);
        api.setShouldCache(false);
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", token);
        if(mType==TYPE_EDIT_NICKNAME){
            params.put("nickname", edtProfileNickname.getText().toString());
        }
        if(mType==TYPE_EDIT_INTRO){
            params.put("description", edtProfileIntro.getText().toString());
        }
        String url = ApiUrls.userUpdateUrl;
        api.post(url, params);
        showProgress("正在更新,请稍候...", true);
    }

    /**
     * Each field gets its own watcher; the counter shows the full current length over 15 for
     * nicknames and over 32 otherwise, e.g. deleting down to 10 intro characters shows 10/32.
     */
    private TextWatcher getWatcherListener(){
        return new TextWatcher(){

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                int len = s.length();
                if(mType==TYPE_EDIT_NICKNAME){
                    textCount.setText(len+"/15");
                }else{
                    textCount.setText(len+"/32");
                }
            }

        };
    }


    /**
     * The back area always cancels; the menu button posts only when the text changed, and
     * otherwise also closes with RESULT_CANCELED.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.layout_titlebar_back:
                exit();
                break;
            case R.id.layout_titlebar_menu:
                if(checkWetherNeedUpdate()){
                    doUpdateProfileInfo();
                }else{
                    exit();
                }
                break;
        }
    }


    /**
     * Closes with RESULT_CANCELED; used by the back area and by a confirm with unchanged text.
     */
    @Override
    public void exit() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Applies mode-dependent colors to the window, title bar, edit box and counter, and sets the
     * hint for the current type. The menu text color comes from a fixed resource rather than the
     * mode, and any type other than nickname styles the intro field.
     */
    @Override
    public void onModeModifyListener() {
        getWindow().getDecorView().setBackgroundColor(
                ModeManager.getColor(this, ModeManager.color_window_bg));
        viewTitle.setBackgroundColor(ModeManager.getColor(this, ModeManager.color_titlebar_bg));
        imgBack.setImageDrawable(ModeManager.getDrawable(this, ModeManager.drawable_icon_titlebar_back));
        textTitle.setTextColor(ModeManager.getColor(this, ModeManager.color_titlebar_text));
        textMenu.setTextColor(getResources().getColor(R.color.bg_text_title));

        layoutEdtProfileValue.setBackgroundDrawable(ModeManager.getDrawable(
                this, ModeManager.drawable_makeup_edt));
        if(mType==TYPE_EDIT_NICKNAME){
            edtProfileNickname.setTextColor(ModeManager.getColor(this, ModeManager.color_register_text));
            edtProfileNickname.setHintTextColor(ModeManager.getColor(this, ModeManager.color_register_text_hint));
            textHint.setText(getResources().getString(R.string.hint_personal_profile_nickname));
            textCount.setTextColor(ModeManager.getColor(this, ModeManager.color_function_item_text));
        }else{
            edtProfileIntro.setTextColor(ModeManager.getColor(this, ModeManager.color_register_text));
            edtProfileIntro.setHintTextColor(ModeManager.getColor(this, ModeManager.color_register_text_hint));
            textHint.setText(getResources().getString(R.string.hint_personal_profile_intro));
            textCount.setTextColor(ModeManager.getColor(this, ModeManager.color_function_item_text));
        }

    }

}
