/*
 * Holds one row of the chapter list: the server story id, the local database id and the book id,
 * each -1 when unset, plus the title and a finished flag. The title and finished flag are
 * bindable, and their setters notify data binding so bound views refresh.
 */
package com.torsavel.hs.view.write.list;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class CreateListViewModel extends BaseObservable {

    /**
     * A storyId of -1 together with a real localId marks a local draft.
     */
    private long storyId = -1;
    private long localId = -1; // 本地章节id
    private long novelId = -1;
    private boolean finished = false;
    private String storyName;

    @Bindable
    public String getStoryName() {
        return storyName;
    }

    @Bindable
    public boolean isFinished() {
        return finished;
    }

    public long getStoryId() {
        return storyId;
    }

    public void setStoryId(long storyId) {
        this.storyId = storyId;
    }

    public void setStoryName(String storyName) {
        this.storyName = storyName;
        notifyPropertyChanged(84);
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public long getNovelId() {
        return novelId;
    }

    public void setNovelId(long novelId) {
        this.novelId = novelId;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
        notifyPropertyChanged(26);
    }

    @Override
    public String toString() {
        return "CreateListViewModel{" +
                "storyId=" + storyId +
                ", storyName='" + storyName + '\'' +
                '}';
    }
}
