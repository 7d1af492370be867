/*
 * Book card row with album id, title, cover and the latest story title inside recent_story.
 */
package com.torsavel.hs.network.vo;

public class BookInfoBean {
    private String album_id;
    private String title;
    private String cover;
    /**
     * Only mutable field: it starts false unless the response sets it and can be changed through
     * setChecked, so lists can mark rows as selected.
     */
    private boolean checked;
    /**
     * May be null when absent; guard before calling getTitle().
     */
    private RecentStory recent_story;

    public String getAlbumId() {
        return album_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public RecentStory getRecentStory() {
        return recent_story;
    }

    public static class RecentStory {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
