/*
 * Receives the base64 result of an image conversion and inserts it into the editor of the wrapper
 * captured at creation.
 */
package com.torsavel.hs.view.write.forum;

final class UploadConsumer implements io.reactivex.functions.Consumer {
    private final ForumViewWrapper wrapper;

    private UploadConsumer(ForumViewWrapper forumViewWrapper) {
        this.wrapper = forumViewWrapper;
    }

    public static io.reactivex.functions.Consumer create(ForumViewWrapper delegate){
        return new UploadConsumer(delegate);
    }

    @Override
    public void accept(Object url) throws Exception {
        // The cast requires the upstream map to emit a String.
        wrapper.editor.insertImage((String) url);
    }
}
