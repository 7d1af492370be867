package com.torsavel.hs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.orm.SugarRecord;
import com.torsavel.hs.database.DraftStore;
import com.torsavel.hs.database.SqliteDraftDao;
import com.torsavel.hs.database.entity.Chapter;
import com.torsavel.hs.network.parser.StoryInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Local storage the writing jobs rest on: the Sugar entities and the older draft table. */
@RunWith(HsTestRunner.class)
public class StorageTest {

  @Test
  public void sugarCreatesEveryEntityTableAndChaptersReadBackByTheWritingQueries() {
    for (String name : new String[] {"AD", "BookDownload", "Chapter", "Novel", "ReadRecord", "SearchHistory", "Skin"}) {
      try {
        assertEquals(name, 0, SugarRecord.count(Class.forName("com.torsavel.hs.database.entity." + name)));
      } catch (ClassNotFoundException e) {
        throw new AssertionError(e);
      }
    }
    Chapter draft = chapter(-1, -1, "草稿");
    Chapter first = chapter(42, 7, "第一章");
    Chapter second = chapter(43, 7, "第二章");
    // drafts waiting for upload, as NovelSync finds them
    List<Chapter> local = Chapter.find(Chapter.class, "NOVEL_ID = ?", "-1");
    assertEquals(1, local.size());
    assertEquals("草稿", local.get(0).getTitle());
    // a book's chapters newest first, as the chapter list falls back to them
    List<Chapter> book = Chapter.find(Chapter.class, "NOVEL_ID = ?", new String[] {"7"}, null, "ID desc", null);
    assertEquals(second.getId(), book.get(0).getId());
    assertEquals(first.getId(), Chapter.find(Chapter.class, "CHAPTER_ID=?", "42").get(0).getId());
    draft.delete();
    assertEquals(2, Chapter.count(Chapter.class));
  }

  @Test
  public void draftStoreKeepsDraftsWithTextAndHandsThemToTheUserWhoLogsIn() {
    DraftStore store = new DraftStore(RuntimeEnvironment.getApplication());
    int kept = store.saveStory(-1, "", story("夜航", "<p>灯塔</p>"));
    assertTrue(kept > 0);
    // a draft with neither title nor content is not stored
    store.saveStory(-1, "", story("", ""));
    assertEquals(1, store.getUnloginStorys().size());
    store.setUid("77");
    assertTrue(store.getUnloginStorys().isEmpty());
    List<StoryInfo> mine = store.getStoriesByUid("77");
    assertEquals(1, mine.size());
    assertEquals("夜航", mine.get(0).title);
    assertTrue(store.getStoriesByUid("78").isEmpty());
    // the newer app reads the same table when it copies old drafts
    assertEquals("77", SqliteDraftDao.getInstance().getDrafts().get(0).getUserId());
    store.deleteStory(kept);
    assertTrue(store.getStoriesByUid("77").isEmpty());
  }

  private static Chapter chapter(long chapterId, long novelId, String title) {
    Chapter c = new Chapter();
    c.setChapterId(chapterId);
    c.setNovelId(novelId);
    c.setTitle(title);
    c.setContent("<p>" + title + "</p>");
    c.save();
    return c;
  }

  private static StoryInfo story(String title, String content) {
    StoryInfo s = new StoryInfo();
    s.title = title;
    s.content = content;
    s.local = 1;
    return s;
  }
}
