/* Stand-in for the maker's cn.wandersnail.commons library: FileUtils. Written from its callers. */
package cn.wandersnail.commons.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * File names, suffixes, sizes, and the file path behind a Uri.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * The last part of a path, e.g. "/a/b/c.txt" gives "c.txt".
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int i = path.lastIndexOf('/');
        return i >= 0 ? path.substring(i + 1) : path;
    }

    /**
     * The suffix of a file name with its dot, e.g. ".txt", or "" when there is none.
     */
    public static String getSuffix(String fileName) {
        String ext = getExtension(fileName);
        return ext == null ? "" : ext;
    }

    /**
     * The extension of a file name with its dot, e.g. ".txt", or null when there is none.
     */
    public static String getExtension(String fileName) {
        String name = getFileName(fileName);
        int i = name.lastIndexOf('.');
        return i > 0 && i < name.length() - 1 ? name.substring(i) : null;
    }

    /**
     * The file name without its suffix. With nameOnly the directories are dropped too, else they
     * are kept, e.g. "/a/b.txt" gives "b" or "/a/b".
     */
    public static String getFileNameWithoutSuffix(String path, boolean nameOnly) {
        if (path == null) {
            return "";
        }
        String suffix = getSuffix(path);
        String s = suffix.isEmpty() ? path : path.substring(0, path.length() - suffix.length());
        return nameOnly ? getFileName(s) : s;
    }

    /**
     * A size in bytes as text in B, KB, MB or GB with up to two decimals, e.g. 1536 gives "1.5KB".
     */
    public static String formatFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return StringUtils.subZeroAndDot(String.format(Locale.ENGLISH, "%.2f", value)) + units[unit];
    }

    /**
     * The path of the file a Uri points to, or null when it can't be resolved.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        try {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String authority = uri.getAuthority();
                if ("com.android.externalstorage.documents".equals(authority)) {
                    String[] split = docId.split(":", 2);
                    if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else if ("com.android.providers.downloads.documents".equals(authority)) {
                    if (docId.startsWith("raw:")) {
                        return docId.substring(4);
                    }
                } else if ("com.android.providers.media.documents".equals(authority)) {
                    String[] split = docId.split(":", 2);
                    Uri contentUri;
                    switch (split[0]) {
                        case "image":
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            break;
                        case "video":
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            break;
                        case "audio":
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            break;
                        default:
                            contentUri = MediaStore.Files.getContentUri("external");
                    }
                    return queryData(context, contentUri, "_id=?", new String[]{split.length > 1 ? split[1] : ""});
                }
            }
            return queryData(context, uri, null, null);
        } catch (Exception e) {
            return null;
        }
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    String path = cursor.getString(index);
                    return path;
                }
            }
        } catch (Exception ignored) {
            // no _data column
        }
        return null;
    }
}
