package com.torsavel.hs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.torsavel.hs.network.ApiClient;
import com.torsavel.hs.view.read.callback.ChapterLoader;
import com.torsavel.hs.view.read.fbreader.ReaderActivity;
import com.torsavel.hs.view.web.WebviewActivity;
import com.torsavel.hs.view.web.discussion.DiscusstionActivity;
import com.torsavel.hs.view.write.editor.EditorActivity;

import java.io.File;

/**
 * Screen navigation of the newer screens; each starter puts the extras its target reads.
 */
public class IntentUtils {

    public static void startActivity(Context context, Class<?> clazz) {
        startActivity(context, clazz, null);
    }

    public static void startActivity(Context context, Class<?> clazz, Bundle extras) {
        Intent intent = new Intent(context, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> clazz, int requestCode) {
        startActivityForResult(activity, clazz, null, requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> clazz, Bundle extras,
                                              int requestCode) {
        Intent intent = new Intent(activity, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the fragment over the container, undone by back.
     */
    public static void addFragment(FragmentTransaction transaction, Fragment fragment, int containerId) {
        transaction.add(containerId, fragment).addToBackStack(null).commit();
    }

    /**
     * Opens the reader at a chapter index (-1: where the user stopped). The page and the
     * downloaded flag are not read by the reader.
     */
    public static void openReader(Context context, long bookId, int chapterIndex, int page, String title,
                                  boolean downloaded) {
        Bundle extras = new Bundle();
        extras.putInt(ExtraKeys.readerBookIdExtra, (int) bookId);
        extras.putInt(ExtraKeys.readerChapterIndexExtra, chapterIndex);
        extras.putString(ExtraKeys.readerTitleNameExtra, title);
        // The reader shows the chapter files that ChapterLoader.prepareBookDir unzipped.
        context.startActivity(new Intent(context, ReaderActivity.class).putExtras(extras)
                .setData(Uri.fromFile(new File(ChapterLoader.bookDirWithSeparator(bookId)))));
    }

    /**
     * Opens the role page of a book; an empty role id lists all its roles.
     */
    public static void startRoleWebview(Context context, String albumId, String roleId) {
        Bundle extras = new Bundle();
        extras.putString(ExtraKeys.webviewUrlExtra,
                ApiClient.getBaseUrl() + "html/role/role_detail?album_id=" + albumId + "&role_id=" + roleId);
        startActivity(context, WebviewActivity.class, extras);
    }

    /**
     * Opens the book's discussion board, which takes the book id as a string (the title is not
     * read there).
     */
    public static void startDiscussionActivity(Context context, long bookId, String title) {
        Bundle extras = new Bundle();
        extras.putString(ExtraKeys.discussionBookIdExtra, "" + bookId);
        startActivity(context, DiscusstionActivity.class, extras);
    }

    /**
     * Opens the chapter editor; -1 stands for no server story, no local draft or no book.
     */
    public static void startEditorActivity(Context context, long storyId, long localId, long bookId) {
        Bundle extras = new Bundle();
        extras.putLong(ExtraKeys.editorStoryIdExtra, storyId);
        extras.putLong(ExtraKeys.editorLocalIdExtra, localId);
        extras.putLong(ExtraKeys.editorBookIdExtra, bookId);
        startActivity(context, EditorActivity.class, extras);
    }
}
