/*
 * Shows one image file in a zoomable PhotoView page that Glide loads from mediaUrl.
 */
package gallery.viewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import com.renroza.mirror.R;

import java.io.File;

public class PhotoPageFragment extends MediaFragment {

  /** Factory method that can be used to create a new instance */
  public static PhotoPageFragment newInstance(
      String path, int type, MediaFragment.Callback callback) {
    PhotoPageFragment myFragment = new PhotoPageFragment();
    Bundle args = new Bundle();
    args.putString("mediaUrl", path);
    // The type is stored so that MediaFragment can choose the options menu from it.
    args.putInt("mediaType", type);
    myFragment.setArguments(args);
    return myFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    PhotoView page =
        (PhotoView) inflater.inflate(R.layout.fragment_screen_slide_page, container, false);
    // Sets PhotoView's minimum, medium and maximum zoom to 1x, 3x and 8x.
    page.setScaleLevels(1.0f, 3.0f, 8.0f);
    File file = new File(mediaUrl);
    // Glide loads from a File built from mediaUrl, so mediaUrl has to be a local file path.
    Glide.with(getContext()).load(file).into(page);
    return page;
  }
}
