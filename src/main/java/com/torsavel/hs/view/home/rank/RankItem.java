/*
 * Observable model for one ranking category, holding the category name plus the cover, title and
 * id of its first three entries. RankPresenter fills one instance per category from the network
 * beans. Setters for the name, covers and titles call notifyPropertyChanged, so bound views
 * refresh. The id and type setters send nothing, so changing them after binding updates nothing on
 * screen.
 */
package com.torsavel.hs.view.home.rank;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * 排行榜模块.
 */
@SuppressWarnings("unused")
public class RankItem extends BaseObservable {

    private String name;
    private String coverFirst;
    private String coverSecond;
    private String coverThird;
    private String titleFirst;
    private String titleSecond;
    private String titleThird;
    private String idFirst;
    private String idSecond;
    private String idThird;

    /**
     * Category type copied from the response; like the ids, it is not observable.
     */
    private String type;
    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        // Each setter sends its own fixed field id. A bound view refreshes only for the id it is
        // bound to, so this literal has to stay paired with this property.
        notifyPropertyChanged(88);
    }

    @Bindable
    public String getCoverFirst() {
        return coverFirst;
    }

    public void setCoverFirst(String coverFirst) {
        this.coverFirst = coverFirst;
        notifyPropertyChanged(67);
    }

    @Bindable
    public String getCoverSecond() {
        return coverSecond;
    }

    public void setCoverSecond(String coverSecond) {
        this.coverSecond = coverSecond;
        notifyPropertyChanged(68);
    }

    @Bindable
    public String getCoverThird() {
        return coverThird;
    }

    public void setCoverThird(String coverThird) {
        this.coverThird = coverThird;
        notifyPropertyChanged(69);
    }

    @Bindable
    public String getTitleFirst() {
        return titleFirst;
    }

    public void setTitleFirst(String titleFirst) {
        this.titleFirst = titleFirst;
        notifyPropertyChanged(70);
    }

    @Bindable
    public String getTitleSecond() {
        return titleSecond;
    }

    public void setTitleSecond(String titleSecond) {
        this.titleSecond = titleSecond;
        notifyPropertyChanged(71);
    }

    @Bindable
    public String getTitleThird() {
        return titleThird;
    }

    public void setTitleThird(String titleThird) {
        this.titleThird = titleThird;
        notifyPropertyChanged(72);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIdFirst() {
        return idFirst;
    }

    public void setIdFirst(String idFirst) {
        this.idFirst = idFirst;
    }

    public String getIdSecond() {
        return idSecond;
    }

    public void setIdSecond(String idSecond) {
        this.idSecond = idSecond;
    }

    public String getIdThird() {
        return idThird;
    }

    public void setIdThird(String idThird) {
        this.idThird = idThird;
    }
}
