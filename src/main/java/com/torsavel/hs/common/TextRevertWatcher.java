/*
 * Watches an EditText and, when one edit inserts two or more characters that
 * NetworkUtils.hasIllegalCharacter flags, restores the text from before that edit with the cursor
 * at its end. beforeTextChanged snapshots text and cursor, onTextChanged checks the inserted run,
 * and the reverting flag stops the restoring setText from being snapshotted or checked.
 */
package com.torsavel.hs.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.torsavel.hs.utils.NetworkUtils;

/**
 * 当一次插入的文本被判定为不允许时，恢复为插入前的内容
 **/
public class TextRevertWatcher implements TextWatcher {
    private EditText editText;
    private int cursorPos;
    private String lastText;
    private boolean reverting;

    public TextRevertWatcher( EditText editText) {
        this.editText = editText;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!reverting) {
            cursorPos = editText.getSelectionEnd();
            lastText = s.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!reverting && before == 0) {
            // Single typed characters are never checked; only pastes and other multi-character
            // inserts are.
            if(count >= 2) {
                CharSequence feed = s.subSequence(start, start+count);
                if(NetworkUtils.hasIllegalCharacter(feed.toString())) {
                    reverting = true;
                    editText.setText(lastText);
                    editText.setSelection(lastText.length());
                }
            }
        } else {
            // Clears the flag on the callback raised by the restoring setText; it also runs for
            // deletions and replacements, where before is non-zero.
            reverting = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
