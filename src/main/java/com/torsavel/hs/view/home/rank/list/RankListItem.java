/*
 * Observable model for one row of a ranking list, filled by RankListPresenter from the response.
 * Its static binding adapters derive view state from bound values. Ranks 1 to 3 show a medal image
 * and hide the number text, while higher ranks hide the medal and show the number. A rank of 0 or
 * below hides both. The id is neither bindable nor notified.
 */
package com.torsavel.hs.view.home.rank.list;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.torsavel.hs.R;
import com.torsavel.lib.view.AutoFitTextView;

public class RankListItem extends BaseObservable {
    private String bookCover;
    private String title;
    private String avatar;
    private String nickname;
    private String clickAmount;
    private int rank;
    private String id;

    @BindingAdapter(value = "rank_eyes_show")
    public static void toggleVisibilityByText(View self, String text) {
        if (TextUtils.isEmpty(text)) {
            self.setVisibility(View.INVISIBLE);
        } else {
            self.setVisibility(View.VISIBLE);
        }
    }

    @BindingAdapter(value= "rankDrawable")
    public static void setMedalDrawable(ImageView view, int rank) {
        // Made visible first because an earlier call on the same view may have set it to GONE.
        view.setVisibility(View.VISIBLE);
        switch (rank) {
            case 1:
                view.setBackgroundResource(R.drawable.ic_gold_medal);
                break;
            case 2:
                view.setBackgroundResource(R.drawable.ic_silver_medal);
                break;
            case 3:
                view.setBackgroundResource(R.drawable.ic_bronze_medal);
                break;
            default:
                view.setVisibility(View.GONE);
                break;
        }
    }

    @BindingAdapter(value= "rankText")
    public static void setRankText(AutoFitTextView view, int rank) {
        // Covers ranks 1 to 3, where the medal shows, and also ranks of 0 or below, which
        // therefore show neither medal nor number.
        if (rank <= 3) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            // Concatenation turns a rank such as 12 into the text "12".
            view.setText(rank + "");
        }
    }

    @Bindable
    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
        notifyPropertyChanged(38);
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
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        notifyPropertyChanged(5);
    }

    @Bindable
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        notifyPropertyChanged(54);
    }

    @Bindable
    public String getClickAmount() {
        return clickAmount;
    }

    public void setClickAmount(String clickAmount) {
        this.clickAmount = clickAmount;
        notifyPropertyChanged(18);
    }

    @Bindable
    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
        notifyPropertyChanged(66);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
