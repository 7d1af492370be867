// Stand-in for RxDownload2's RxDownload: downloads through okhttp into the save path, emitting the
// progress as DownloadStatus (method names as the app calls them).
package zlc.season.rxdownload2;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class RxDownload {
    private static final OkHttpClient client = new OkHttpClient();
    private String savePath;
    private int maxRetryCount = 3;

    RxDownload(Context context) {
        savePath = context.getFilesDir().getAbsolutePath();
    }

    /** getInstance(Context) */
    public static RxDownload a(Context context) {
        // RxDownload2's getInstance gives back one shared instance, but this stub makes a new one
        // on each call. A save path or retry count set on an earlier instance is therefore not
        // carried over to a later call.
        return new RxDownload(context);
    }

    /** defaultSavePath(String) */
    public RxDownload b(String path) {
        savePath = path;
        return this;
    }

    /** maxRetryCount(int) */
    public RxDownload c(int count) {
        maxRetryCount = count;
        return this;
    }

    /** download(String url): saved under the url's last path segment */
    public Observable<DownloadStatus> h(String url) {
        return b(url, url.substring(url.lastIndexOf('/') + 1));
    }

    /** download(String url, String saveName) */
    public Observable<DownloadStatus> b(final String url, final String saveName) {
        return Observable.create(new ObservableOnSubscribe<DownloadStatus>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadStatus> emitter) throws Exception {
                File target = new File(savePath, saveName);
                target.getParentFile().mkdirs();
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    long total = response.body().contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                        for (int n; (n = in.read(buffer)) != -1 && !emitter.isDisposed(); ) {
                            out.write(buffer, 0, n);
                            done += n;
                            emitter.onNext(new DownloadStatus(done, total < 0 ? done : total));
                        }
                    }
                }
                emitter.onComplete();
            }
        }).retry(maxRetryCount);
    }
}
