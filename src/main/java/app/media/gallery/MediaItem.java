/*
 * Wraps the path of one gallery entry and checks the file system on every call to tell a 360
 * folder from a photo. Parcelling writes only the path, so an item rebuilt from a Parcel is a new
 * MediaItem with the same path.
 */
package app.media.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * One entry of the gallery folder: a photo file, or a saved 360 folder of frames with its thumb.jpg.
 */
public class MediaItem implements Parcelable {
    private final String path;

    public MediaItem(String path) {
        this.path = path;
    }

    public String getFilePath() {
        return path;
    }

    public File getFile() {
        return new File(path);
    }

    /**
     * The image shown in the grid: the photo itself, or the thumb.jpg of a 360 folder.
     */
    public String getPath() {
        // For a folder named spin this gives spin/thumb.jpg. A path that no longer exists is not a
        // directory, so it counts as a photo.
        return isPanorama() ? new File(path, "thumb.jpg").getPath() : path;
    }

    public String getUri() {
        return path;
    }

    public boolean isPanorama() {
        return getFile().isDirectory();
    }

    public boolean isVideo() {
        return isPanorama();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel source) {
            return new MediaItem(source.readString());
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
