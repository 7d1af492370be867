package com.torsavel.hs.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Zip工具类；
 */
public class ZipUtils {

    /**
     * 解压缩指定文件到本地；
     * 解压缩的过程中会根据文件名，创建对应的文件夹；
     *
     * @param context      上下文
     * @param zipFileName  文件的名称(assets这个目录下的文件)
     * @param localFileDir 目标文件存储目录;
     */
    public static void extractAssetZip(Context context, String zipFileName, File localFileDir) {
        // Errors are printed, not thrown, so a caller cannot tell a partial extraction from a
        // complete one.
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().getAssets().open(zipFileName);
            unzipStream(inputStream, localFileDir);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Same error handling as extractAssetZip, but for a zip file on disk.
     */
    public static void extractZip(File zipFile, File localFileDir) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(zipFile);
            unzipStream(inputStream, localFileDir);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public static void unzipStream(InputStream inputStream, File localFileDir) throws IOException {
        ZipInputStream inZip = new ZipInputStream(inputStream);
        ZipEntry zipEntry;
        String szName = "";
        // The trailing separator stops a sibling such as "/data/app2" from matching "/data/app/".
        // An entry that resolves to the target directory itself is skipped too.
        String destDirPath = localFileDir.getCanonicalPath() + File.separator;
        while ((zipEntry = inZip.getNextEntry()) != null) {
            // An entry such as "../x" resolves outside the target and is skipped.
            szName = zipEntry.getName();

            // 跳过解压后位于目标目录之外的条目
            if (!new File(localFileDir, szName).getCanonicalPath().startsWith(destDirPath)) {
                continue;
            }

            // Directory entry names end with "/", which is dropped before mkdirs.
            if (zipEntry.isDirectory()) {
                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                File folder = new File(localFileDir, szName);
                folder.mkdirs();
            } else {
                File file = new File(localFileDir, szName);
                // The parent folder must already exist, so a file needs its directory entry
                // earlier in the archive. Otherwise the IOException ends the whole extraction.
                file.createNewFile();
                // 获取文件的输出流
                FileOutputStream out = new FileOutputStream(file);
                int len;
                byte[] buffer = new byte[1024];
                // 读取（字节）字节到缓冲区
                while ((len = inZip.read(buffer)) != -1) {
                    // 从缓冲区（0）位置写入（字节）字节
                    out.write(buffer, 0, len);
                    out.flush();
                }
                out.close();
            }
        }
        // Closing inZip also closes the stream passed in.
        inZip.close();
    }
}
