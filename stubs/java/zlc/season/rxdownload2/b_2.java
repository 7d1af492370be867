// Stand-in for RxDownload2's RxDownload under its shortened name b_2.
package zlc.season.rxdownload2;

import android.content.Context;

public class b_2 extends RxDownload {
    private b_2(Context context) {
        super(context);
    }
}
