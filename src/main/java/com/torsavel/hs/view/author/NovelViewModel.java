/*
 * Holds one novel entry (title, cover image, book id and book count) for data binding, and
 * provides the "img_url" adapter. The setters for title, image URL and book count notify their
 * @Bindable getters with fixed ids, while the book id is stored without notification for use
 * outside the layout.
 */
package com.torsavel.hs.view.author;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.torsavel.hs.utils.ImageLoader;

public class NovelViewModel extends BaseObservable {

    private String title;

    private String imageUrl;

    private String bookId;

    private String bookCount;

    /**
     * Passes the URL unchanged to ImageLoader.loadImage each time the bound value changes,
     * including when it is null.
     */
    @BindingAdapter("img_url")
    public static void bindImageUrl(ImageView iv, String imageUrl) {
        ImageLoader.loadImage(iv, imageUrl);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(88);
    }

    @Bindable
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyPropertyChanged(38);
    }

    public String getBookId(){
        return bookId;
    }

    public void setBookId(String bookId){
        this.bookId = bookId;
    }

    @Bindable
    public String getBookCount(){
        return bookCount;
    }

    public void setBookCount(String bookCount){
        this.bookCount = bookCount;
        notifyPropertyChanged(7);
    }

    /**
     * Lists all four fields for logging. Null fields print as "null".
     */
    @Override
    public String toString() {
        return "NovelViewModel{" +
                "title='" + title + "', image='" + imageUrl +
                "', bookId='" + bookId + "',bookCount'" + bookCount + "'}";
    }
}
