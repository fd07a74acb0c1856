/*
 * Loads a directory's files as MediaItem objects and hands them to a GalleryView, asking for
 * write-storage permission first. requestAndLoad is the entry point. Once permission is granted,
 * it hides the permission view and lists the directory's files in descending path order. It then
 * wraps each path in a MediaItem and passes the list to showMedia, between showLoading and
 * hideLoading.
 */
package gallery.loader;

import android.Manifest;

import app.media.gallery.MediaItem;
import app.common.PermissionRequester;
import com.renroza.mirror.R;
import gallery.contract.GalleryView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GalleryPresenter {
  GalleryView view;

  public GalleryPresenter(GalleryView view) {
    this.view = view;
  }

  private ArrayList<String> listFilePaths(String path) {
    ArrayList<String> paths = new ArrayList<String>();

    File directory = new File(path);
    // get all the files from a directory
    File[] fList = directory.listFiles();
    // listFiles returns null when the path is not a readable directory. Both that case and an
    // empty directory yield an empty list, which the view shows as empty.
    if (fList == null || fList.length == 0) {
      return paths;
    }

    // List the paths in reverse path order
    Arrays.sort(fList, Collections.reverseOrder());
    for (File file : fList) {
      paths.add(file.getPath());
    }
    return paths;
  }

  private void loadMediaItems(String path) {
    view.showLoading();
    ArrayList<String> paths = listFilePaths(path);
    List<MediaItem> items = new ArrayList<>();
    for (String filePath : paths) {
      items.add(new MediaItem(filePath));
    }
    view.showMedia(items);
    view.hideLoading();
  }

  public void requestAndLoad(final String path) {
    PermissionRequester.newBuilder()
        .setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .setRequestCode(1)
        .setMessage(R.string.storage_permission_dialog_text)
        .setCallback(
            new PermissionRequester.PermissionCallback() {
              @Override
              public void onGranted() {
                view.hidePermissionView();
                loadMediaItems(path);
              }

              @Override
              public void onDenied() {}
            })
        .request(view.getActivity());
  }
}
