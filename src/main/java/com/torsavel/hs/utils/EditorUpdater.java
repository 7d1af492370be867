/*
 * Keeps a versioned editor bundle in the app's private vread folder, unpacking each version into a
 * subfolder named by its number. A journal file holds the current number as text.
 * resolveLocalVersion reconciles the built-in version with the journal and reinstalls the bundled
 * asset when it is newer or the installed copy lacks editor.html. checkUpdate sends the resolved
 * number to the server, and EditorUpdateListener and EditorDownloadTask then fetch and extract any
 * newer bundle, which rewrites the journal. getEditorHtmlPath and clearOldVersions locate the live
 * folder by that same number.
 */
package com.torsavel.hs.utils;

import android.content.Context;
import android.text.TextUtils;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.parser.EditorUpdate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class EditorUpdater {
    public static EditorUpdater instance;

    private EditorUpdater() {
    }

    public static EditorUpdater getInstance() {
        if (null == instance) {
            instance = new EditorUpdater();
        }
        return instance;
    }

    /**
     * Resolving first may unpack the bundled editor and rewrite the journal, so the server is
     * queried with the version actually on disk.
     */
    public void checkUpdate(Context context) {
        //目前本地使用的版本号
        int localVersion = resolveLocalVersion(context);
        DebugLog.verbose("==--start---versionCode--:" + localVersion);
        /**
         * 请求更新配置
         */
        requestUpdate(context, localVersion);
    }

    /**
     * Also goes through resolveLocalVersion, so it can install the bundled editor as a side
     * effect; it returns null when the resolved folder or its editor.html is missing.
     */
    public String getEditorHtmlPath(Context context) {
        int versionCode = resolveLocalVersion(context);
        File dirFile = getVersionDir(context, String.valueOf(versionCode),
                false);
        if (dirFile.exists()) {
            File htmlFile = new File(dirFile, "editor.html");
            if (htmlFile.exists()) {
                return htmlFile.toString();
            }
        }
        return null;
    }

    /**
     * 清除旧的editor文件
     */
    public void clearOldVersions(Context context) {
        File appDataDir = FileUtils.getAppDataDir(context);
        String currVersion = readJournal(context);
        // Without a journal nothing is removed; otherwise every subdirectory of vread whose name
        // differs from the journal text is deleted, while plain files such as journal itself are
        // kept.
        if (!TextUtils.isEmpty(currVersion)) {
            File[] versions = appDataDir.listFiles();
            for (File file : versions) {
                if (file.isDirectory() && !file.getName().equals(currVersion)) {
                    deleteRecursively(file);
                }
            }
        }
    }

    /**
     * 把版本信息写入journal文件
     */
    private boolean saveJournal(Context context, String version) {
        if (!TextUtils.isEmpty(version)) {
            File journalFile = getOrCreateFile(context,
                    "journal", true);
            FileOutputStream fis = null;
            try {
                // FileOutputStream truncates, so after a successful write the journal holds only
                // the latest number; true is returned only once write and flush succeed, and
                // swallowed exceptions fall through to false.
                fis = new FileOutputStream(journalFile);
                fis.write(version.getBytes());
                fis.flush();
                return true;
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            } finally {
                if (null != fis) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    /**
     * 读取版本信息
     */
    private String readJournal(Context context) {
        File journalFile = getOrCreateFile(context,
                "journal", false);
        if (journalFile.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(journalFile);
                // available() sizes the buffer to the whole local file and the loop fills it; the
                // bytes are decoded with the platform charset, matching getBytes() in saveJournal.
                byte[] bytes = new byte[fis.available()];
                int offset = 0;
                int len;
                while ((len = fis.read(bytes, offset, bytes.length - offset)) > 0) {
                    offset += len;
                }
                return new String(bytes);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (null != fis) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * 判断是否需要复制新的editor进来，返回当前使用的版本号
     */
    private int resolveLocalVersion(Context context) {
        // 内置editor的版本号（dimen资源）
        int localVersion = (int) context.getResources().getDimension(
                2131296419);
        /**
         * 从本地找已安装的editor版本
         */
        String currVersion = readJournal(context);
        if (TextUtils.isEmpty(currVersion)) {
            installBundled(context, localVersion);
        } else {
            // The cases are as follows. No journal installs the bundled version. A bundled 5 over
            // a journal of 3 reinstalls and returns 5. A journal of 7 over a bundled 5 returns 7
            // if 7/editor.html exists; otherwise folder 7 is deleted and the bundled 5 is
            // installed.
            int installedVersion = Integer.parseInt(currVersion);
            if (localVersion > installedVersion) {
                installBundled(context, localVersion);
            } else {
                // create is true here, so the folder exists after this call and only the
                // editor.html check decides whether the install is usable.
                File dirFile = getVersionDir(context,
                        String.valueOf(installedVersion), true);
                File htmlFile = new File(dirFile, "editor.html");
                if (!htmlFile.exists()) {
                    FileUtils.deleteRecursively(dirFile);
                    installBundled(context, localVersion);
                } else {
                    localVersion = installedVersion;
                }
            }
        }
        return localVersion;
    }

    /**
     * 请求服务器查询是否有新的editor文件包
     */
    @SuppressWarnings("unchecked")
    private void requestUpdate(Context context, int localVersion) {
        String url = ApiUrls.EDITOR_CONFIG_URL + "?version=" + localVersion;
        // The listener keeps localVersion so the reply can be compared with the version sent in
        // the query.
        ApiRequest apiRequest = new ApiRequest<>(context, EditorUpdate.class,
                new EditorUpdateListener(this, localVersion, context));
        apiRequest.setShouldCache(true);
        apiRequest.get(url, null);
    }


    void downloadZip(Context context, String zipUrl, int newVersion) {
        if (!TextUtils.isEmpty(zipUrl)) {
            DebugLog.verbose("==--requestZip--zipUrl--:" + zipUrl);
            EditorDownloadTask downloadTask = new EditorDownloadTask(this,
                    context, zipUrl, newVersion);
            // AsyncTask.execute must be called on the main thread; the network and disk work run
            // in doInBackground.
            downloadTask.execute();
        }
    }

    private File getVersionDir(Context context, String versionCode,
                               boolean create) {
        File appDataDir = FileUtils.getAppDataDir(context);
        File versionDir = new File(appDataDir, versionCode);
        if (!versionDir.exists() && create) {
            // mkdir makes only the last level; vread itself is already created by getAppDataDir.
            versionDir.mkdir();
        }
        return versionDir;
    }

    /**
     * 获取指定名称文件
     */
    final File getOrCreateFile(Context context, String filename, boolean create) {
        // With create false, or if creation fails and is printed, the returned File may not exist
        // on disk.
        File appDataDir = FileUtils.getAppDataDir(context);
        File tempZip = new File(appDataDir, filename);
        if (!tempZip.exists() && create) {
            try {
                tempZip.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tempZip;
    }

    /**
     * Children go first because File.delete fails on a non-empty directory.
     */
    void deleteRecursively(File dir) {
        if (dir != null && dir.exists()) {
            if (dir.isDirectory()) {
                File[] children = dir.listFiles();
                for (File child : children) {
                    deleteRecursively(child);
                }
                dir.delete();
            } else if (dir.isFile()) {
                dir.delete();
            }
        }
    }

    /**
     * 复制assets文件出来，并解压
     */
    private void installBundled(Context context, int localVersion) {
        File unZipFile = getVersionDir(context, String.valueOf(localVersion),
                true);
        ZipUtils.extractAssetZip(HSApplication.appContext, "editorjs.bat", unZipFile);
        // The journal is written only after the extraction call returns, so it names the new
        // folder after its files are unpacked.
        saveJournal(context, String.valueOf(localVersion));
    }

    /**
     * 解压下载的editor文件，并记录版本
     */
    void extractEditor(Context context, int newVersion, File zipFile) {
        // A missing zip leaves the journal and version folders unchanged.
        if (zipFile.exists()) {
            File unZipFile = getVersionDir(context, String.valueOf(newVersion),
                    true);
            ZipUtils.extractZip(zipFile, unZipFile);
            saveJournal(context, String.valueOf(newVersion));
        }
    }
}
