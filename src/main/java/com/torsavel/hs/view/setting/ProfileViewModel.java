/*
 * Holds the display strings of the profile screen as a data binding observable: the presenter
 * writes them through the setters, and each setter notifies the layout so the bound view
 * refreshes.
 */
package com.torsavel.hs.view.setting;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.torsavel.hs.BR;

public class ProfileViewModel extends BaseObservable {

    /**
     * Holds the cover image URL set by the presenter.
     */
    private String background;

    private String avatar;

    private String name;

    /**
     * Display label for gender, not the server code.
     */
    private String gender;

    private String intro;

    /**
     * Either the phone number or the not-bound text.
     */
    private String phone;

    /**
     * The three partner fields hold the bound nickname or the not-bound text.
     */
    private String qq;

    private String weibo;

    private String xiaomi;

    public ProfileViewModel() {
    }

    @Bindable
    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
        notifyPropertyChanged(BR.background);
    }

    @Bindable
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        notifyPropertyChanged(BR.avatar);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
        notifyPropertyChanged(BR.gender);
    }

    @Bindable
    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
        notifyPropertyChanged(BR.intro);
    }

    @Bindable
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(BR.phone);
    }

    @Bindable
    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
        notifyPropertyChanged(BR.qq);
    }

    @Bindable
    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
        notifyPropertyChanged(BR.weibo);
    }

    @Bindable
    public String getXiaomi() {
        return xiaomi;
    }

    public void setXiaomi(String xiaomi) {
        this.xiaomi = xiaomi;
        notifyPropertyChanged(BR.xiaomi);

    }

    @Override
    public String toString() {
        // Lists all nine fields in quotes, so a null value prints as 'null'.
        return "ProfileViewModel{" +
                "background='" + background + '\'' +
                ", avatar='" + avatar + '\'' +
                ", name='" + name + '\'' +
                ", gender='" + gender + '\'' +
                ", intro='" + intro + '\'' +
                ", phone='" + phone + '\'' +
                ", qq='" + qq + '\'' +
                ", weibo='" + weibo + '\'' +
                ", xiaomi='" + xiaomi + '\'' +
                '}';
    }
}
