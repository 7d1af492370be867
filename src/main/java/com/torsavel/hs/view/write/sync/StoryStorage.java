/*
 * Destination for imported stories, split into loose drafts and chapters of an album.
 */
package com.torsavel.hs.view.write.sync;

import com.torsavel.hs.network.vo.StoryInfo;

interface StoryStorage {
	void addDraft(StoryInfo story);
	void addAlbumChapter(StoryInfo story);
}
