/*
 * Bottom-anchored comment box with a text field and a send button. setupViews builds the view
 * once, in the constructor. It installs a show listener that focuses the input and raises the
 * keyboard, and a dismiss listener that reports the unsent text as a draft and resets the field.
 * open prepares the text or hint and shows the dialog. The show, focus and dismiss helper classes
 * read this dialog's package-private fields.
 */
package com.torsavel.hs.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.hs.utils.NetworkUtils;

/**
 * ProjectName: HS.
 * Description: 评论输入框
 */

public class CommentInputDialog extends Dialog implements View.OnClickListener {

    /**
     * context, input, sent and listener are package-private so the focus and dismiss helpers can
     * use them. sent marks that the current text has already been sent.
     */
    Context context = null;
    EditText input;
    private TextView sendButton;
    boolean sent = false;
    CommentListener listener;

    public CommentInputDialog(Context context) {
        super(context, R.style.CommonDialogStyle);

        this.context = context;

        this.setupViews(context);
    }

    /**
     * 配置窗口
     */
    private void configureWindow() {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.BottomSheetAnimationStyle);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * 构建视图
     * @param context 上下文
     */
    private void setupViews(Context context) {
        // The title feature must be requested before setContentView, which runs further down.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(true);

        LayoutInflater inflater = LayoutInflater.from(context);
        View inputView = inflater.inflate(R.layout.input_comment_layout, null);

        inputView.setBackgroundColor(context.getResources().getColor(R.color.h));
        this.input = (EditText) inputView.findViewById(R.id.add_comment_content_et);
        this.sendButton = (TextView) inputView.findViewById(R.id.add_comment_content_send);

        this.input.setBackgroundDrawable(context.getResources().getDrawable(R.color.bg));
        this.input.setTextColor(context.getResources().getColor(R.color.h));
        this.input.setHintTextColor(context.getResources().getColor(R.color.hint));
        this.sendButton.setTextColor(context.getResources().getColor(R.color.bg));
        this.input.requestFocus();

        this.sendButton.setOnClickListener(this);

        this.setContentView(inputView);

        this.configureWindow();

        // A dim amount of 0 leaves the content behind the box undimmed.
        this.getWindow().getAttributes().dimAmount = 0.0f;

        this.setOnDismissListener(CommentDismissListener.create(this, context));

        this.setOnShowListener(CommentShowListener.create(this));
    }

    /**
     * 设置监听器
     * @param listener 评论监听器
     */
    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    /**
     * 打开评论框
     * @param content 评论内容
     * @param shouldHint 是否为提示
     */
    public void open(String content, boolean shouldHint) {
        // Empty or null content just shows the dialog with whatever text and hint it already has.
        // With shouldHint, content "abc" sets the hint to the s_message_comment string followed by
        // "@abc："; otherwise the text is filled in and the cursor is placed after it.
        if (!TextUtils.isEmpty(content)) {
            if (shouldHint) {
                this.input.setHint(this.input.getResources().getString(R.string.s_message_comment) +
                        "@" + content + "：");
            } else {
                this.input.setText(content);
                this.input.setSelection(content.length());
            }
        }
        this.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_comment_content_send:
                // Without a listener, the send tap does nothing. The trimmed text must be
                // non-empty and the network connected; otherwise a toast is shown and nothing is
                // sent. The dialog stays open after a send.
                if (this.listener != null) {
                    String content = this.input.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showToastMessage(v.getResources()
                                .getString(R.string.s_notify_center_no_content));
                        break;
                    }
                    if (!NetworkUtils.isNetworkConnected(this.context)) {
                        ToastUtils.showToastMessage(v.getResources()
                                .getString(R.string.s_notify_center_network_gone));
                        break;
                    }
                    this.listener.onCommentSend(content);
                    this.sent = true;
                }
                break;
        }
    }

    /**
     * 评论监听器
     */
    public interface CommentListener {

        /**
         * 在确认发送时
         * @param content 内容
         */
        void onCommentSend(String content);

        /**
         * 在保存草稿时
         * @param draft 草稿
         */
        void onDraftSave(String draft);
    }
}
