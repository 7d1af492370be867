// Stand-in for RxDownload2's DownloadStatus (bytes downloaded of the total).
package zlc.season.rxdownload2.entity;

import java.util.Locale;

/**
 * This stub holds only the two sizes, while the library's class also has setters and a chunked
 * flag.
 */
public class DownloadStatus {
    private final long downloadSize;
    private final long totalSize;

    public DownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    /** Percent done, 0 to 100. */
    public long getPercentNumber() {
        return totalSize <= 0 ? 0 : downloadSize * 100 / totalSize;
    }

    public String getPercent() {
        return String.format(Locale.US, "%.2f%%", totalSize <= 0 ? 0.0 : downloadSize * 100.0 / totalSize);
    }
}
