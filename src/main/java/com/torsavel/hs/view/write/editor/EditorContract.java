/*
 * Declares the editor screen's callbacks: EditorView takes the chapter ids and the save, loading
 * and finish signals, EditorContentCallback receives picked and clipped image paths, and
 * EditorSaveListener reports whether saving a Chapter succeeded, handing back the chapter or the
 * error.
 */
package com.torsavel.hs.view.write.editor;

import com.torsavel.hs.core.MessageView;
import com.torsavel.hs.database.entity.Chapter;

/**
 * 编辑页的 view 接口和编辑器回调
 */
public class EditorContract {

    public interface EditorView extends MessageView {
        void setStoryIds(long localId, long storyId, long bookId);

        void onTextSaved(String content);

        void showMessage(String message);

        void hideLoading();

        void refreshDialog();

        void finishEditing();
    }

    /**
     * 选图结果：onContentReady 收到选中或拍摄的图片路径，onContentChanged 收到剪裁后的图片路径
     */
    public interface EditorContentCallback {
        void onContentReady(String content);

        void onContentChanged(String content);
    }

    public interface EditorSaveListener {
        void onSaveSuccess(Chapter chapter);

        void onSaveFailure(Throwable e);
    }
}
