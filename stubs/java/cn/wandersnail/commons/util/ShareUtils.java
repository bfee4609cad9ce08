/* Stand-in for the maker's cn.wandersnail.commons library: ShareUtils. Written from its callers. */
package cn.wandersnail.commons.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

public final class ShareUtils {
    private ShareUtils() {
    }

    /**
     * Opens the system share sheet, titled title, for one file. The file goes out through the
     * app's FileProvider ("<packageName>.MyFileProvider"), or as a file Uri when none is declared.
     */
    public static void shareFile(Context context, String title, File file) {
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".MyFileProvider", file);
        } catch (IllegalArgumentException e) {
            uri = Uri.fromFile(file);
        }
        String ext = FileUtils.getExtension(file.getName());
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.substring(1));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type == null ? "*/*" : type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, title);
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
