/*
 * Bottom-anchored comment box with a send button. Fields without modifiers are shared with the
 * package's listener classes. The show listener posts a task that focuses the field and opens the
 * keyboard. A send click sets sent, and the dismiss listener hands the unsent draft, or an empty
 * string, to the callback before clearing the field. Callers set a callback and then open the
 * dialog with showWithContent.
 */
package com.torsavel.hs.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.InputCommentBinding;
import com.torsavel.hs.utils.NetworkUtils;
import com.torsavel.hs.utils.ToastUtils;

public class CommentInputDialog extends Dialog implements View.OnClickListener {
    Context context;
    EditText inputEdit;
    /**
     * True from a successful send until the next dismiss. It tells the dismiss listener the text
     * was already delivered.
     */
    boolean sent = false;
    CommentCallback callback;
    private TextView sendView;

    public CommentInputDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        this.context = context;
        init(context);
    }

    private void adjustWindow() {
        Window window = getWindow();
        // Full width, height of the content, at the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attrs = window.getAttributes();
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        attrs.width = width;
        attrs.height = height;

        window.setAttributes(attrs);
    }

    private void init(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        InputCommentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_input_comment_layout, null, false);
        inputEdit = binding.commentInput;
        sendView = binding.sendText;
        inputEdit.requestFocus();
        sendView.setOnClickListener(this);
        setContentView(binding.getRoot());
        adjustWindow();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.0f;
        // Listeners are set once here and kept for the life of the dialog, so every show and
        // dismiss runs them.
        setOnDismissListener(CommentDismissListener.create(this, context));
        setOnShowListener(CommentShowListener.create(this));
    }

    public void setCallback(CommentCallback callback) {
        this.callback = callback;
    }

    public void showWithContent(String content, boolean emptyHint) {
        // Null or empty content shows the dialog unchanged. With emptyHint the content is a reply
        // target placed in the hint, so "abc" gives the hint "回复@abc：". Otherwise the content
        // prefills the text with the cursor at its end.
        if (!TextUtils.isEmpty(content)) {
            if (emptyHint) {
                inputEdit.setHint("回复@" + content + "：");
            } else {
                inputEdit.setText(content);
                inputEdit.setSelection(content.length());
            }
        }
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_comment_content_send:
                // Without a callback the click does nothing.
                if (callback != null) {
                    // Trimmed text is both checked and sent, so "  hi " goes out as "hi" and input
                    // made only of spaces counts as empty.
                    String content = inputEdit.getText().toString().trim();

                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showToastMessage("您还没有输入任何内容！");
                        return;
                    }
                    if (!NetworkUtils.isNetworkConnected(context)) {
                        ToastUtils.showToastMessage("请检查您的网络连接!");
                        return;
                    }
                    // The dialog stays open after sending; closing it is left to the caller.
                    callback.onSend(content);
                    sent = true;
                }
        }
    }

    /**
     * Receives the final text on send, or the leftover draft when the dialog closes.
     */
    public interface CommentCallback {
        void onReply(String reply);

        void onSend(String content);
    }
}
