/*
 * File helpers that read a whole file into bytes, close streams without throwing, and delete the
 * plain files in a directory.
 */
package com.selbelor.fixbee_metals.metalsbusiness.utils;

import java.io.Closeable;
import java.io.File;
import java.io.RandomAccessFile;

public class FileUtil {
    /**
     * Returns the file's full contents, or null when opening or reading fails; the exception is
     * only printed, and closing happens in finally.
     */
    public static byte[] readFile(File file) {
        byte[] data = null;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            data = new byte[(int) raf.length()];
            raf.readFully(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(raf);
        }
        return data;
    }


    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定目录所有文件
     *
     * @param pPath 路径
     */
    public static void deleteDir(String pPath) {
        File dir = new File(pPath);
        deleteDirWihtFile(dir);
    }

    /**
     * Deletes only regular files directly inside dir, leaving subdirectories, their contents and
     * dir itself; a null, missing or non-directory path does nothing.
     */
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
        }
    }

}
