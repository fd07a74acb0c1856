/*
 * Moves mirror images between memory, app storage and other apps. A frame is compressed to one
 * fixed JPEG in the storage directory. shareImage offers a file to other apps as a FileProvider
 * content Uri with a read grant. copyFile places a file elsewhere, and scanMediaFile lets gallery
 * apps list it.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image files of the mirror: the working copy in app storage, sharing, copying and media scans.
 */
public class ImageFileUtils {

    /**
     * The app's external files directory, or its internal one when external storage is missing.
     */
    public static File getStorageDirectory(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * Writes the bitmap as mirror.jpg in the storage directory, replacing the previous one.
     */
    public static File saveBitmapAsJpeg(Bitmap bitmap, Context context) {
        // The name is fixed, so each call overwrites the image written by the call before it.
        File file = new File(getStorageDirectory(context), "mirror.jpg");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // Quality is 90 of 100. On an IOException the message is logged and the same File is
            // still returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            Logger.log(e.getMessage());
        }
        return file;
    }

    /**
     * Offers the image to other apps through the app's FileProvider.
     */
    public static void shareImage(File file, Activity activity) {
        Uri uri = getContentUri(file, activity);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant the receiving app could not open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * The file's content Uri from the app's FileProvider, which other apps may be granted to read.
     */
    public static Uri getContentUri(File file, Context context) {
        // The authority is the package name plus ".fileprovider". FileProvider throws unless a
        // provider with that authority covers the file's folder.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * Returns false when the copy fails.
     */
    public static boolean copyFile(File source, File dest) {
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at the end and may fill less than the buffer, so only the bytes
            // read are written. For example, a 10000-byte file goes as 8192 bytes and then 1808.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            Logger.log(e.getMessage());
            return false;
        }
    }

    /**
     * Lets the media scanner add the file, so gallery apps list it.
     */
    public static void scanMediaFile(File file, Context context) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
