// Stand-in for the FBReader fork's reader activity: shows the book named by the intent's data (a
// chapter file or a folder of chapter files, see FBReaderApp) as scrollable text, chapter by chapter.
package org.geometerplus.android.fbreader;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

public class FBReader extends FragmentActivity {
    /** The reader model. */
    protected FBReaderApp i;
    private RelativeLayout root;
    private final Handler pageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            a(message);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new RelativeLayout(this);
        int rootId = getResources().getIdentifier("root_view", "id", getPackageName());
        if (rootId != 0) {
            root.setId(rootId);
        }
        ScrollView scroll = new ScrollView(this);
        TextView text = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setTextColor(0xff333333);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a();
                refreshMenus();
            }
        });
        scroll.addView(text);
        root.addView(scroll, new RelativeLayout.LayoutParams(-1, -1));
        setContentView(root);
        i = new FBReaderApp(this, scroll, text, new Runnable() {
            @Override
            public void run() {
                pageHandler.sendEmptyMessage(0);
            }
        });
        // The book opens once the subclass has finished onCreate.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                i.open(getIntent().getData());
                b();
            }
        });
    }

    /** Called when the page is tapped. */
    public void a() {
    }

    /** The fork's menu action on a page tap: the reader activity shows or hides its menus. */
    public void refreshMenus() {
    }

    /** Called once the book is open. */
    public void b() {
    }

    /** Called after another chapter was shown. */
    protected void a(Message message) {
    }

    /** Screen brightness in percent. */
    public void a(int brightness) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = Math.max(1, Math.min(brightness, 100)) / 100f;
        getWindow().setAttributes(params);
    }

    /** Back to the system brightness. */
    public void j() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(params);
    }

    /** The reader's root view (id root_view), which the menus are added to. */
    public View k() {
        return root;
    }
}
