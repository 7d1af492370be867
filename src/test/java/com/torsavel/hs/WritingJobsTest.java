/*
 * Runs the writing tab end to end under Robolectric against the test server: creating, editing and
 * deleting books, ordering and deleting chapters, the HTML editor, forum posts, review
 * applications and start-up sync. Most tests register a fresh phone number through the server with
 * newUser and sign in through the UI, so their books and chapters start empty. The UI is driven
 * through AppDriver and through private fields reached by reflection with field(). The editor
 * page's script is stood in for by calling the HSClient bridge with pageSays. Outcomes are read
 * back from the server through api() and call(), which post forms as the signed-in user and fail
 * on a nonzero error_code.
 */
package com.torsavel.hs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsavel.hs.database.entity.Chapter;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.view.main.MainActivity;
import com.torsavel.hs.view.write.create.CreateSortActivity;
import com.torsavel.hs.view.write.editor.EditorActivity;
import com.torsavel.hs.view.write.forum.ForumActivity;
import com.torsavel.hs.view.write.list.CreateListActivity;
import com.torsavel.hs.view.write.review.ReviewActivity;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The writing tab: books, chapter lists, the HTML editor, forum posts and book reviews. */
@RunWith(HsTestRunner.class)
public class WritingJobsTest {
  /**
   * The driver for the current test; signIn sets it, or a test sets it directly, and the instance
   * helpers use it.
   */
  private AppDriver app;

  @Test
  public void j21_createABookThenReorderAndDeleteItsChapters() throws Exception {
    signIn(newUser());
    app.click("\"写作\"");
    app.settle(2500);
    // a new author sees the empty page; its button opens the book settings
    app.tap(AppDriver.byText(createFragment().getView().findViewById(R.id.fl_exception_layout), "创建作品"));
    app.settle(1500);
    CreateSortActivity sort = (CreateSortActivity) app.top();
    fill(sort, "titleEdit", "雾中灯塔");
    fill(sort, "descEdit", "守塔人的一年。");
    tap(text(app.top().getWindow().getDecorView(), "校园"));
    tap(text(app.top().getWindow().getDecorView(), "热血"));
    cover(sort);
    app.click("\"保存\"");
    app.settle(2500);
    // If saving did not return to the main screen, the latest toast becomes the failure message.
    assertTrue(ShadowToast.getTextOfLatestToast(), app.top() instanceof MainActivity);
    // The new account has one book, so the first row is the one just saved.
    JsonObject book = api("album/list_to_me.json").getAsJsonArray("rows").get(0).getAsJsonObject();
    assertEquals("雾中灯塔", book.get("title").getAsString());
    assertTrue(book.toString().contains("校园") && book.toString().contains("热血"));
    // The cover picked in cover() was uploaded and stored under the server's upload path.
    assertTrue(book.get("book_cover").getAsString().contains("/files/upload/"));
    String bookId = book.get("album_id").getAsString();
    assertEquals("雾中灯塔", text(createFragment().getView(), "雾中灯塔").getText().toString());
    // with a book, the tab's title bar still makes another
    app.click("\"创建作品\"");
    app.settle(1500);
    // The title bar's button opens settings for a new book, which the activity receives as book id
    // -1.
    assertEquals(-1, app.top().getIntent().getLongExtra("JUMP_CREATE_SORT_BOOK_ACTIVITY_BOOKID", 0));
    app.top().finish();
    app.settle(500);

    // chapter list: option 2 of the book card
    String a = chapter(bookId, "第一章"), b = chapter(bookId, "第二章");
    app.tap(optionOfFirstBook(1));
    app.settle(2500);
    CreateListActivity list = (CreateListActivity) app.top();
    // The adapter's items list holds one entry per chapter.
    Object adapter = field(list, "adapter");
    assertEquals(2, ((java.util.List<?>) field(adapter, "items")).size());
    // a long press on the second chapter, then a move above the first row
    ViewGroup rows = (ViewGroup) app.find("rv_recyclerview");
    // The drag runs from the centre of the second row to 0.9 row heights above its top, past the
    // first row's centre.
    int[] at = new int[2];
    rows.getChildAt(1).getLocationInWindow(at);
    int h = rows.getChildAt(1).getHeight();
    app.drag(rows.getWidth() / 2f, at[1] + h / 2f, rows.getWidth() / 2f, at[1] - h * 0.9f, 800);
    app.settle(1000);
    // The server's order now starts with b.
    assertEquals(b, storyIds(bookId).get(0).getAsJsonObject().get("story_id").getAsString());
    // and down again below the second: the held row takes the move, not the list's pull-to-refresh
    rows.getChildAt(0).getLocationInWindow(at);
    // This drag runs from the first row's centre to 1.6 row heights below its top, past the second
    // row's centre, so a goes back to the front.
    app.drag(rows.getWidth() / 2f, at[1] + h / 2f, rows.getWidth() / 2f, at[1] + h * 1.6f, 800);
    app.settle(1000);
    assertEquals(a, storyIds(bookId).get(0).getAsJsonObject().get("story_id").getAsString());
    // a sideways swipe opens the first row's delete button; tap it and confirm
    rows.getChildAt(0).getLocationInWindow(at);
    // A zero-duration swipe from the right edge to the left shows the row's swipe_right delete
    // button.
    app.drag(rows.getWidth() - 20, at[1] + h / 2f, 20, at[1] + h / 2f, 0);
    app.tap(rows.getChildAt(0).findViewById(R.id.swipe_right));
    app.settle(300);
    // Taps confirm in the list activity's own deleteDialog.
    confirmDialog(list);
    app.settle(1500);
    // Only b remains, since a had been moved back to the front before it was deleted.
    JsonArray left = storyIds(bookId);
    assertEquals(1, left.size());
    assertEquals(b, left.get(0).getAsJsonObject().get("story_id").getAsString());
    assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void j21_rules_aBookWithoutACoverSavesThenEditAndDeleteTheBook() throws Exception {
    signIn(newUser());
    app.click("\"写作\"");
    app.settle(2500);
    app.click("\"创建作品\"");
    app.settle(1500);
    CreateSortActivity sort = (CreateSortActivity) app.top();
    // A category is picked and a title is filled, but no cover is chosen.
    tap(text(sort.getWindow().getDecorView(), "日常"));
    fill(sort, "titleEdit", "初稿");
    app.click("\"保存\"");
    app.settle(1500);
    // a book without a cover saves all the same
    assertEquals(1, api("album/list_to_me.json").getAsJsonArray("rows").size());
    app.settle(1000);
    // settings of the book open with its stored title; a new title is saved on the server
    app.tap(optionOfFirstBook(0));
    app.settle(1500);
    sort = (CreateSortActivity) app.top();
    assertEquals("初稿", ((TextView) field(sort.binding, "titleEdit")).getText().toString());
    fill(sort, "titleEdit", "定稿");
    app.click("\"保存\"");
    app.settle(2500);
    assertEquals("定稿", api("album/list_to_me.json").getAsJsonArray("rows").get(0).getAsJsonObject().get("title").getAsString());
    // delete: the server forgets the book and the tab shows the empty page again
    app.tap(optionOfFirstBook(0));
    app.settle(1500);
    // The delete button in the settings binding removes the book from the server.
    app.tap(((View) field(((CreateSortActivity) app.top()).binding, "deleteButton")));
    app.settle(2500);
    assertEquals("作品已删除", ShadowToast.getTextOfLatestToast());
    assertEquals(0, api("album/list_to_me.json").getAsJsonArray("rows").size());
    assertNotNull(AppDriver.byText(createFragment().getView().findViewById(R.id.fl_exception_layout), "创建作品"));
  }

  @Test
  public void j22_writeAChapterInTheEditorSaveTheDraftThenPublish() throws Exception {
    signIn(newUser());
    String bookId = book("灯下集");
    chapter(bookId, "序章");
    // Opens the chapter list for the book directly, passing its id and name as extras.
    app.start(new Intent(RuntimeEnvironment.getApplication(), CreateListActivity.class)
        .putExtra("JUMP_CREATE_BOOK_LIST_ACTIVITY_BOOKID", Long.parseLong(bookId))
        .putExtra("JUMP_CREATE_BOOK_LIST_ACTIVITY_BOOK_NAME", "灯下集"));
    app.settle(2000);
    app.click("\"添加章节\"");
    app.settle(2000);
    EditorActivity editor = (EditorActivity) app.top();
    WebView page = pageLoaded(editor);
    // the cursor is in the text: the page says so and the toolbar shows
    pageSays(page, "hsFocusTitle", "0");
    app.settle(300);
    // a link from the toolbar dialog goes into the page
    app.click("rl_link_layout");
    app.settle(300);
    // The link dialog is held by the editor's saver; its name and link inputs are filled directly
    // through its binding.
    Object linkDialog = field(field(editor, "saver"), "linkDialog");
    ((TextView) field(field(linkDialog, "binding"), "nameInput")).setText("花生");
    ((TextView) field(field(linkDialog, "binding"), "linkInput")).setText("hs.example/a");
    app.tap(((View) field(field(linkDialog, "binding"), "okButton")));
    // The app evaluates hsWriter.link with the address prefixed with http and the name as the
    // second argument.
    assertTrue(shadowOf(page).getLastEvaluatedJavascript().matches("javascript:hsWriter.link\\(\"http:.*hs.example.*a\", \"花生\".*"));
    // a picked image goes into the page
    app.click("rl_image_layout");
    app.settle(300);
    app.click("ll_select_album");
    app.settle(300);
    // Picks the generated JPEG from the gallery option; the app then inserts it through
    // hsWriter.insertImage.
    app.pick(jpg());
    app.settle(800);
    assertTrue(shadowOf(page).getLastEvaluatedJavascript().startsWith("javascript:hsWriter.insertImage(\""));

    // back saves the draft: the page hands its content to the app
    app.back();
    // Leaving asks the page for its content through hsWriter.save, and the next line answers as
    // the page with setJSHtml.
    assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("hsWriter.save"));
    pageSays(page, "setJSHtml", content("夜航", "<p>灯塔亮了。</p>"));
    app.settle(2000);
    assertTrue(app.top() instanceof CreateListActivity);
    // the new chapter is listed where the server keeps it: last
    JsonObject draft = storyIds(bookId).get(1).getAsJsonObject();
    assertEquals("夜航", draft.get("title").getAsString());
    java.util.List<?> listed = (java.util.List<?>) field(field(app.top(), "adapter"), "items");
    assertEquals(2, listed.size());
    assertEquals("夜航", ((com.torsavel.hs.view.write.list.CreateListViewModel) listed.get(1)).getStoryName());
    // The new chapter is stored with status 0; after publishing it is 1.
    assertEquals(0, draft.get("status").getAsInt());
    View row = text(app.top().getWindow().getDecorView(), "夜航");
    // a draft row shows the mark, by the list's rule
    assertEquals(View.VISIBLE, ((View) field(android.databinding.DataBindingUtil.findBinding(row), "iconView")).getVisibility());
    // Tapping the row's jump layout reopens the editor for that chapter.
    app.tap(((View) field(android.databinding.DataBindingUtil.findBinding(row), "jumpLayout")));
    app.settle(2000);

    // reopened from the list, then saved and published
    assertTrue(ShadowToast.getTextOfLatestToast(), app.top() instanceof EditorActivity);
    editor = (EditorActivity) app.top();
    page = pageLoaded(editor);
    // The stored content is handed to the page URI-encoded, so the encoded text shows up in the
    // evaluated script.
    assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains(android.net.Uri.encode("灯塔亮了")));
    // The action button asks the page to save; that answer leads to the editor's publishDialog.
    app.tap(((View) field(editor.binding, "actionButton")));
    pageSays(page, "setJSHtml", content("夜航", "<p>灯塔亮了。</p><p>船回来了。</p>"));
    app.settle(800);
    // Taps publish in the editor's publishDialog.
    clickIn(field(editor, "publishDialog"), R.id.btn_publish);
    app.settle(2000);
    JsonObject published = storyIds(bookId).get(1).getAsJsonObject();
    assertEquals(1, published.get("status").getAsInt());
    assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    assertFalse(app.top() instanceof EditorActivity);
  }

  @Test
  public void j22_rules_anEmptyChapterIsNotPublishedAndAnUntitledOneGetsAPlaceholderTitle() throws Exception {
    signIn(newUser());
    String bookId = book("空白集");
    // Opens the editor for the book directly, without going through its chapter list.
    com.torsavel.hs.utils.IntentUtils.startEditorActivity(app.top(), -1L, -1L, Long.parseLong(bookId));
    app.settle(2000);
    EditorActivity editor = (EditorActivity) app.top();
    WebView page = pageLoaded(editor);
    app.tap(((View) field(editor.binding, "actionButton")));
    // An empty title with a blank space as content is refused with a toast; the editor stays on
    // top and never creates publishDialog.
    pageSays(page, "setJSHtml", content("", " "));
    app.settle(800);
    assertEquals("标题和内容不能都为空", ShadowToast.getTextOfLatestToast());
    assertTrue(app.top() == editor);
    assertEquals(null, field(editor, "publishDialog"));
    // saved on leaving with text but no title
    app.back();
    pageSays(page, "setJSHtml", content("", "<p>只有正文</p>"));
    app.settle(2000);
    assertTrue(editor.isFinishing());
    assertEquals("无标题", storyIds(bookId).get(0).getAsJsonObject().get("title").getAsString());
  }

  @Test
  public void j23_writeAForumPostFromTheBooksDiscussionPage() throws Exception {
    signIn(newUser());
    String bookId = book("讨论之书");
    com.torsavel.hs.utils.IntentUtils.startDiscussionActivity(app.top(), Long.parseLong(bookId), "讨论之书");
    app.settle(1500);
    // The discussion page is the first WebView in the screen.
    WebView board = firstOf(app.top().getWindow().getDecorView(), WebView.class);
    // the board's 发帖 link
    shadowOf(board).getWebViewClient().shouldOverrideUrlLoading(board, "hsvread://writer?type=post&album_id=" + bookId);
    app.settle(1500);
    ForumActivity forum = (ForumActivity) app.top();
    WebView page = pageLoaded(forum, "webLayout");
    // The forum screen sets the page to editor type 2 once it has loaded.
    assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("hsWriter.setEditorType(2)"));
    app.tap(((View) field(forum.binding, "rightRipple")));
    // rightRipple asks the page to save, passing the argument '1'.
    assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("hsWriter.save('1')"));
    pageSays(page, "setJSHtml", content("求更新", "<p>什么时候出第二章？</p>"));
    app.settle(1500);
    assertTrue(forum.isFinishing());
    // The new post is the first row of the user's post list, and it mentions the book's id.
    JsonObject post = api("post/list_to_me.json").getAsJsonArray("rows").get(0).getAsJsonObject();
    assertEquals("求更新", post.get("title").getAsString());
    assertTrue(post.toString().contains(bookId));
  }

  @Test
  public void j24_applyForABookReviewFromTheBookCard() throws Exception {
    signIn(newUser());
    String bookId = book("待审之书");
    app.click("\"写作\"");
    app.settle(3000);
    app.tap(optionOfFirstBook(3));
    app.settle(1500);
    ReviewActivity review = (ReviewActivity) app.top();
    Object form = review.binding;
    // Each input gets its own text so each can be traced; contentInput ends up as the server's
    // contact field.
    String[] inputs = {"countInput", "tagInput", "moreInput", "extraInput", "titleInput", "contentInput"};
    for (String input : inputs) ((TextView) field(form, input)).setText("填写" + input);
    app.tap(((View) field(form, "sendText")));
    app.settle(1500);
    assertTrue(review.isFinishing());
    JsonObject info = api("album/review_info.json", "album_id", bookId);
    // Status "1" means the application is stored and under review.
    assertEquals("1", info.get("status").getAsString());
    assertEquals("填写contentInput", info.get("contact").getAsString());
    // opened again, the form shows the application under review and cannot be sent again
    app.tap(optionOfFirstBook(3));
    app.settle(1500);
    review = (ReviewActivity) app.top();
    assertEquals(com.torsavel.hs.view.write.review.ReviewViewModel.STATE_REVIEWING,
        ((com.torsavel.hs.view.write.review.ReviewPresenter) review.presenter).getViewModel().getStatus());
    // The reopened form shows the text that was sent earlier.
    assertEquals("填写countInput", ((TextView) field(review.binding, "countInput")).getText().toString());
  }

  @Test
  public void b4_editorBundleIsCopiedAndInstalledAtStart() throws Exception {
    // The bundled editor files are read from the source tree to compare with the copies the app
    // makes.
    String html = read(new File("src/main/assets/editorjs/editor.html"));
    String js = read(new File("src/main/assets/editorjs/editor.js"));
    app = new AppDriver().launch();
    app.settle(1500);
    android.content.Context c = RuntimeEnvironment.getApplication();
    // the splash copies the bundled editor where EditorManager loads it
    File page = new File(com.torsavel.hs.utils.FileUtils.getInstance().getCacheDir(), "editor/editorjs/editor.html");
    assertEquals(html, read(page));
    assertEquals(js, read(new File(page.getParentFile(), "editor.js")));
    // the start-up check installed the bundled version 1
    com.torsavel.hs.utils.EditorUpdater updater = com.torsavel.hs.utils.EditorUpdater.getInstance();
    assertTrue(updater.getEditorHtmlPath(c).endsWith("vread/1/editor.html"));
  }

  @Test
  public void b5_oldDraftsAndServerBooksAreSyncedIntoTheWritingTab() throws Exception {
    signIn(newUser());
    book("同步之书");
    // a draft left in the old draft table by the older version of the app
    com.torsavel.hs.network.parser.StoryInfo old = new com.torsavel.hs.network.parser.StoryInfo();
    // A draft saved into the local store before the writing tab is opened.
    old.title = "旧草稿";
    old.content = "<p>很久以前写的。</p>";
    old.uid = old.userId = UserManager.getUser().getUid();
    HSApplication.localStore.saveStory(-1, "", old);
    app.click("\"写作\"");
    app.settle(3000);
    // Opening the tab uploads the old draft, so the server's story list then contains it.
    JsonArray mine = api("user/story_list.json").getAsJsonArray("rows");
    assertTrue(mine.toString(), mine.toString().contains("旧草稿"));
    // The local Chapter row is marked uploaded (1) and has received a server chapter id.
    Chapter uploaded = Chapter.find(Chapter.class, "TITLE = ?", "旧草稿").get(0);
    assertEquals(1, uploaded.getUpload());
    assertTrue(uploaded.getChapterId() > 0);
    // The server book has also been copied into the local Novel table.
    assertEquals("同步之书", com.torsavel.hs.database.entity.Novel.listAll(com.torsavel.hs.database.entity.Novel.class).get(0).getBookName());
    // text() fails if the writing fragment does not show the synced book.
    text(createFragment().getView(), "同步之书");
  }

  // ---- helpers ----

  private static String read(File f) throws Exception {
    // Reads the whole file and decodes it as UTF-8.
    return new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8");
  }

  /** a cover from the gallery, clipped 3:4 and uploaded */
  private void cover(CreateSortActivity sort) throws Exception {
    // Taps the cover, picks the generated image from the gallery option, then confirms the crop
    // with its OK button.
    app.tap(sort.binding.coverImage);
    app.settle(300);
    app.click("ll_select_album");
    app.settle(300);
    app.pick(jpg());
    app.settle(1000);
    app.click("\"确定\"");
    app.settle(1500);
  }

  private static File jpg() throws Exception {
    // A 30 by 40 pixel bitmap, the 3:4 shape of a cover, written to the cache as a JPEG at quality
    // 90.
    File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.jpg");
    try (OutputStream out = new java.io.FileOutputStream(jpg)) {
      android.graphics.Bitmap.createBitmap(30, 40, android.graphics.Bitmap.Config.ARGB_8888)
          .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
    }
    return jpg;
  }

  private String book(String title) throws Exception {
    // Goes through call(), which adds the signed-in user's token, and returns album_id from data.
    return call("album/create.json", "title", title, "intro", "", "cate_id", "", "tags", "[]")
        .getAsJsonObject().get("album_id").getAsString();
  }

  /** the editor page has loaded: its bridge reports the page finished */
  private WebView pageLoaded(Activity editor) throws Exception {
    return pageLoaded(editor, "webviewLayout");
  }

  private WebView pageLoaded(Activity editor, String container) throws Exception {
    // Reads the named field of the activity's binding, then finds the first WebView inside it; the
    // assertion below fails if none is there.
    WebView page = firstOf((View) field(field(editor, "binding"), container), WebView.class);
    assertNotNull("the editor page is not in the app's cache", page);
    // the page's script runs once it has loaded
    pageSays(page, "notifyPageFinish");
    app.settle(500);
    return page;
  }

  /** what the page's script calls on the app's HSClient bridge */
  private static void pageSays(WebView page, String method, String... args) throws Exception {
    // Calls the named method on the page's HSClient object with these arguments.
    AppDriver.say(shadowOf(page).getJavascriptInterface("HSClient"), method, args);
  }

  /** the JSON the page's hsWriter.save() hands back */
  private static String content(String title, String html) {
    JsonObject o = new JsonObject();
    // Title and html are URI-encoded as the page sends them; pic is always "0".
    o.addProperty("title", android.net.Uri.encode(title));
    o.addProperty("content", android.net.Uri.encode(html));
    o.addProperty("pic", "0");
    return o.toString();
  }

  private void signIn(String phone) throws Exception {
    // Launches the app, gets past the guide by tapping its first page, then logs in with the
    // shared password.
    app = new AppDriver().launch();
    app.settle(1500);
    app.tap(((ViewGroup) app.find("vp_layout")).getChildAt(0));
    app.settle(2000);
    app.login(phone, "123456");
  }

  private static String newUser() throws Exception {
    // 10000000 plus nextInt(89999999) gives 10000000 to 99999998, so each number has 11 digits and
    // starts with 139.
    String phone = "139" + (10000000 + new Random().nextInt(89999999));
    call("user/send_phone_code.json", "phone", phone);
    // The code the server last texted to this phone is read straight from the test server; the
    // nickname uses the last four digits.
    call("user/join.json", "phone", phone, "code", HsTestRunner.server().lastSmsCode(phone), "password", "123456",
        "nickname", "写手" + phone.substring(7));
    return phone;
  }

  private Fragment createFragment() {
    // Searches the main screen's fragments by simple class name and fails if none matches.
    for (Fragment f : ((MainActivity) app.top()).getSupportFragmentManager().getFragments()) {
      if (f.getClass().getSimpleName().equals("CreateFragment")) return f;
    }
    throw new AssertionError("no CreateFragment");
  }

  /** the n-th option icon on the first book card (0 settings, 1 chapters, 3 review) */
  private View optionOfFirstBook(int n) throws Exception {
    // The pager's first child is the first book card, and its binding has fields ivOption1 to
    // ivOption4, so n is shifted by one.
    Object pager = field(field(createFragment(), "binding"), "viewPager");
    View card = ((ViewGroup) pager).getChildAt(0);
    Object row = android.databinding.DataBindingUtil.getBinding(card);
    return (View) field(row, "ivOption" + (n + 1));
  }

  private String chapter(String bookId, String title) throws Exception {
    // Creates a chapter in the book with type 1 and returns story_id from data.
    return call("story/create.json", "album_id", bookId, "title", title, "content", "<p>" + title + "</p>", "type", "1")
        .getAsJsonObject().get("story_id").getAsString();
  }

  private JsonArray storyIds(String bookId) throws Exception {
    // The book's chapters in the server's order.
    return api("user/story_list.json", "album_id", bookId).getAsJsonArray("rows");
  }

  private void confirmDialog(Activity owner) throws Exception {
    clickIn(field(owner, "deleteDialog"), R.id.btn_confirm);
  }

  /** clicks a view of a shown dialog of the app's own dialog classes */
  private static void clickIn(Object dialog, int id) throws Exception {
    // The app's dialog classes keep the platform Dialog in a field named dialog.
    AppDriver.current.tap(((android.app.Dialog) field(dialog, "dialog")).findViewById(id));
  }

  private static void fill(Object activity, String name, String value) throws Exception {
    ((TextView) field(field(activity, "binding"), name)).setText(value);
  }

  /** the category and tag buttons answer touches, not clicks */
  static void tap(View v) {
    // Sends DOWN, then UP 50 ms later, both at (1, 1) inside the view.
    long t = android.os.SystemClock.uptimeMillis();
    v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
    v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
  }

  static TextView text(View root, String value) {
    // Fails with the missing text in the message when no view shows it.
    TextView v = (TextView) AppDriver.byText(root, value);
    assertNotNull("no text " + value, v);
    return v;
  }

  static <T extends View> T firstOf(View v, Class<T> type) {
    // Same depth-first search as in the web tests: v itself, otherwise the first match in child
    // order, otherwise null.
    if (type.isInstance(v)) return type.cast(v);
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        T f = firstOf(((ViewGroup) v).getChildAt(i), type);
        if (f != null) return f;
      }
    }
    return null;
  }

  static Object field(Object owner, String name) throws Exception {
    // Walks up the class chain so that private fields declared in superclasses are found; the
    // nearest declaring class wins.
    for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
      try {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
      } catch (NoSuchFieldException ignored) {
      }
    }
    throw new NoSuchFieldException(name);
  }

  /** the current user's request to the server, as the app would send it */
  private static JsonObject api(String path, String... kv) throws Exception {
    // Appends the current user's token as the last pair, so a logged-in user is needed.
    String[] all = java.util.Arrays.copyOf(kv, kv.length + 2);
    all[kv.length] = "access_token";
    all[kv.length + 1] = UserManager.getUser().getAccessToken();
    return call(path, all).getAsJsonObject();
  }

  private static JsonElement call(String path, String... kv) throws Exception {
    StringBuilder body = new StringBuilder();
    for (int i = 0; i < kv.length; i += 2) {
      body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
    }
    // A token is added only when none was given and a user is logged in, so newUser's calls go out
    // without one when nobody is logged in.
    if (!body.toString().contains("access_token=") && UserManager.isLogin()) {
      body.append("&access_token=").append(UserManager.getUser().getAccessToken());
    }
    String base = HsTestRunner.server().baseUrl();
    // Adds a slash only when the base URL does not already end in one.
    HttpURLConnection c = (HttpURLConnection) new URL(base + (base.endsWith("/") ? "" : "/") + path).openConnection();
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    try (OutputStream out = c.getOutputStream()) {
      out.write(body.toString().getBytes("UTF-8"));
    }
    // The \A delimiter makes next() return the whole stream as one token.
    try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
      JsonObject env = new JsonParser().parse(s.next()).getAsJsonObject();
      // Fails with the full reply as the message on a nonzero error_code, and otherwise returns
      // only data.
      assertEquals(env.toString(), 0, env.get("error_code").getAsInt());
      return env.get("data");
    }
  }
}
