/*
 * Observable holder for a review form's six text fields and its status, plus binding adapters that
 * turn the status into the look of the button, hint and edit fields. Each setter stores its value
 * and notifies its own bindable property id, so views bound to that property re-read it. The
 * status uses three constants. Its initial -1 matches none of them, so each adapter takes its
 * default path until a load sets a real state.
 */
package com.torsavel.hs.view.write.review;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;

public class ReviewViewModel extends BaseObservable {

    public static final int STATE_HIDDEN = 0x0000;
    public static final int STATE_REVIEWING = 0x0001;
    public static final int STATE_SUBMIT = 0x0002;

    private String introduction = "";
    private String ending = "";
    private String meaning = "";
    private String activity = "";
    private String character = "";
    private String contacts = "";
    /**
     * Stays -1 until the presenter sets a state; onSubmit treats -1 as not submittable.
     */
    private int status = -1;

    @BindingAdapter(value = "write_review_button_status")
    public static void setButtonStatus(TextView tv, int status) {
        // Made visible first, so a later non-hidden status undoes an earlier GONE.
        tv.setVisibility(View.VISIBLE);
        Context context = tv.getContext();
        switch (status) {
            case STATE_HIDDEN:
                tv.setVisibility(View.GONE);
                break;
            case STATE_REVIEWING:
                tv.setText(context.getString(R.string.s_book_review_reviewing));
                // The reviewing style uses plain resource lookups, while the submit style below
                // goes through NightBindingAdapters.
                tv.setTextColor(tv.getContext().getResources().getColor(R.color.h));
                tv.setBackgroundDrawable(tv.getContext().getResources().getDrawable(R.drawable.material_full_rectangle_grey));
                break;
            case STATE_SUBMIT:
                tv.setText(context.getString(R.string.s_book_review_submit));
                // Focus moves to the button when the form opens for submitting.
                tv.requestFocus();
                NightBindingAdapters.bindTextColor(tv, R.color.title_text);
                NightBindingAdapters.bindDrawable(tv, R.drawable.material_full_rectangle_yellow);
                break;
        }
    }

    @BindingAdapter(value = "write_review_hint_status")
    public static void setHintStatus(TextView tv, int status) {
        // The hint shows only in STATE_HIDDEN. Every other status, -1 included, hides it.
        tv.setVisibility(View.GONE);
        switch (status) {
            case STATE_HIDDEN:
                tv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @BindingAdapter(value = "write_review_forbidden_touch")
    public static void setForbiddenTouch(TextView textView,int status) {
        // Focus is only ever turned off here, and other statuses leave the field's focus settings
        // as they are.
        if ((status == STATE_REVIEWING) || (status == STATE_HIDDEN)) {
            textView.setFocusableInTouchMode(false);
            textView.setFocusable(false);
        }
    }


    @BindingAdapter(value = "write_review_forbidden_edit_view")
    public static void setForbiddenEditView(TextView textView,int status){
        Resources resources = textView.getContext().getResources();

        // Locked states get the hint colour. Every other status, including -1, gets the normal h1
        // colour.
        if (status == STATE_REVIEWING || status == STATE_HIDDEN) {
            textView.setTextColor(resources.getColor(R.color.hint));
        }else {
            textView.setTextColor(resources.getColor(R.color.h1));
        }
    }


    @Bindable
    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
        // The literal is the property id given to notifyPropertyChanged. Listeners for that id
        // re-read the getter, so it has to be the id data binding assigned to this property.
        notifyPropertyChanged(42);
    }

    @Bindable
    public String getEnding() {
        return ending;
    }

    public void setEnding(String ending) {
        this.ending = ending;
        notifyPropertyChanged(28);
    }

    @Bindable
    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
        notifyPropertyChanged(52);
    }

    @Bindable
    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
        notifyPropertyChanged(1);
    }

    @Bindable
    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
        notifyPropertyChanged(11);
    }

    @Bindable
    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
        notifyPropertyChanged(15);
    }

    @Bindable
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        // Notifying status re-runs every layout attribute bound to getStatus, which drives the
        // adapters above.
        notifyPropertyChanged(83);
    }

    @Override
    public String toString() {
        // Lists the six text fields but not the status; submit logs this text.
        return "ReviewViewModel{" +
                "introduction='" + introduction + '\'' +
                ", end='" + ending + '\'' +
                ", meaning='" + meaning + '\'' +
                ", activity='" + activity + '\'' +
                ", character='" + character + '\'' +
                ", contacts='" + contacts + '\'' +
                '}';
    }
}
