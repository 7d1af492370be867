/*
 * Builds the skin list from two built-in skins and, when the network is up, from a remote list. It
 * keeps two parallel lists index for index: remoteSkins holds the SkinBean.Skin passed to the
 * preview screen, and skinItems holds the row models shown by the view. load picks the path. The
 * local step appends the built-ins and emits true; the network step then trims and appends remote
 * rows before calling showSkins.
 */
package com.torsavel.hs.view.user.skin;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.R;
import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.database.entity.Skin;
import com.torsavel.hs.network.ApiRequests;
import com.torsavel.hs.network.vo.SkinBean;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class SkinPresenter extends ApiPresenter<SkinContract.SkinView> {

  /**
   * Each single call on these synchronizedList wrappers is synchronized; getSkin relies on both
   * lists growing in the same order.
   */
  private List<SkinBean.Skin> remoteSkins = Collections.synchronizedList(new ArrayList<>());
  List<SkinItem> skinItems = Collections.synchronizedList(new ArrayList<>());

  SkinPresenter(SkinContract.SkinView view) {
    super(view);
  }

  /**
   * Each loop removes every entry past index 2 and steps i back so that the shifted element is
   * checked again. Example: five entries cause two removals at index 3, leaving indexes 0 to 2.
   * The remote rows are then appended to both lists. A free skin gets amount 0. Status false shows
   * the for-free text, while status true forces amount 0 and shows the owned text.
   */
  private SkinBean cacheRemoteSkins(SkinBean skinBean) {
    for (int i = 0; i < remoteSkins.size(); i++) {
      if (i > 2) {
        remoteSkins.remove(i);
        i--;
      }
    }
    for (int i = 0; i < skinItems.size(); i++) {
      if (i > 2) {
        skinItems.remove(i);
        i--;
      }
    }
    remoteSkins.addAll(skinBean.getRows());
    for (SkinBean.Skin skin : skinBean.getRows()) {
      SkinItem skinItem = new SkinItem();
      if (PreferenceUtils.getInstance().getString("PREFERENCE_KEY_SKIN_NAME", "default").equals(skin.getPackageName())) {
        skinItem.setSelected(true);
      } else {
        skinItem.setSelected(false);
      }
      skinItem.setName(skin.getName());
      skinItem.setPackageName(skin.getPackageName());
      skinItem.setCover(skin.getCover());
      skinItem.setAmount(skin.getAmount());
      if (skin.getFree()) skinItem.setAmount(0);
      if (!skin.getStatus())
        skinItem.setStatusText(getString(R.string.s_skin_for_free));
      else {
        skinItem.setAmount(0);
        skinItem.setStatusText(getString(R.string.s_skin_have));
      }
      skinItems.add(skinItem);
    }
    return skinBean;
  }

  /**
   * Takes at most the first two built-in skins. Each is copied into a SkinBean.Skin marked free
   * and owned and into a matching SkinItem, then a single true is emitted.
   */
  private void loadLocalSkins(FlowableEmitter<Boolean> emitter) {
    int index = 0;
    for (Skin skin : defaultSkins()) {
      if (++index <= 2) {
        SkinBean.Skin remoteSkin = new SkinBean.Skin();
        remoteSkin.setId("" + skin.getId());
        remoteSkin.setName(skin.getTitle());
        remoteSkin.setFree(true);
        remoteSkin.setCover(skin.getCover());
        remoteSkin.setPreview(skin.getPreview());
        remoteSkin.setAmount(skin.getPeanutCount());
        remoteSkin.setSize(skin.getSize());
        remoteSkin.setPackageName(skin.getPackageName());
        remoteSkin.setStatus(true);
        remoteSkins.add(remoteSkin);

        SkinItem skinItem = new SkinItem();
        skinItem.setPackageName(skin.getPackageName());
        skinItem.setStatusText(getString(R.string.s_skin_have));
        if (PreferenceUtils.getInstance().getString("PREFERENCE_KEY_SKIN_NAME", "default").equals(skin.getPackageName())) {
          skinItem.setSelected(true);
        } else {
          skinItem.setSelected(false);
        }
        skinItem.setCover(skin.getCover());
        skinItem.setAmount(skin.getPeanutCount());
        skinItem.setName(skin.getTitle());
        skinItems.add(skinItem);
      } else {
        break;
      }
    }
    emitter.onNext(true);
  }

  private void loadLocalOnly() {
    addDisposable(Flowable.create(this::loadLocalSkins, BackpressureStrategy.BUFFER).compose(applySchedulers()).subscribe(o -> {
      view.showSkins(skinItems);
    }, throwable -> {
      LogUtils.i("SkinPresenter -> onlyLoadLocal: " + throwable);
    }));
  }

  private void loadLocalAndNet() {
    addDisposable(Flowable.create(this::loadLocalSkins, BackpressureStrategy.BUFFER).compose(applySchedulers()).subscribe(o -> {
      // The emitted value only signals that the local skins are in place before the network
      // request starts.
      loadNetSkins((Boolean) o);
    }, throwable -> {
      LogUtils.i("SkinPresenter -> loadLocalAndNet: " + throwable);
    }));
  }

  private void loadNetSkins(Boolean remove) {
    // The response is cast to SkinBean and merged by cacheRemoteSkins inside the flow; the view
    // then receives the whole skinItems list, built-ins included.
    requestApi(ApiRequests.getSkinList(1, 100), o -> addDisposable(Flowable.just((SkinBean) o).map(skinBean -> cacheRemoteSkins(skinBean)).compose(applySchedulers()).subscribe(o1 -> {
              view.showSkins(skinItems);
            }, throwable -> {
              LogUtils.i("SkinPresenter -> handelLocalData: " + throwable);
            }))
    );
  }

  /**
   * The position must follow the same ordering as skinItems; an index beyond remoteSkins throws
   * IndexOutOfBoundsException.
   */
  SkinBean.Skin getSkin(int position) {
    return remoteSkins.get(position);
  }

  public void load() {
    if (AndroidUtils.isNetworkConnected()) {
      loadLocalAndNet();
    } else {
      loadLocalOnly();
    }
  }

  /**
   * Cover and preview hold numeric strings, which SkinItem.loadCover passes through
   * Integer.parseInt. Package name default equals the fallback used when no skin name is stored,
   * so the built-in default is selected on first use.
   */
  private List<Skin> defaultSkins() {
    List<Skin> skins = new ArrayList<>();
    Skin skin = new Skin();
    skin.setMd5("");
    skin.setPeanutCount(0);
    skin.setTitle("默认");
    skin.setId(-2L);
    skin.setCover("2130837711");
    skin.setDownloadUrl("");
    skin.setSize("");
    skin.setPackageName("default");
    skin.setPreview("2130837712");
    Skin pinkSkin = new Skin();
    pinkSkin.setMd5("");
    pinkSkin.setPeanutCount(0);
    pinkSkin.setTitle("粉色");
    pinkSkin.setId(-1L);
    pinkSkin.setCover("2130837842");
    pinkSkin.setPreview("2130837843");
    pinkSkin.setDownloadUrl("");
    pinkSkin.setSize("");
    pinkSkin.setPackageName("pink");
    skins.add(skin);
    skins.add(pinkSkin);
    return skins;
  }
}
