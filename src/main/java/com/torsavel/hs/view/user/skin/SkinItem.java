/*
 * Observable row model for one skin in the grid, with a binding adapter that loads its cover.
 * Setters of bound properties call notifyPropertyChanged, so a bound row refreshes when, for
 * example, SkinActivity changes the selection.
 */
package com.torsavel.hs.view.user.skin;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torsavel.hs.utils.ImageLoader;

public class SkinItem extends BaseObservable {

  private String cover;
  private String statusText;
  private String packageName;
  private String name;
  private int amount;
  private boolean selected;

  /**
   * Under the default requireAll, this adapter applies only where a view sets all three
   * attributes. A null or empty cover leaves the image untouched. A cover starting with http goes
   * to ImageLoader. Any other cover must parse as an integer, or Integer.parseInt throws
   * NumberFormatException.
   */
  @BindingAdapter(value = {"skin_item_cover", "placeholder", "error"})
  public static void loadCover(ImageView imageView, String cover, Drawable placeholder, Drawable error) {
    if (!TextUtils.isEmpty(cover)) {
      //network image
      if (cover.startsWith("http")) ImageLoader.loadImage(imageView, cover);
        //local image, the cover holds a drawable resource id
      else
        Glide.with(imageView.getContext())
                .load(Integer.parseInt(cover))
                .dontAnimate().placeholder(placeholder)
                .error(error)
                .centerCrop()
                .into(imageView);
    }
  }

  @Bindable
  public String getCover() {
    return cover;
  }

  public void setAmount(int amount) {
    this.amount = amount;
    notifyPropertyChanged(60);
  }

  public void setCover(String cover) {
    this.cover = cover;
    notifyPropertyChanged(38);
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
    notifyPropertyChanged(43);
  }

  @Bindable
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
    notifyPropertyChanged(88);
  }

  public void setStatusText(String statusText) {
    this.statusText = statusText;
    notifyPropertyChanged(35);
  }

  @Bindable
  public boolean isSelected() {
    return selected;
  }

  @Bindable
  public int getAmount() {
    return amount;
  }

  /**
   * Sends no change notification, so views bound to this value are not refreshed; selection
   * matching reads it directly.
   */
  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  @Bindable
  public String getStatusText() {
    return statusText;
  }

  public String getPackageName() {
    return packageName;
  }
}
