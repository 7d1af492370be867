/*
 * Edits one text field of the signed-in user, either the nickname or the description, chosen by
 * the EDIT_ACTIVITY_FLAG extra. initViews reads that flag, sizes and limits the EditText, and
 * loads the current value from UserManager into an EditFormModel bound to the layout, remembering
 * it as originalValue. The confirm button runs saveChanges, which closes the screen without a
 * request when the trimmed text equals originalValue and otherwise sends the matching field to
 * apiService.updateUserInfo. On a zero error code the in-memory user is updated, saved through
 * PreferenceUtils and announced on RxBus before the screen closes.
 */
package com.torsavel.hs.view.setting;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.FrameLayout;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.ExceptionPageView;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.ActivityProfileEditBinding;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.network.vo.HttpBase;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.PreferenceUtils;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.hs.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

public class EditActivity extends HsActivity<ActivityProfileEditBinding, BasePresenter> implements ExceptionPageView {

    /**
     * Bound to the layout in onCreate; saveChanges reads the entered text from this model, not
     * from the EditText.
     */
    private EditFormModel editModel = new EditFormModel();
    /**
     * Loaded in initViews and compared with the trimmed text, so an unchanged field closes the
     * screen without a request; stays null when the flag matches no case.
     */
    private String originalValue;
    /**
     * Selects which request key and which user setter saveChanges uses; it stays true unless the
     * flag is INTRO.
     */
    private boolean isNicknameEdit = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile_edit;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used here; saveChanges calls apiService itself.
        return null;
    }

    @Override
    public void showExceptionPage(int i) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.setProfileEdit(editModel);
        initViews();
    }

    @Override
    protected void onDestroy() {
        AndroidUtils.hideKeyboard(getWindow());
        super.onDestroy();
    }

    private void initViews() {
        String tag = getIntent().getStringExtra("EDIT_ACTIVITY_FLAG");
        // Limit used at the end of initViews to decide whether the cursor can go to the end; stays
        // 15 when the flag matches no case.
        String maxNum = "15";
        binding.tvMenu.setText("确定");
        binding.tvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveChanges();
            }
        });

        binding.rvBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtils.hideKeyboard(getWindow());
                finish();
            }
        });

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // NAME and INTRO are the values ProfileActivity sends; any other flag leaves the model at
        // its defaults, with empty text and isNicknameEdit still true.
        switch (tag) {
            case "NAME":
                lp.height = AndroidUtils.dpToPx(this, 40);
                binding.etProfileEdit.setLayoutParams(lp);
                // The LengthFilter caps typed and set text at 15 characters, the same limit the
                // counter shows.
                binding.etProfileEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                binding.etProfileEdit.setSingleLine();
                editModel.setTitle("编辑昵称");
                editModel.setHint(getResources().getString(R.string.profile_edit_nickname_hint));
                editModel.setMaxLength("15");

                maxNum = "15";
                originalValue = UserManager.getUser().getNickname();
                editModel.setText(originalValue);
                isNicknameEdit = true;
                break;
            case "INTRO":
                lp.height = AndroidUtils.dpToPx(this, 50);
                binding.etProfileEdit.setLayoutParams(lp);
                // Descriptions allow 32 characters, and setSingleLine is not called here, unlike
                // the nickname case.
                binding.etProfileEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
                binding.etProfileEdit.setText(UserManager.getUser().getDescription());
                editModel.setTitle("编辑简介");
                editModel.setHint(getResources().getString(R.string.profile_edit_intro_hint));
                editModel.setMaxLength("32");

                maxNum = "32";
                originalValue = UserManager.getUser().getDescription();
                editModel.setText(originalValue);
                isNicknameEdit = false;
                break;
            default:
                break;
        }

        // The EditText shows the trimmed value, so leading or trailing spaces in the stored value
        // are not displayed.
        binding.etProfileEdit.setText(editModel.getText().trim());
        // Example: nickname "Tom" has length 3, and 3 <= 15, so the cursor goes to position 3. A
        // stored value longer than the limit skips this, because the length filter leaves fewer
        // characters in the field than that position.
        if (Integer.parseInt(maxNum) >= editModel.getText().length()) {
            binding.etProfileEdit.setSelection(editModel.getText().length());
        }
    }

    private void saveChanges() {
        // Loading is dismissed on every exit path: the unchanged early return, both branches of
        // the result handler, and the error handler.
        showLoading("正在更新,请稍候...", true);

        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserManager.getUser().getAccessToken());
        // The trimmed text is compared, so a change that only adds or removes surrounding spaces
        // counts as unchanged.
        if (editModel.getText().trim().equals(originalValue)) {
            dismissLoading();
            AndroidUtils.hideKeyboard(getWindow());
            finish();
            return;
        } else if (isNicknameEdit) {
            params.put("nickname", editModel.getText().trim());
        } else {
            params.put("description", editModel.getText().trim());
        }
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // toasts, the loading view and finish() are touched; the subscription is handed to
        // addDisposable.
        addDisposable(apiService.updateUserInfo(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<HttpBase>() {
                    @Override
                    public void accept(HttpBase httpBase) throws Exception {
                        // Zero means success; any other code shows the server's error_msg and
                        // keeps the screen open for another try.
                        if (httpBase.getError_code() == 0) {
                            if (isNicknameEdit) {
                                UserManager.getUser().setNickname(editModel.getText().trim());
                            } else {
                                UserManager.getUser().setDescription(editModel.getText().trim());
                            }
                            // The in-memory user is updated first, then persisted and announced,
                            // so subscribers to the two events can read the new value from
                            // UserManager.
                            PreferenceUtils.getInstance().saveUser(UserManager.getUser());
                            RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_CHANGE_PROFILE));
                            RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_CHANGE_USER));

                            ToastUtils.showToastMessage("修改成功");
                            AndroidUtils.hideKeyboard(getWindow());
                            finish();
                        } else {
                            ToastUtils.showToastMessage(httpBase.getError_msg());
                        }
                        dismissLoading();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error from the request shows a generic message, and the screen stays
                        // open.
                        ToastUtils.showToastMessage("修改失败,请稍后重试");
                        dismissLoading();
                    }
                }));
    }
}
