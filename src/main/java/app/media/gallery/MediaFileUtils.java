/*
 * Gallery helpers for removing and sharing media and for fading views. Deleting works depth-first
 * through a 360 folder before removing the folder itself. Sharing turns each item's displayed
 * path, which is the thumb.jpg for a folder, into a FileProvider content Uri.
 */
package app.media.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import app.common.ImageFileUtils;
import app.common.ViewAnimUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * File and view helpers of the gallery: deleting, sharing and fading.
 */
public class MediaFileUtils {

    public static boolean isDeletable(File file) {
        // True only when the file exists and its parent folder can be written, since removing an
        // entry changes that folder.
        return file.exists() && file.getParentFile().canWrite();
    }

    /**
     * Deletes the file or folder, then tells the media scanner that it is gone.
     */
    public static void deleteFile(String path, Context context) {
        deleteFile(path);
        // The scan runs after the delete, so the media scanner sees that the file is gone. It runs
        // whether or not the delete worked.
        ImageFileUtils.scanMediaFile(new File(path), context);
    }

    /**
     * Deletes the file, or the folder with everything in it. Returns true when it is gone.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        deleteRecursively(file);
        // Judged by existence afterwards, so a path that was never there also returns true.
        return !file.exists();
    }

    private static void deleteRecursively(File file) {
        // listFiles is null for a plain file or an unreadable folder, so those go straight to
        // delete. Children go first because only an empty folder can be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    public static void fadeIn(View view, int durationMs) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(durationMs);
    }

    public static void fadeOut(View view, int durationMs) {
        ViewAnimUtils.fadeOut(durationMs, view);
    }

    public static void shareFrame(Bitmap frame, Activity activity) {
        // Goes through mirror.jpg, so a later saved or shared frame overwrites this one.
        ImageFileUtils.shareImage(ImageFileUtils.saveBitmapAsJpeg(frame, activity), activity);
    }

    /**
     * A photo shares its file, a 360 folder its thumb.jpg.
     */
    public static void shareMediaItem(MediaItem item, Activity activity) {
        ImageFileUtils.shareImage(new File(item.getPath()), activity);
    }

    public static void shareMediaItems(List<MediaItem> items, Activity activity) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (MediaItem item : items) {
            uris.add(ImageFileUtils.getContentUri(new File(item.getPath()), activity));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/jpeg");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
