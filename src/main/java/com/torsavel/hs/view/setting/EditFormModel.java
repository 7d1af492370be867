/*
 * Holds the observable form state for the edit screen: title, hint, text and a counter derived
 * from them. Each setter notifies data binding, so bound views refresh.
 */
package com.torsavel.hs.view.setting;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

// Property ids passed to notifyPropertyChanged are the generated data binding ids
public class EditFormModel extends BaseObservable {

    private String title = "";
    private String hint = "";
    private String counterText = "";
    private String maxLength = "";
    /**
     * Starts empty, so getText does not return null before setText is called.
     */
    private String text = "";

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(88);
    }

    @Bindable
    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
        notifyPropertyChanged(36);
    }

    @Bindable
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        notifyPropertyChanged(17);
        // The second id is the one setCounterText also notifies, so the counter refreshes whenever
        // the text changes.
        notifyPropertyChanged(65);
    }

    @Bindable
    public String getCounterText() {
        // Computed on each read from the text length and maxLength; for example, text "Tom" with
        // maxLength "15" gives "3 / 15".
        return text.length() + " / " + maxLength;
    }

    public void setCounterText(String counterText) {
        this.counterText = text.length() + " / " + maxLength;
        notifyPropertyChanged(65);
    }

    public void setMaxLength(String maxLength) {
        // No notification is sent, so a bound counter picks up the new limit on the next text
        // change; EditActivity calls this before setText.
        this.maxLength = maxLength;
    }
}
