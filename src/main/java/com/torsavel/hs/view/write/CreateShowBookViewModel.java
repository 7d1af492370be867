/*
 * Holds one book's display fields for a page of the create screen and exposes them to data
 * binding. Every setter except setBookId stores its value and calls notifyPropertyChanged with a
 * fixed id, so bound views refresh. bookId has no bindable getter and is read back only through
 * getBookId. Two static binding adapters turn the tip status into a visibility and the two counts
 * into formatted text.
 */
package com.torsavel.hs.view.write;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.TextView;

import com.torsavel.hs.R;

public class CreateShowBookViewModel extends BaseObservable {
    private String bookName;
    private String bookDesc;
    private int chapterCount;
    private int textCount;
    private int tipStatus;
    private long bookId;
    private boolean checked;


    @BindingAdapter(value = "create_book_tip_status")
    public static void bindTipStatus(final View target, final int status) {
        // Only status 1 hides the tip; any other value, such as 0 or 2, shows it.
        if (status == 1)
            target.setVisibility(View.GONE);
        else
            target.setVisibility(View.VISIBLE);
    }

    @BindingAdapter(value = {"create_book_chapter_count", "create_book_text_count"})
    public static void bindBookCounts(final TextView target, final int chapterCount, final int textCount) {
        // Both attributes are required together. The counts are turned into strings and passed to
        // the resource format, so 12 and 3400 become "12" and "3400".
        target.setText(String.format(target.getContext().getResources().getString(R.string.s_create_show_book_count_text), chapterCount + "", textCount + ""));
    }

    @Bindable
    public String getBookName() {
        return bookName;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
        notifyPropertyChanged(83);
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
        notifyPropertyChanged(38);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyPropertyChanged(79);
    }

    @Bindable
    public String getBookDesc() {
        return bookDesc;
    }

    public void setTextCount(int textCount) {
        this.textCount = textCount;
        notifyPropertyChanged(10);
    }

    public void setBookDesc(String bookDesc) {
        this.bookDesc = bookDesc;
        notifyPropertyChanged(88);
    }

    @Bindable
    public int getChapterCount() {
        return chapterCount;
    }

    public void setTipStatus(int tipStatus) {
        this.tipStatus = tipStatus;
        notifyPropertyChanged(86);
    }

    @Bindable
    public int getTextCount() {
        return textCount;
    }

    @Bindable
    public int getTipStatus() {
        return tipStatus;
    }

    @Bindable
    public boolean isChecked() {
        return checked;
    }

    public long getBookId() {
        return bookId;
    }
}
