/*
 * Builds a small form in code with title and intro fields, a tappable cover image and a create
 * button, and posts those values to the album-create endpoint. Tapping the cover asks the host
 * Activity to start an image picker for a result, because the dialog itself receives no activity
 * result; the host must pass the cover url back through setmAddCover before create is pressed, or
 * the cover goes out as an empty string. Create checks the title, disables the button for the
 * length of the request, then either dismisses and tells the close listener, or re-enables the
 * button and shows the server's message.
 */
package com.torsavel.hs.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.Album;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.ToastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates a series (album): title, intro and an optional cover. The cover is picked by the host
 * (request code 259, the hosts' REQUEST_CODE_PICK_IMAGE for series covers), uploaded there and
 * handed back through setmAddCover. The listener is told once the series exists.
 */
public class CreateSeriesDialog extends CommonDialog implements View.OnClickListener {

    public interface OnCreateDialogCloseListener {
        void onCreateDialogCloseListener();
    }

    /**
     * Request code sent with the pick intent; it arrives in the host Activity's onActivityResult,
     * not here, so the host has to match on it.
     */
    static final int REQUEST_CODE_PICK_COVER = 259;

    private final Context mContext;
    private final EditText mTitleEdit;
    private final EditText mIntroEdit;
    private final ImageView mCoverView;
    private final Button mCreateButton;
    private OnCreateDialogCloseListener mListener;
    /**
     * Starts as an empty string, so a series created without a picked cover sends cover="" rather
     * than null.
     */
    private String mCoverUrl = "";

    public CreateSeriesDialog(Context context) {
        super(context);
        mContext = context;
        setShowTitle(false);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        mTitleEdit = new EditText(context);
        mTitleEdit.setHint("系列名称");
        mIntroEdit = new EditText(context);
        mIntroEdit.setHint("系列简介");
        mCoverView = new ImageView(context);
        mCoverView.setAdjustViewBounds(true);
        // Caps the preview at 120 dp in pixels; at density 2.0 that is 240 px, and
        // adjustViewBounds lets the width shrink to keep the image's aspect ratio.
        mCoverView.setMaxHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        // Placeholder shown until setmAddCover supplies a local file to decode.
        mCoverView.setImageDrawable(ModeManager.getDrawable(context, ModeManager.drawable_series_add_one));
        mCreateButton = new Button(context);
        mCreateButton.setText("创建");
        content.addView(mTitleEdit);
        content.addView(mIntroEdit);
        content.addView(mCoverView);
        content.addView(mCreateButton);
        // Both clickable views share this dialog as their listener; onClick tells them apart by
        // identity.
        mCoverView.setOnClickListener(this);
        mCreateButton.setOnClickListener(this);
        setContainer(content);
    }

    public void setOnCreateSeriesListener(OnCreateDialogCloseListener listener) {
        mListener = listener;
    }

    /** The uploaded cover's url, and the local file it was made from (shown here). */
    public void setmAddCover(String coverUrl, String realPath) {
        // The url is stored even when realPath is empty, so a cover can be sent while the preview
        // keeps the placeholder.
        mCoverUrl = coverUrl;
        if (!TextUtils.isEmpty(realPath)) {
            // BitmapFactory.decodeFile returns null for a file it cannot decode, which leaves the
            // image view empty.
            mCoverView.setImageBitmap(BitmapFactory.decodeFile(realPath));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mCoverView) {
            // Only an Activity can start another for a result; with any other context a tap on the
            // cover does nothing.
            if (mContext instanceof Activity) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_PICK_COVER);
            }
        } else if (v == mCreateButton) {
            createSeries();
        }
    }

    private void createSeries() {
        // Trimmed first, so a title of only spaces counts as empty and no request is sent.
        String title = mTitleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastManager.instance.show("系列名称不能为空");
            return;
        }
        // Disabled before posting so a second tap cannot send the series twice; only the error
        // path turns it back on, while success dismisses the dialog instead.
        mCreateButton.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserPreferences.getUserToken(mContext));
        params.put("title", title);
        params.put("intro", mIntroEdit.getText().toString().trim());
        params.put("cover", mCoverUrl);
        ApiRequest<Album> request = new ApiRequest<>(mContext, Album.class, new DataListener<Album>() {
            @Override
            public void onDataChanged(Album data, ApiRequest<Album> request) {
                // The returned Album is not read; the dialog closes first and the listener is told
                // afterwards.
                dismiss();
                if (mListener != null) {
                    mListener.onCreateDialogCloseListener();
                }
            }

            @Override
            public void onErrorHappened(int queryType, int errorCode, String errorMessage, ApiRequest<Album> request) {
                mCreateButton.setEnabled(true);
                // An error with an empty message re-enables the button without showing anything.
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastManager.instance.show(errorMessage);
                }
            }
        });
        request.setShouldCache(false);
        request.setShouldRetry(false);
        request.post(ApiUrls.albumCreateUrl, params);
    }
}
