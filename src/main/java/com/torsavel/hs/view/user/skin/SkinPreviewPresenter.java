/*
 * Lets the skin preview screen switch skins. exchangeSkin shows loading and sets the exchanging
 * flag, then applies "default" or "pink" at once. For any other skin it requests the skin by its
 * numeric id, stores the returned peanut count on the user and broadcasts a user-change event. It
 * then applies the skin if a local file with the returned MD5 exists; otherwise it downloads the
 * file into the skin dir, records the package name and MD5 in the Skin table and applies it.
 * finishExchange hides loading and clears the flag, so each ending path calls it.
 */
package com.torsavel.hs.view.user.skin;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.network.ApiRequests;
import com.torsavel.hs.HSApplication;
import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.database.entity.Skin;
import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.network.vo.SkinBean;
import com.torsavel.hs.utils.FileUtils;
import com.torsavel.hs.utils.Md5Utils;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.UserManager;

import java.io.File;

class SkinPreviewPresenter extends ApiPresenter<SkinPreviewContract.View> {

	/**
	 * True while an exchange runs; further exchangeSkin calls return at once until finishExchange
	 * clears it, so repeated taps do not start a second request.
	 */
	private boolean exchanging = false;

	SkinPreviewPresenter(SkinPreviewContract.View view) {
		super(view);
	}

	private void saveSkin(String packageName,String md5) {
		Skin skin;
		// Upsert keyed on package name: the first matching row is updated if one exists, otherwise
		// a new row is created.
		if (Skin.find(Skin.class, "PACKAGE_NAME = ?", packageName).size() == 0) {
			skin = new Skin();
		} else {
			skin = Skin.find(Skin.class, "PACKAGE_NAME = ?", packageName).get(0);
		}
		skin.setPackageName(packageName);
		skin.setMd5(md5);
		skin.save();
	}

	final boolean isSkinDownloaded(String packageName, String md5) {
		boolean downloaded = false;
		LogUtils.d("SkinPreviewPresenter -> checkSKin: " + packageName);
		File file = new File(FileUtils.getInstance().getSkinDir() + File.separator + packageName);
		// A missing file gives false. A present file whose hash differs from the expected MD5 is
		// deleted, so the next download writes a fresh copy at the same path.
		if (file.exists()) {
			String currentMd5 = Md5Utils.getFileMd5(file);
			if (currentMd5.equals(md5)) {
				downloaded = true;
			} else {
				FileUtils.getInstance().deleteFile(file.getAbsolutePath());
			}
		}
		return downloaded;
	}

	final void finishExchange() {
		view.dismissLoading();
		exchanging = false;
	}

	void exchangeSkin(final SkinBean.Skin skin) {
		if (exchanging) {
			return;
		}
		view.showLoading();
		exchanging = true;
		// These two names are applied directly, with no request, no peanut update and no download.
		if ("default".equals(skin.getPackageName())) {
			view.applySkin(skin.getPackageName());
			finishExchange();
			return;
		} else if ("pink".equals(skin.getPackageName())) {
			view.applySkin(skin.getPackageName());
			finishExchange();
			return;
		}
		requestApi(ApiRequests.getSkinById(Integer.parseInt(skin.getId())), new ResultCallback<SkinBean.SkinCount>() {
			@Override
			public void onResult(SkinBean.SkinCount result) {
				//更新花生皮数量
				UserManager.getUser().setPeanut(result.getPeanut());
				// Posted after the peanut count is set, so subscribers that re-read the user see
				// the new balance.
				RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_CHANGE_USER));
				if (isSkinDownloaded(skin.getPackageName(), result.getMd5())) {
					view.applySkin(skin.getPackageName());
					finishExchange();
				} else {
					// Saves into the skin dir under the package name, the same path
					// isSkinDownloaded checks. Work runs on the IO scheduler and callbacks on the
					// main thread, so the view is only touched there. Progress is only logged, an
					// error ends the exchange without applying, and completion stores the MD5
					// before applying.
					zlc.season.rxdownload2.RxDownload.a(HSApplication.getAppContext())
							.b(FileUtils.getInstance().getSkinDir())
							.b(result.getDownloadUrl(), skin.getPackageName())
							.subscribeOn(io.reactivex.schedulers.Schedulers.io())
							.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
							.subscribe(status -> {
								LogUtils.d("SkinPreviewPresenter -> exchangeSkin: " + status.getPercent());
							}, error -> {
								LogUtils.d("SkinPreviewPresenter -> exchangeSkin: " + error);
								finishExchange();
							}, () -> {
								LogUtils.d("SkinPreviewPresenter -> exchangeSkin: " + skin.getPackageName() + " " + result.getMd5());
								saveSkin(skin.getPackageName(), result.getMd5());
								view.applySkin(skin.getPackageName());
								finishExchange();
							});
				}
			}
		});
	}
}
