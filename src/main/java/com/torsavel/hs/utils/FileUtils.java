package com.torsavel.hs.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具类
 */
public class FileUtils {
    public static void savePage(String key, byte[] array) {
        String pagePath = getPagePath(key);
        if (pagePath != null && array != null && array.length > 0) {
            File pageFile = FileUtils.getOrCreateFile(pagePath, true);
            writeBytes(pageFile, array);
        }
    }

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
            sb.append(key);
        }
        return sb == null ? null : sb.toString();
    }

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
            for (int i = 0; i < children.length; i++) {
                deleteRecursively(children[i]);
            }
            dir.delete();
        } else if (dir.isFile()) {
            dir.delete();
        }
    }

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
            root = new StringBuffer().append(Environment.getExternalStorageDirectory())
                    .append("/").append("huasheng/").toString();

        }
        return root;
    }

    /**
     * 获取应用内部存储 files 下的 vread/ 目录
     */
    public static File getAppDataDir(Context context) {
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
}
