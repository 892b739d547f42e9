/*
 * Resolves a picture Uri to a readable file path. getPath picks a route by scheme: file or
 * scheme-less Uris give their own path, document Uris go through getDocumentPath, which maps each
 * known provider's id to a path or a MediaStore query, and other content Uris query getDataColumn
 * directly. A found path is kept only if that file can be read; otherwise a content Uri is
 * streamed by copyToCache into the cache folder and the copy's path is used. The methods are
 * static and share no state.
 */
package com.selbelor.fixbee_metals.metalsbusiness.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picture Uri from the gallery (file, media, documents or any other content Uri) into a
 * file path that can be decoded and uploaded.
 */
public class MiPictureHelper {

    /**
     * The file path behind uri. file Uris give their path; documents and media Uris are looked up
     * in MediaStore's data column; when no path can be found the content is copied into a file
     * in the app's cache folder and that file's path is returned. Null if the Uri cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = null;
        String scheme = uri.getScheme();
        // A Uri with no scheme, such as a bare path parsed into a Uri, is handled like a file Uri.
        if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            path = uri.getPath();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            path = getDocumentPath(context, uri);
        } else if ("content".equalsIgnoreCase(scheme)) {
            path = getDataColumn(context, uri, null, null);
        }
        // A looked-up path may be null or point at a file the app cannot open, so readability
        // decides whether it is returned as is.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        // Only content Uris can be streamed through the resolver; a file Uri with an unreadable
        // path falls through and returns that path.
        if ("content".equalsIgnoreCase(scheme)) {
            String copied = copyToCache(context, uri);
            if (copied != null) {
                return copied;
            }
        }
        return path;
    }

    private static String getDocumentPath(Context context, Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        String authority = uri.getAuthority();
        if ("com.android.externalstorage.documents".equals(authority)) {
            // Ids here look like "primary:DCIM/a.jpg", giving the external storage folder plus
            // "/DCIM/a.jpg"; ids of other volumes end in null.
            String[] split = docId.split(":");
            if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        } else if ("com.android.providers.downloads.documents".equals(authority)) {
            try {
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                // e.g. "raw:/storage/..." ids
                return docId.startsWith("raw:") ? docId.substring(4) : null;
            }
        } else if ("com.android.providers.media.documents".equals(authority)) {
            // Media ids look like "image:42": the prefix picks the video or audio table (images
            // for any other prefix) and the number is matched against _id.
            String[] split = docId.split(":");
            if (split.length > 1) {
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // Only the data column is asked for; no row, no such column or any exception gives
            // null, and the cursor is closed in every case.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            LgU.e("MiPictureHelper: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Copies the Uri's content into cacheDir/picked_&lt;time&gt;.jpg; null on failure.
     */
    private static String copyToCache(Context context, Uri uri) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1; both streams are closed in finally
            // whether or not the copy succeeds.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            LgU.e("MiPictureHelper: " + e);
            return null;
        } finally {
            FileUtil.closeQuietly(in);
            FileUtil.closeQuietly(out);
        }
    }
}
