/*
 * Android service that prepares APK downloads. onStartCommand takes the item from the "info" extra
 * and acts only when the item's status is not 2 and Wi-Fi is up: it builds a b from the service
 * and the item and calls start on it. download sends a GET for the item's URL and, on status 200,
 * stores the content length as the item's end and writes the item through downloadDao. It then
 * creates the target file at full size and passes the item to a new c. retryCount is shared across
 * recursive retries of download, and the static c.a is set to true when start handling fails and
 * when the service is destroyed.
 */
package com.torsavel.hs.download;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.utils.DebugLog;
import com.torsavel.hs.utils.NetworkUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * app 下载的服务
 * 
 */
public class DownloadService extends Service {
	/**downloadDao*/
	private com.torsavel.hs.b.b downloadDao;
	/**
	 * Evaluated once when the class loads; download does not read it and takes its directory from
	 * item.getDownloadFile() instead.
	 */
	public static String downloadPath = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/huasheng";
	/**downloadThread*/
	private b downloadThread;
	/**downloader*/
	private c downloader;

	public DownloadService() {
		downloadDao = new com.torsavel.hs.b.c(HSApplication.a);
		retryCount = 0;
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service cannot be bound and is driven only through start requests.
		return null;
	}

    @Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// A null intent or a missing or wrongly typed extra throws here and lands in the catch
			// below, which stops the service.
			e item = (e) intent.getSerializableExtra("info");
			// 已经下载完成的，就不自动下载
			if (item != null && item.getApkstatus() != 2) {
                DebugLog.debug("isWifiAvailable"+NetworkUtils.isWifi(this));
                // When NetworkUtils.isWifi(this) is false, nothing starts and the item is not kept for later.
                if (NetworkUtils.isWifi(this)){
                    downloadThread = new b(this, item);
                    downloadThread.start();
                }
			}
		} catch (Exception e) {
			e.printStackTrace();
			DebugLog.debug("download kill");
			c.a = true;
			stopSelf();

		}
		// Whatever happened above, the platform's default start mode is returned.
		return super.onStartCommand(intent, flags, startId);
	}

    /**重试次数*/
    private int retryCount;

    /**
     *下载APK
     * @param item
     */
	final void download(e item) {
		HttpURLConnection conn = null;
        RandomAccessFile raf = null;
        int errorCode = 0;
        try {
            //1、连接服务器，获取文件大小
            URL url = new URL(item.getUrl());
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(3000);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setDoInput(true);
            conn.setRequestMethod("GET");
            // Stays -1 for any status other than 200, and getContentLength also gives -1 when the
            // length header is absent; either way steps 3 and 4 are skipped.
            int length = -1;// 服务器返回的内容长度
            errorCode = conn.getResponseCode();
            if (errorCode == 200) {
                length = conn.getContentLength();
                item.setEnd(length);
                //2、数据库插入或更新文件下载状态
                if (!downloadDao.a(item.getVersioncode())) {
                    downloadDao.a(item);
                } else {
                    downloadDao.b(item);
                }
            }

            if (length > 0) {
                //3、创建本地文件
                File dir = new File(item.getDownloadFile());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, item.getFileName());
                // "rwd" writes file content synchronously to storage; setLength reserves the full
                // size up front, e.g. a 5,000,000-byte response yields a 5,000,000-byte file at
                // once.
                raf = new RandomAccessFile(file, "rwd");
                // set size of the file to be download
                raf.setLength(length);
                item.setEnd(length);
                //4、开始下载
                downloader = new c(HSApplication.a);
                downloader.a(item);
            }
            // Reached after any run without an exception, including a non-200 status, so the next
            // call starts with a fresh retry budget.
            retryCount = 0;
        } catch (final Exception e) {
            // Retries only when no HTTP status was obtained. Each retry calls download
            // recursively, up to 3 times, and the counter resets to 0 after a success or after
            // the last one fails.
            if (errorCode == -1 || errorCode == 0) {
                if (retryCount < 3) {
                    retryCount++;
                    closeQuietly(raf, conn);
                    download(item);
                } else {
                    retryCount = 0;
                    closeQuietly(raf, conn);
                }
            } else if (errorCode == 500 || errorCode == 404 || errorCode == 502 || errorCode == 401 || errorCode == 504) {
                closeQuietly(raf, conn);
            }
            e.printStackTrace();
        } finally {
            // Runs on every path, including after a nested retry has returned.
            closeQuietly(raf, conn);
        }

	}

	public void onDestroy() {
		// c.a is set before the platform tears the service down.
		c.a = true;
		super.onDestroy();
	}
    /**
     *关闭文件和连接
     * @param raf
     * @param conn
     */
	public static final void closeQuietly(RandomAccessFile raf,
			HttpURLConnection conn) {
		// Each resource is closed on its own: a null is skipped and a failure is only printed, so
		// a failed file close does not keep the connection open.
		if (raf != null) {
			try {
				raf.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (conn != null) {
			try {
				conn.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
            }
        }
    }

}
