/*
 * Imports StoryInfo records into the local Novel and Chapter tables. addDraft files a story as a
 * draft chapter under novel id -1 and creates that placeholder Novel if needed. addAlbumChapter
 * parses the story's album id, creates an empty Novel for it if one is missing, and adds the
 * chapter there. Both skip any story whose sqlite id already appears as some chapter's
 * OLD_OFFLINE_ID, so running the import twice adds no duplicates.
 */
package com.torsavel.hs.view.write.sync;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.database.entity.Chapter;
import com.torsavel.hs.database.entity.Novel;
import com.torsavel.hs.network.vo.StoryInfo;
import com.torsavel.hs.utils.UserManager;

import java.util.List;

class DbStoryStorage implements StoryStorage {
    /**
     * Stored wherever a chapter or novel id is absent. NovelSync's findLocalChapters and
     * UnsyncedChapterFilter select rows by this same -1.
     */
    private static final long UNASSIGNED_ID = -1;
	
	private void ensureNovel(long albumId) {
		// The id is compared as a string. An existing row is left untouched, even if its fields
		// are empty.
		List<Novel> novelList = Novel.find(Novel.class, "NOVEL_ID = ?", "" + albumId);
		boolean exist = novelList.size() != 0;
		if (!exist) {
			Novel novel = new Novel();
			novel.setNovelId(albumId);
			novel.setUid(UserManager.getUser().getUid());
			novel.setSorts("");
			novel.setBookName("");
			novel.setTips("");
			novel.setCreateTime(System.currentTimeMillis());
			novel.setModifyTime(System.currentTimeMillis());
			novel.setEditable(true);
			novel.setIntroduction("");
			novel.setAuthor("");
			novel.setSync(0);
			novel.save();
		}
	}

	private boolean chapterExists(String storyId) {
		try {
			List<Chapter> list = Chapter.find(Chapter.class, "OLD_OFFLINE_ID=?", storyId);
			int count = list.size();
			LogUtils.d("TranslationImpl -> isExistChapter count: " + count);
			LogUtils.d("TranslationImpl -> isExistChapter offline id: " + storyId);
			return count > 0;
		} catch (Exception e) {
			return false;
		}
	}

	private void ensureDefaultNovel(long novelId) {
		List<Novel> novelList = Novel.find(Novel.class, "NOVEL_ID = ?", "" + novelId);
		boolean exist = novelList.size() != 0;
		if (!exist) {
			Novel bookRecord = new Novel();
			bookRecord.setNovelId(novelId);
			bookRecord.setUid(UserManager.getUser().getUid());
			bookRecord.setSorts("");
			bookRecord.setBookName("");
			bookRecord.setTips("");
			bookRecord.setCreateTime(System.currentTimeMillis());
			bookRecord.setModifyTime(System.currentTimeMillis());
			bookRecord.setEditable(true);
			bookRecord.setIntroduction("");
			bookRecord.setAuthor("");
			bookRecord.setSync(0);
			bookRecord.save();
		}
	}

	private void saveAlbumStory(StoryInfo story) {
		// A non-numeric album id throws NumberFormatException here, before anything is saved.
		// Surrounding spaces are trimmed, so " 12 " becomes 12.
		long albumId = Long.parseLong(story.getAlbumId().trim());
		ensureNovel(albumId);
		insertAlbumChapter(story);
	}

	private void saveDraftStory(StoryInfo story) {
		ensureDefaultNovel(UNASSIGNED_ID);
		insertDraftChapter(story);
	}

	private void insertAlbumChapter(StoryInfo story) {
		if (!chapterExists("" + story.getSqliteId())) {
			Chapter chapter = new Chapter();
			chapter.setUid(UserManager.getUser().getUid());
			// The literal text "null" counts as missing, just like an empty id, and gives -1; "57
			// " parses to 57.
			chapter.setChapterId(TextUtils.isEmpty(story.getStory_id()) || "null".equals(story.getStory_id()) ? UNASSIGNED_ID : Long.parseLong(story.getStory_id().trim()));
			chapter.setNovelId(TextUtils.isEmpty(story.getAlbumId()) ? UNASSIGNED_ID : Long.parseLong(story.getAlbumId().trim()));
			// Status "1" maps to 1; any other value, including null, maps to 4.
			if ("1".equals(story.getStatus())) {
				chapter.setStatus(1);
			} else {
				chapter.setStatus(4);
			}
			chapter.setUpload(0);
			chapter.setTitle(story.getTitle());
			chapter.setContent(story.getContent());
			// Both times come from the story's update time when it is present, otherwise from the
			// current time in milliseconds. A non-numeric value throws.
			chapter.setCreateTime(TextUtils.isEmpty(story.getUpdatetime()) ? System.currentTimeMillis() : Long.parseLong(story.getUpdatetime()));
			chapter.setModifyTime(TextUtils.isEmpty(story.getUpdatetime()) ? System.currentTimeMillis() : Long.parseLong(story.getUpdatetime()));
			chapter.setVersion(story.getVersion());
			chapter.setOldOfflineId(story.getSqliteId());
			chapter.save();
		}
	}

	private void insertDraftChapter(StoryInfo story) {
		if (!chapterExists("" + story.getSqliteId())) {
			Chapter chapter = new Chapter();
			chapter.setUid(UserManager.getUser().getUid());
			chapter.setChapterId(TextUtils.isEmpty(story.getStory_id()) || "null".equals(story.getStory_id()) ? UNASSIGNED_ID : Long.parseLong(story.getStory_id().trim()));
			chapter.setNovelId(UNASSIGNED_ID);
			// Drafts always get status 0 and novel id -1, whatever the story says.
			chapter.setStatus(0);
			chapter.setUpload(0);
			chapter.setTitle(story.getTitle());
			chapter.setContent(story.getContent());
			chapter.setCreateTime(TextUtils.isEmpty(story.getUpdatetime()) ? System.currentTimeMillis() : Long.parseLong(story.getUpdatetime()));
			chapter.setModifyTime(TextUtils.isEmpty(story.getUpdatetime()) ? System.currentTimeMillis() : Long.parseLong(story.getUpdatetime()));
			chapter.setVersion(story.getVersion());
			chapter.setOldOfflineId(story.getSqliteId());
			chapter.save();
		}
	}

	@Override
	public void addDraft(StoryInfo story) {
		saveDraftStory(story);
	}

	@Override
	public void addAlbumChapter(StoryInfo story) {
		saveAlbumStory(story);
	}
}
