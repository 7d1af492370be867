package com.torsavel.hs.view.write.forum;

final class UploadConsumer implements b.a.f.g {
    private final ForumViewWrapper wrapper;

    private UploadConsumer(ForumViewWrapper forumViewWrapper) {
        this.wrapper = forumViewWrapper;
    }

    public static b.a.f.g create(ForumViewWrapper delegate){
        return new UploadConsumer(delegate);
    }

    @Override
    public void accept(Object url) throws Exception {
        wrapper.editor.insertImage((String) url);
    }
}
