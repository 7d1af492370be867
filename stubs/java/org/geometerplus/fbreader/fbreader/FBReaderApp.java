// Stand-in for the FBReader fork's reader model: the chapters of the open book, the chapter shown and
// the text settings (font size, line spacing, background), kept in SharedPreferences "fbreader" with the
// chapter last shown of each book, where the book opens again.
// Method names as the app calls them.
package org.geometerplus.fbreader.fbreader;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Html;
import android.util.TypedValue;
import android.widget.ScrollView;
import android.widget.TextView;

import org.geometerplus.zlibrary.core.view.ZLView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FBReaderApp {
    private static final int[] BACKGROUND_COLORS = {0xffdcebe8, 0xffd0e8f4, 0xfff0eadf, 0xffffffff};
    private final ScrollView scroll;
    private final TextView text;
    private final SharedPreferences settings;
    private final Runnable onPageChanged;
    private final List<File> chapters = new ArrayList<>();
    private int chapter;
    private String chapterKey = "";

    public FBReaderApp(Context context, ScrollView scroll, TextView text, Runnable onPageChanged) {
        this.scroll = scroll;
        this.text = text;
        this.onPageChanged = onPageChanged;
        settings = context.getSharedPreferences("fbreader", Context.MODE_PRIVATE);
    }

    /** Opens the book: a chapter file, or a folder whose files are the chapters in name order (0, 1, 2 ... 10). */
    public void open(Uri book) {
        chapters.clear();
        chapterKey = "chapter:" + book;
        File file = book == null || book.getPath() == null ? null : new File(book.getPath());
        if (file != null && file.isDirectory()) {
            File[] files = file.listFiles();
            for (File child : files == null ? new File[0] : files) {
                if (child.isFile()) {
                    chapters.add(child);
                }
            }
            Collections.sort(chapters, new Comparator<File>() {
                @Override
                public int compare(File one, File two) {
                    String a = one.getName().replaceAll("\\D.*", ""), b = two.getName().replaceAll("\\D.*", "");
                    int byNumber = a.isEmpty() || b.isEmpty() ? 0 : Long.compare(Long.parseLong(a), Long.parseLong(b));
                    return byNumber != 0 ? byNumber : one.getName().compareTo(two.getName());
                }
            });
        } else if (file != null && file.isFile()) {
            chapters.add(file);
        }
        applySettings();
        show(Math.max(Math.min(settings.getInt(chapterKey, 0), chapters.size() - 1), 0));
    }

    private void show(int index) {
        chapter = index;
        settings.edit().putInt(chapterKey, index).apply();
        String content = "";
        if (index < chapters.size()) {
            try (InputStream in = new FileInputStream(chapters.get(index))) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                content = bytes.toString("UTF-8");
            } catch (Exception e) {
                content = e.toString();
            }
        }
        text.setText(content.contains("<") ? Html.fromHtml(content) : content);
        scroll.scrollTo(0, 0);
        onPageChanged.run();
    }

    private void applySettings() {
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, l());
        text.setLineSpacing(0, m() / 10f);
        if (h() >= 1 && h() <= BACKGROUND_COLORS.length) {
            scroll.setBackgroundColor(BACKGROUND_COLORS[h() - 1]);
        }
    }

    private void set(String key, int value) {
        settings.edit().putInt(key, value).apply();
        applySettings();
    }

    /** Index of the chapter shown. */
    public int e() {
        return chapter;
    }

    /** Number of chapters. */
    public int d() {
        return chapters.size();
    }

    /** Previous chapter. */
    public void f() {
        if (chapter > 0) {
            show(chapter - 1);
        }
    }

    /** Next chapter. */
    public void g() {
        if (chapter + 1 < chapters.size()) {
            show(chapter + 1);
        }
    }

    /** Shows the chapter at index. */
    public void a(int index) {
        if (index >= 0 && index < chapters.size()) {
            show(index);
        }
    }

    /** Whether that page can be shown: more text in the chapter, or another chapter. */
    public boolean a(ZLView.PageIndex page) {
        switch (page) {
            case previous:
                return scroll.canScrollVertically(-1) || chapter > 0;
            case next:
                return scroll.canScrollVertically(1) || chapter + 1 < chapters.size();
            default:
                return !chapters.isEmpty();
        }
    }

    /** Font size in pixels. */
    public int l() {
        return settings.getInt("font_size", 44);
    }

    /** Smaller font. */
    public void k() {
        set("font_size", l() - 4);
    }

    /** Bigger font. */
    public void j() {
        set("font_size", l() + 4);
    }

    /** Line spacing in tenths of the font height. */
    public int m() {
        return settings.getInt("line_spacing", 16);
    }

    public void e(int spacing) {
        set("line_spacing", spacing);
    }

    /** Background, 1 to 4: green, blue, yellow, white. */
    public int h() {
        return settings.getInt("background", 4);
    }

    public void b(int background) {
        set("background", background);
    }
}
