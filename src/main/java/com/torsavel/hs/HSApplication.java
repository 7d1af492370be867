/*
 * Sets the static application context, registers SDKs, starts background work and keeps a stack of
 * open activities. Activities register through pushActivity and removeActivity, and the lookups
 * scan that stack for the reading page or the main screen. In the main process an init thread
 * starts dot polling, which calls sendDotRequest every minute. Each request's DotInfoCallback
 * feeds sync data back through parseSycList and applySycList and sets relayUpdate. shutdown stops
 * the polling loop, finishes every stacked activity and stops the update service.
 */
package com.torsavel.hs;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torsavel.hs.account.AccountManager;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.account.WeiboManager;
import com.torsavel.hs.database.DraftStore;
import com.torsavel.hs.download.update.UpdateFiles;
import com.torsavel.hs.download.update.UpdateService;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.DotInfo;
import com.torsavel.hs.network.parser.SycBean;
import com.torsavel.hs.stats.StatsManager;
import com.torsavel.hs.ui.HtmlActivity;
import com.torsavel.hs.ui.MainActivity;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.AppStartup;
import com.torsavel.hs.utils.ClientProxy;
import com.torsavel.hs.utils.DeviceIdHelper;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PreferenceHelper;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.ToastManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public class HSApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first because initServices, the background threads and the static getters all read
		// appContext.
		appContext = this;

		initSdks();
		// Android creates the Application in every process of the app, so the update check and dot
		// polling start only in the process named after the package.
		if (getPackageName().equals(getCurrentProcessName(this))) {
			// 仅主进程执行
			startInitThread();
		}
		initServices();

		session = PushHelper.getInstance(this);

		DeviceIdHelper.getInstance(this).getDeviceId2();

		ModeManager.init(this);

		AppStartup.init(this);
		
	}

	private void initSdks() {
		WeiboManager.registerShareApi(getApplicationContext());
		// 刷新微博授权
		AccountManager.logoutWeibo(getApplicationContext());

	}

	/**
	 * 启动延迟调用的服务
	 */
	public void startInitThread() {
		InitThread thread = new InitThread(this);
		thread.start();
	}

	/**
	 * 初始化依赖于context的业务逻辑服务
	 * 
	 */
	private void initServices() {
		// toastManager
		ToastManager.getInstance();
		// PreferenceHelper
		PreferenceHelper.getInstance(appContext);
		localStore = new DraftStore(appContext);
		updateManager = UpdateFiles.getInstance();
		ClientProxy.getClient(appContext).start2();
		StatsManager.getInstance().init(appContext, ApiUrls.clickInfoUrl);
		// 同步设置项
		new Thread(new SettingsSyncTask(this)).start();
	}

	/**
	 * Holds open activities in push order. Lookups scan an array copy, so a push or remove during
	 * a scan cannot break the loop. The field starts non-null, so the null checks matter only if
	 * it is reset.
	 */
	private static Stack<Activity> activityStack = new Stack<Activity>();

	public static void pushActivity(Activity activity) {
		if (null == activityStack) {
			activityStack = new Stack<Activity>();
		}
		activityStack.push(activity);
	}

	public static void removeActivity(Activity activity) {
		if (activityStack != null) {
			activityStack.remove(activity);
		}
	}

	/**
	 * 找到版本阅读
	 */
	public static Activity findHtmlActivity() {
		if (null != activityStack) {
			// Returns the first HtmlActivity from the bottom of the stack whose mState is 1;
			// sendDotRequest reports that as ui_type 1.
			for (Activity ac : activityStack.toArray(new Activity[0])) {
				if (ac instanceof HtmlActivity) {
					HtmlActivity html = (HtmlActivity) ac;
					if (html.mState == 1) {
						return ac;
					}
				}
			}
		}

		return null;
	}

	public static Activity findMainActivity() {
		if (null != activityStack) {
			for (Activity ac : activityStack.toArray(new Activity[0])) {
				if (ac instanceof MainActivity) {
					return ac;
				}
			}
		}

		return null;
	}

	private static void finishAllActivities() {
		if (activityStack != null) {
			int count = activityStack.size();
			for (int i = 0; i < count; i++) {
				Activity activity = activityStack.get(i);
				activity.finish();
			}
			activityStack.removeAllElements();
		}
	}

	private static void stopUpdateService() {
		// Exceptions from stopping the service are swallowed so that shutdown still completes.
		try {
			Intent intent = new Intent(appContext, UpdateService.class);
			appContext.stopService(intent);
		} catch (Exception e) {
		}
	}

	public static int activityCount() {
		if (null == activityStack) {
			activityStack = new Stack<Activity>();
		}

		return activityStack.size();
	}

	public void startDotPolling() {
		// Set before the thread starts so its loop condition holds on the first check; each call
		// starts one more polling thread.
		polling = true;
		DotPollThread racer = new DotPollThread(this);
		racer.start();
	}

	public static void shutdown() {
		polling = false;
		finishAllActivities();
		stopUpdateService();
	}

	/**
	 * 发送红点请求
	 * 
	 * 参数包括:是否在版本阅读
	 */
	public void sendDotRequest() {

		int ui = findHtmlActivity() != null ? 1 : 0;

		if (pendingParams == null) {
			pendingParams = new HashMap<String, String>();
		}
		// pendingParams is reused across polls, so it is cleared to drop the previous time and
		// ui_type.
		pendingParams.clear();

		pendingParams.put("ui_type", String.valueOf(ui));
		pendingParams.put("time", System.currentTimeMillis() + "");

		// 下面是同步故事
		mainActivity = findMainActivity();

		if (mainActivity != null) {
			// 获取所有同步的item信息
			sycList = ((MainActivity) mainActivity).getSycList();
			// 生成同步故事json
			if (gson == null) {
				gson = new Gson();
			}
			storyVersion = gson.toJson(sycList);
			if (!TextUtils.isEmpty(storyVersion)) {
				requestParams.put("story_version", storyVersion);
			}
			// accessToken
			accessToken = UserPreferences.getUserToken(mainActivity);
			requestParams.put("access_token", accessToken);
		}

		ApiRequest<DotInfo> dotRequest = new ApiRequest<DotInfo>(this,
				DotInfo.class, newDotCallback());
		dotRequest.setShouldCache(true);
		dotRequest.setPersistResponse(true);
		dotRequest.postWithUrlParams(ApiUrls.messagePullUrl, pendingParams,
				requestParams);
	}

	private DataListener<DotInfo> newDotCallback() {
		return new DotInfoCallback(this);
	}

	/**
	 * Returns null for empty input, for the literal "[]" and for JSON that Gson cannot parse,
	 * because the exception is swallowed; DotInfoCallback null-checks the result before applying
	 * it.
	 */
	List<SycBean> parseSycList(String result) {
		List<SycBean> list = null;
		if (!TextUtils.isEmpty(result) && !"[]".equals(result)) {
			if (gson == null) {
				gson = new Gson();
			}
			try {
				// SycBeanListToken carries the generic List<SycBean> type that fromJson needs and
				// that a class literal cannot express.
				list = gson.fromJson(result, new SycBeanListToken(this)
						.getType());
			} catch (Exception ex) {

			}
		}
		return list;
	}

	void applySycList(List<SycBean> list) {
		// Looks the main screen up again because it may have closed since the request was sent;
		// with no main screen, the list is dropped.
		mainActivity = findMainActivity();
		// 传同步数据
		if (mainActivity != null) {
			((MainActivity) mainActivity).setSyncLocalStoryList(list);
		}
	}

	/**
	 * Matches this process's pid against the running process list; returns an empty string when
	 * the list is null or empty or when no entry matches.
	 */
	private String getCurrentProcessName(Context context) {
		int pid = android.os.Process.myPid();
		String process = "";
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (null == processes || processes.isEmpty()) {
			return process;
		}

		for (ActivityManager.RunningAppProcessInfo info : processes) {
			if (info.pid == pid) {
				process = info.processName;
				break;
			}
		}
		return process;
	}

	public void notifyRelayUpdate() {
		if (activityStack == null || activityStack.isEmpty()) {
			return;
		}
		for (Activity activity : activityStack) {
			if (activity instanceof MainActivity) {
				((MainActivity) activity).setRelayUpdate();
				return;
			}
		}
	}

	/**
	 * Consumes a pending relay flag by clearing it and notifying the main screen once; does
	 * nothing when the flag is already false.
	 */
	public void checkRelayUpdate() {
		if (relayUpdate) {
			relayUpdate = false;
			notifyRelayUpdate();
		}
	}

	public static Context appContext;

	private static final CompositeDisposable disposables = new CompositeDisposable();

	public static Context getAppContext() {
		return appContext;
	}

	public static HSApplication getInstance() {
		return (HSApplication) appContext;
	}

	/**
	 * Holds subscriptions that outlive any screen (e.g. logout).
	 */
	public static void addDisposable(Disposable disposable) {
		disposables.add(disposable);
	}

	public static DraftStore localStore;

	public static UpdateFiles updateManager;

	/**
	 * volatile because the poll thread reads it while shutdown writes it from another thread.
	 */
	public static volatile boolean polling = true;

	/**
	 * Shared relay dot state, written by DotInfoCallback after each poll and cleared by
	 * checkRelayUpdate.
	 */
	public static boolean relayUpdate = false;

	private PushHelper session;

	private HashMap<String, String> pendingParams = new HashMap<String, String>();

	private HashMap<String, String> requestParams = new HashMap<String, String>();

	private List<SycBean> sycList = null;

	private String storyVersion = "";

	private String accessToken = "";

	/**
	 * Looked up during construction, before any activity has been pushed; sendDotRequest and
	 * applySycList refresh it before use.
	 */
	private Activity mainActivity = findMainActivity();

	private Gson gson = new Gson();
}
