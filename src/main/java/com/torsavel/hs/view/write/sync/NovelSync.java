/*
 * Syncs the user's novels and chapters with the server through RxJava. syncNovelList requests the
 * novel list with arguments 1 and 100, rewrites the local Novel table from the result on an io
 * thread, and reports on the main thread. uploadUnsyncedChapters uploads every local chapter that
 * has novel id -1 and chapter id -1, then records the returned story id on each one. The
 * package-private methods are the steps that the mapper classes call inside those chains. Both
 * subscriptions join one CompositeDisposable, which dispose() cancels.
 */
package com.torsavel.hs.view.write.sync;

import android.support.annotation.NonNull;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.torsavel.hs.database.entity.Chapter;
import com.torsavel.hs.database.entity.Novel;
import com.torsavel.hs.network.ApiClient;
import com.torsavel.hs.network.vo.CreateStoryBean;
import com.torsavel.hs.network.vo.HttpBase;
import com.torsavel.hs.network.vo.NovelListBean;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.view.write.CreateShowBookViewModel;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NovelSync {
	/**
	 * After dispose(), RxJava immediately disposes any new subscription added here, so calls made
	 * afterwards start nothing lasting.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();

	NovelListBean saveNovelList(HttpBase<NovelListBean> response) {
		// Every Novel row is deleted first, so novels missing from the response disappear locally.
		// A parse error later in the loop leaves the table partly refilled and reaches the error
		// callback.
		Novel.deleteAll(Novel.class);
		for (NovelListBean.NovelList row : response.getData().getRows()) {
			Novel book = new Novel();
			book.setUid(UserManager.getUser().getUid());
			book.setNovelId(Long.parseLong(row.getNovelId().trim()));
			book.setBookName(row.getTitle());
			book.setIntroduction(row.getIntro());

			String sort = "";
			for (NovelListBean.Cate sortBean : row.getCate()) {
				// 取第一个
				sort = sortBean.getName();
				break;
			}
			book.setSorts(sort);

			// Tag names are stored as a JSON array: tags a and b become ["a","b"], and no tags
			// gives [].
			List<String> tips = new ArrayList<>();
			LogUtils.d("DbPretreatment -> saveBookList2Database: " + row.getTags());
			for (NovelListBean.Tags tipBean : row.getTags()) {
				tips.add(tipBean.getName());
				LogUtils.d("DbPretreatment -> saveBookList2Database: " + tipBean.getName());
			}
			String tipsJson = new Gson().toJson(tips);
			book.setTips(tipsJson);

			book.setCover(row.getCover());
			book.setChapterCount(Integer.parseInt(row.getChapter().trim()));
			book.setTextCount(Long.parseLong(row.getWordCount().trim()));
			book.setSign("1".equals(row.getContract()));

			book.save();
		}

		return response.getData();
	}

	public static NovelSync create() {
		return new NovelSync();
	}

	Publisher<HttpBase<CreateStoryBean>> uploadChapter(Chapter chapter) {
		// Apart from title, content and temp_id, which carries the local primary key, every
		// parameter is a fixed value.
		Map<String, String> uploadStoryParams = new HashMap<>();
		uploadStoryParams.put("title", chapter.getTitle());
		uploadStoryParams.put("content", chapter.getContent());
		uploadStoryParams.put("type", "1");
		uploadStoryParams.put("topic", "");
		uploadStoryParams.put("tags", "");
		uploadStoryParams.put("syn_weibo", "0");
		uploadStoryParams.put("save", "draft");
		uploadStoryParams.put("publish", "1");
		uploadStoryParams.put("temp_id", "" + chapter.getId());
		return ApiClient.getApiService().createStory(uploadStoryParams);
	}

	CreateStoryBean markChapterSynced(HttpBase<CreateStoryBean> response) {
		CreateStoryBean createStoryBean = response.getData();
		// The response's local id is parsed as the Chapter primary key. Uploads in flatMap can
		// finish in any order, so matching depends on this id, not on order.
		Chapter record = Chapter.findById(Chapter.class, Long.valueOf(createStoryBean.getLocalId()));
		record.setId(record.getId());
		LogUtils.d("DbPretreatment -> saveTrash story id: " + createStoryBean.getStoryId());
		record.setChapterId(createStoryBean.getStoryId());
		record.setUpload(1);
		record.setStatus(4);
		record.save();
		return createStoryBean;
	}

	@NonNull
	private Predicate<Chapter> unsyncedChapterFilter() {
		return UnsyncedChapterFilter.create();
	}

	private List<Chapter> findLocalChapters() {
		return Chapter.find(Chapter.class, "NOVEL_ID = ?", "-1");
	}

	public List<CreateShowBookViewModel> loadNovelSummaries(String uid) {
		List<Novel> bookList = Novel.listAll(Novel.class);
		List<CreateShowBookViewModel> categoryViewModels = new ArrayList<>();
		for (Novel novel : bookList) {
			// When no user is logged in the list is empty; otherwise only novels owned by the
			// current uid are mapped.
			if (UserManager.isLogin() && novel.getUid().equals(UserManager.getUser().getUid())) {
				CreateShowBookViewModel viewModel = new CreateShowBookViewModel();
				viewModel.setBookName(novel.getCover());
				viewModel.setBookDesc(novel.getBookName());
				viewModel.setChecked(novel.getSign());
				viewModel.setTextCount(novel.getChapterCount());
				viewModel.setTipStatus((int) novel.getTextCount());
				viewModel.setBookId(novel.getNovelId());
				categoryViewModels.add(viewModel);
			}
		}
		return categoryViewModels;
	}

	public void syncNovelList(SyncCompleteCallback syncCompleteCallback, SyncErrorCallback syncErrorCallback) {
		// Null callbacks make the call a silent no-op.
		if (syncCompleteCallback == null || syncErrorCallback == null) {
			return;
		}

		Flowable<NovelListBean> flowable = ApiClient.getApiService()
				.getNovelList(1, 100)
				.map(NovelListMapper.create(this))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
		// The completion callback fires for each emitted list. Errors from the request or from
		// saveNovelList go to the error callback.
		Disposable d = flowable.subscribe(NovelCompleteConsumer.create(syncCompleteCallback),
				ErrorConsumer.create(syncErrorCallback));
		disposables.add(d);
	}

	public void dispose() {
		if (disposables != null) {
			disposables.dispose();
		}
	}

	public interface SyncCompleteCallback {
		void onComplete();
	}

	public interface SyncErrorCallback {
		void onError(Throwable err);
	}

	public void uploadUnsyncedChapters(SyncCompleteCallback syncCompleteCallback, SyncErrorCallback syncErrorCallback) {
		if (syncCompleteCallback == null || syncErrorCallback == null) {
			return;
		}

		// findLocalChapters runs here, on the calling thread, while the chain is being built, not
		// on the io scheduler.
		Flowable<CreateStoryBean> flowable = Flowable.fromIterable(findLocalChapters())
				.filter(unsyncedChapterFilter())
				.flatMap(ChapterUploadMapper.create(this))
				.map(StoryResultMapper.create(this))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
		// Results of single uploads are dropped. The completion action fires once after every
		// chapter has been handled, and fires right away when no chapter is unsynced. The first
		// failed upload ends the chain through the error callback.
		Disposable d = flowable.subscribe(NoopConsumer.create(), ThrowableConsumer.create(syncErrorCallback),
				CompletionAction.create(syncCompleteCallback));
		disposables.add(d);
	}
}
