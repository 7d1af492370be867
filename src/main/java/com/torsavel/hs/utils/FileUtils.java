/*
 * Static helpers cover two storage areas. The first is a huasheng/ folder on shared external
 * storage, holding page/ caches and img/, usable only while that storage is mounted. The second is
 * the app's private files area, where vread/ holds editor_file. The eager singleton adds folders
 * under the private files area, asset copying, size totals, bitmap saving and unzipping. Most read
 * and write helpers print IO errors and return null or false instead of throwing.
 */
package com.torsavel.hs.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import android.graphics.Bitmap;

import com.torsavel.hs.HSApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Locale;

/**
 * 文件工具类
 */
public class FileUtils {
    /**
     * Writes only when the external root exists and the array is non-empty, so null or empty data
     * leaves an existing cache file unchanged; if getOrCreateFile returns null, writeBytes skips
     * the write.
     */
    public static void savePage(String key, byte[] array) {
        String pagePath = getPagePath(key);
        if (pagePath != null && array != null && array.length > 0) {
            File pageFile = FileUtils.getOrCreateFile(pagePath, true);
            writeBytes(pageFile, array);
        }
    }

    /**
     * Null when external storage is unmounted or the cache file is absent.
     */
    public static final byte[] readPage(String key) {
        byte[] page = null;
        String pagePath = getPagePath(key);
        if (pagePath != null) {
            page = readBytes(new File(pagePath));
        }
        return page;
    }

    /**
     * 获取指定key的页面缓存文件路径
     */
    public static final String getPagePath(String key) {
        StringBuffer sb = null;
        String root = getExternalRootPath();
        if (root != null) {
            sb = new StringBuffer();
            sb.append(root);
            sb.append("page/");
            // The root already ends in a slash, so key is appended as is: key abc gives <external
            // dir>/huasheng/page/abc.
            sb.append(key);
        }
        return sb == null ? null : sb.toString();
    }

    /**
     * Same root rule as getPagePath, giving <external dir>/huasheng/img/.
     */
    public static final String getImageDir() {
        StringBuffer sb = null;
        String root = getExternalRootPath();
        if (root != null) {
            sb = new StringBuffer();
            sb.append(root);
            sb.append("img/");
        }
        return sb == null ? null : sb.toString();
    }

    /**
     * The buffer is sized from available() and filled by one read call; the result is null when
     * the file is null or absent.
     */
    public static byte[] readBytes(File file) {
        byte[] data = null;
        if (file != null && file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                data = new byte[fis.available()];
                fis.read(data, 0, data.length);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return data;
    }

    /**
     * Overwrites from the start; returns false when file is null or when opening or writing
     * throws.
     */
    public static boolean writeBytes(File file, byte[] bytes) {
        boolean success = false;
        if (file != null) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                fos.write(bytes, 0, bytes.length);
                success = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return success;
    }

    /**
     * Block size is held in a long before multiplying, so 4096-byte blocks times 1,000,000 free
     * blocks give 4,096,000,000 without int overflow; -1 means storage is not mounted.
     */
    public static long getAvailableExternalBytes() {
        long size = -1;
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long bSize = sf.getBlockSize();
            long availBlocks = sf.getAvailableBlocks();
            size = bSize * availBlocks;
        }
        return size;
    }

    public static void deleteRecursively(File dir) {
        if (dir == null || dir == null || !dir.exists()) {
            return;
        }
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            // listFiles can return null for an unreadable directory; the loop guard covers that
            // case.
            for (int i = 0; children != null && i < children.length; i++) {
                deleteRecursively(children[i]);
            }
            dir.delete();
        } else if (dir.isFile()) {
            dir.delete();
        }
    }

    /**
     * Parent folders are made first, and the file itself is created only while external storage is
     * mounted; otherwise a File that does not exist is returned. Null comes back only for a null
     * path or when creation throws.
     */
    public static File getOrCreateFile(String path, boolean create) {
        File f = null;
        if (path != null) {
            f = new File(path);
            if (f != null && !f.exists()) {
                if (create) {
                    try {
                        ensureDirExists(f.getParent());
                        if (getAvailableExternalBytes() != -1) {
                            f.createNewFile();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }
        }
        return f;
    }

    public static File getOrCreateDir(String path, boolean create) {
        File f = null;

        // Same rules as getOrCreateFile but for one directory level, and an empty path also yields
        // null.
        if (!TextUtils.isEmpty(path)) {
            f = new File(path);
            if (f != null && !f.exists()) {
                if (create) {
                    try {
                        ensureDirExists(f.getParent());
                        if (getAvailableExternalBytes() != -1) {
                            f.mkdir();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }
        }

        return f;
    }

    /**
     * Recurses up to the first existing ancestor, then creates folders on the way back: for /a/b/c
     * with only /a present, /a/b is made before /a/b/c.
     */
    public static void ensureDirExists(String path) {
        File dir = new File(path);
        if ((dir == null) || (!dir.exists())) {
            ensureDirExists(dir.getParent());
            dir.mkdir();
        }
    }

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 获取外置储存的根目录
     */
    public static final String getExternalRootPath() {

        String root = null;
        if (isExternalStorageMounted()) {
            // Gives <external dir>/huasheng/ with a trailing slash that getPagePath and
            // getImageDir rely on; null when not mounted.
            root = new StringBuffer().append(Environment.getExternalStorageDirectory())
                    .append("/").append("huasheng/").toString();

        }
        return root;
    }

    /**
     * 获取应用内部存储 files 下的 vread/ 目录
     */
    public static File getAppDataDir(Context context) {
        // The files directory exists for the app, so a single mkdir is enough for vread/; it is
        // recreated on any call after deletion.
        File dataDir = context.getFilesDir();
        File appDataDir = new File(dataDir, "vread/");
        if (!appDataDir.exists()) {
            appDataDir.mkdir();
        }
        return appDataDir;
    }

    public static void deleteEditorFile(Context context) {
        File appDataDir = FileUtils.getAppDataDir(context);
        if (appDataDir != null) {
            File editorFile = new File(appDataDir, "editor_file");
            if (editorFile != null && editorFile.exists()) {
                editorFile.delete();
            }
        }
    }

    public static String readEditorFile(Context context) {
        File appDataDir = FileUtils.getAppDataDir(context);
        if (appDataDir != null) {
            File editorFile = new File(appDataDir, "editor_file");
            if (editorFile != null && editorFile.exists()) {
                FileInputStream fis = null;
                String str = "";
                try {
                    fis = new FileInputStream(editorFile);
                    int avlLen = fis.available();
                    byte[] buffer = new byte[avlLen];
                    int len;
                    int offset = 0;
                    // Loops because one read may return fewer bytes than available. The text is
                    // decoded as UTF-8 to match writeEditorFile, and null is returned when the
                    // file is absent or reading fails.
                    while ((len = fis.read(buffer, offset,
                            avlLen - offset)) > 0) {
                        offset += len;
                    }
                    str = new String(buffer, "UTF-8");
                    return str;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (null != fis) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }
        return null;
    }

    public static void writeEditorFile(Context context, String json) {
        // Empty or null json is ignored, so clearing the stored text goes through
        // deleteEditorFile; otherwise the file is overwritten.
        if (!TextUtils.isEmpty(json)) {
            File appDataDir = FileUtils.getAppDataDir(context);
            if (appDataDir != null) {
                File file = new File(appDataDir, "editor_file");
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    fos.write(json.getBytes("UTF-8"));
                    fos.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (null != fos) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final FileUtils instance = new FileUtils();

    public static FileUtils getInstance() {
        return instance;
    }

    /**
     * A folder under the app's private files, created when missing.
     */
    private String filesDir(String name) {
        File dir = new File(HSApplication.getAppContext().getFilesDir(), name);
        if (!dir.exists()) {
            // mkdirs also makes missing parents; the path is returned even if creation failed.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public String getSkinDir() {
        return filesDir("skin");
    }

    public String getBookDir() {
        return filesDir("book");
    }

    public String getDownloadDir() {
        return filesDir("download");
    }

    /**
     * Unlike the other folders, the cache directory is returned as the context provides it,
     * without creating anything.
     */
    public String getCacheDir() {
        return HSApplication.getAppContext().getCacheDir().getAbsolutePath();
    }

    public void deleteFile(String path) {
        // File.delete removes only files or empty directories, and its result is ignored.
        new File(path).delete();
    }

    public void deleteFileOrDir(String path) {
        if (path != null) {
            deleteRecursively(new File(path));
        }
    }

    public void deleteDirectory(String path) {
        deleteFileOrDir(path);
    }

    /**
     * Total size of the files under the given paths, as e.g. "1.5M", "12.0K" or "0B".
     */
    public String getFormattedTotalSize(Collection<String> paths) {
        long size = 0;
        for (String path : paths) {
            if (path != null) {
                size += sizeOf(new File(path));
            }
        }
        // 1,572,864 bytes gives 1.5M, 12,288 gives 12.0K and 500 gives 500B; Locale.US keeps the
        // dot as the decimal mark. Null entries are skipped and missing paths add 0.
        if (size >= 1024 * 1024) {
            return String.format(Locale.US, "%.1fM", size / 1024f / 1024f);
        }
        if (size >= 1024) {
            return String.format(Locale.US, "%.1fK", size / 1024f);
        }
        return size + "B";
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles is null for a missing path or an unreadable folder, which then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Text of an asset file, null when it cannot be read.
     */
    public String readAssetText(String assetName) {
        try {
            // The whole asset is buffered in memory, and the inner finally closes the stream
            // before the UTF-8 text is returned. Any IOException, including a missing asset,
            // yields null.
            InputStream in = HSApplication.getAppContext().getAssets().open(assetName);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(in, out);
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies the asset file of this name into dir, under the same name.
     */
    public void copyAssetToDir(String dir, String assetName) {
        // dir is created first; an existing file of the same name is overwritten.
        new File(dir).mkdirs();
        try {
            copyAsset(assetName, new File(dir, assetName));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the asset folder (or file) assetPath with everything under it into destDir.
     */
    public void copyAssetToFile(String assetPath, File destDir) {
        try {
            copyAssetTree(assetPath, destDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void copyAssetTree(String assetPath, File destDir) throws IOException {
        String[] children = HSApplication.getAppContext().getAssets().list(assetPath);
        // AssetManager.list gives an empty array for a plain file, which is then copied directly.
        // For a folder web holding a.js and css/b.css, the result is destDir/web/a.js and
        // destDir/web/css/b.css.
        if (children == null || children.length == 0) {
            copyAsset(assetPath, new File(destDir, new File(assetPath).getName()));
            return;
        }
        File dir = new File(destDir, new File(assetPath).getName());
        dir.mkdirs();
        for (String child : children) {
            copyAssetTree(assetPath + "/" + child, dir);
        }
    }

    private static void copyAsset(String assetName, File dest) throws IOException {
        InputStream in = HSApplication.getAppContext().getAssets().open(assetName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            copy(in, out);
        } finally {
            // Input is closed before output; out stays null if opening the destination failed.
            in.close();
            if (out != null) {
                out.close();
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        // Copies until read returns -1; each write uses only the len bytes just read.
        while ((len = in.read(buffer)) > 0) {
            out.write(buffer, 0, len);
        }
    }

    /**
     * Writes the bitmap as JPEG to dir/name.
     */
    public void saveBitmap(Bitmap bitmap, String dir, String name) {
        new File(dir).mkdirs();
        try {
            // Written as JPEG at quality 90; an existing file is overwritten and IO errors are
            // printed.
            FileOutputStream out = new FileOutputStream(new File(dir, name));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Extracts the zip file into the folder that holds it.
     */
    public void unzipFile(String zipPath) {
        File zip = new File(zipPath);
        // Entries land beside the zip, in the folder that holds it.
        ZipUtils.extractZip(zip, zip.getParentFile());
    }
}
