/*
 * Downloads the update package into Huasheng.apk under UpdateFiles.downloadDir, resuming from the
 * progress stored in the UpdateInfo it receives. onStartCommand loads the BEAN extra and, if the
 * static idle flag is set, clears it and runs a DownloadRunnable on TaskExecutor, which calls back
 * into download. The loop writes each chunk, saves progress to HSApplication.localStore, and
 * returns once idle becomes true again, which onDestroy and NetStatusReceiver cause. When the
 * download finishes or fails while still active, the service stops itself.
 */
package com.torsavel.hs.download.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.utils.DebugLog;
import com.torsavel.hs.utils.TaskExecutor;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
    /**
     * Shared by the service, the receiver and the download thread; volatile so the loop sees
     * changes made on other threads. A true value means no download should be running.
     */
    public static volatile boolean idle = true;
    private DownloadRunnable downloadTask;
    private UpdateInfo downloadBean;
    private Context service;
    /**
     * Counts reconnect attempts after failures that gave no response code; reset on every start
     * command.
     */
    private int retryCount = 0;


    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        service = this;
        retryCount = 0;
        // A start that arrives while a download runs only resets retryCount, so repeated starts
        // from the receiver or the update check never open a second connection.
        if (idle) {//如果空闲，才启动下载
            loadBean(service, intent);
            startDownload();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        idle = true;
    }

    private void loadBean(Context context, Intent intent) {
        try {
            // Only the first intent's bean is kept for the life of the service; a missing extra, a
            // wrong type or a null intent leaves it null through the caught exception.
            if (downloadBean == null) {
                downloadBean = (UpdateInfo) intent.getSerializableExtra("BEAN");
            }
        } catch (Exception e) {
        }
        if (downloadBean != null) {
            downloadTask = new DownloadRunnable(this, context, downloadBean);
        }
    }

    private void startDownload() {
        // idle is cleared before the null check; with no task the service stops itself, and
        // onDestroy sets idle back to true.
        idle = false;
        if (downloadTask != null) {
            TaskExecutor.executeConcurrent(downloadTask);
        } else {
            stopSelf();
        }

    }

    /**
     * 利用线程去下载文件，支持断点续传
     */
    @SuppressWarnings("resource")
    void download(Context context, UpdateInfo bean) {
        // Without a link or a positive end there is nothing to request and no way to compute
        // progress, so the service is stopped.
        if ((bean == null) || (TextUtils.isEmpty(bean.download_link)) || (bean.end <= 0)) {
            context.stopService(new Intent(context, UpdateService.class));
            return;
        }
        HttpURLConnection conn = null;
        int responseCode = 0;
        RandomAccessFile raf = null;

        try {
            URL url = new URL(bean.download_link);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(3000);
            conn.setDoInput(true);
            conn.setRequestMethod("GET");
            // Offset of bytes already written: start 0 and finished 3000 with end 5000 send Range
            // bytes=3000-5000 and write from offset 3000.
            long comContentLen = bean.start + bean.finished;
            conn.setRequestProperty("Range", "bytes=" + comContentLen + "-" + bean.end);
            File file = new File(UpdateFiles.downloadDir, "Huasheng.apk");
            raf = new RandomAccessFile(file, "rwd");
            // 设置开始写文件的位置
            raf.seek(comContentLen);
            long finished = 0 + bean.finished;

            responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_PARTIAL
                    || responseCode == HttpURLConnection.HTTP_OK) {
                // A 200 reply to a ranged request carries the whole body, so writing restarts at
                // offset 0 and the count resets to avoid placing it after the old bytes.
                if (responseCode == HttpURLConnection.HTTP_OK && comContentLen > 0) {
                    // 服务器未按Range返回时从头写入
                    raf.seek(0);
                    finished = 0;
                }
                InputStream input = conn.getInputStream();
                // 1024 << 2 gives a 4096-byte buffer.
                byte[] buffer = new byte[1024 << 2];
                int len = -1;
                while ((len = input.read(buffer)) != -1) {
                    raf.write(buffer, 0, len);
                    finished += len;
                    // Only feeds the debug log; finished 2500 of end 5000 gives 50.0.
                    float per = finished * 1.0f / (bean.end * 1.0f) * 100.0f;
                    DebugLog.logDebug("abcde", "finished:" + per+"%");
                    // 把下载进度给bean赋值
                    bean.finished = finished;
                    // status becomes 3 once finished equals end and 2 while partly done; otherwise
                    // the bean keeps its earlier status.
                    if (bean.finished == bean.end) {
                        bean.status = 3;
                    }else if(bean.finished > 0 && bean.finished < bean.end){
                        bean.status = 2;
                    }
                    // 把下载进度写回数据库
                    HSApplication.localStore.saveUpdateInfo(bean);

                    // 服务已销毁时停止下载
                    if(idle) {
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // responseCode stays 0 when the failure came before a response was read, such as a
            // connect timeout, and getResponseCode returns -1 for an invalid HTTP reply; both
            // cases are retried.
            switch (responseCode) {
                case 500://Internal Server Error
                case 404://Not Found
                case 502://Bad Gateway
                case 401://权限不足
                case 504://网关超时
                    closeQuietly(raf, conn);
                    break;
                case -1:
                case 0:
                    //未取得有效响应码时重试
                    if(retryCount < 3) {//重连3次
                        retryCount++;
                        closeQuietly(raf, conn);
                        download(context, bean);
                    }else {
                        retryCount = 0;
                        closeQuietly(raf, conn);
                    }
                    break;
                default:
                    //未知类型错误
                    closeQuietly(raf, conn);
                    break;
            }
            e.printStackTrace();
        } finally {
            // Runs after every outcome; if idle is still false, the download ended on its own or
            // failed, so the service is stopped and onDestroy sets idle back to true.
            closeQuietly(raf, conn);
            if (!idle) {
                context.stopService(new Intent(context, UpdateService.class));
            }
        }
    }

    /**
     * Closes the file and then disconnects, each in its own try so a failure in one still lets the
     * other run; null arguments are skipped.
     */
    public static final void closeQuietly(RandomAccessFile raf, HttpURLConnection connection) {
        try {
            if(raf != null) {
                raf.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if(connection != null) {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
