package gallery.contract;

import android.app.Activity;

import app.media.gallery.MediaItem;

import java.util.List;

/**
 * The contract GalleryPresenter uses to drive the gallery screen.
 */
public interface GalleryView {

  // Implemented by the fragment's inherited activity getter.
  Activity getActivity();

  void showLoading();

  void hideLoading();

  void showMedia(List<MediaItem> items);

  void hidePermissionView();
}
