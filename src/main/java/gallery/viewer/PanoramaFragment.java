/*
 * Shows one media entry as a Mirror360View page, passing mediaUrl to loadFromDirectory when the
 * view is created.
 */
package gallery.viewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renroza.magicmirror.Mirror360View;

import com.renroza.mirror.R;

public class PanoramaFragment extends MediaFragment {

  public static PanoramaFragment newInstance(String path, MediaFragment.Callback callback) {
    PanoramaFragment myFragment = new PanoramaFragment();
    Bundle args = new Bundle();
    // Only the path goes into the arguments, so the base class reads mediaType as 0 and shows no
    // options menu.
    args.putString("mediaUrl", path);
    myFragment.setArguments(args);
    return myFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    Mirror360View page =
        (Mirror360View) inflater.inflate(R.layout.fragment_360_mirror_slide_page, container,
            false);
    // mediaUrl is set in the base onCreate, which runs before onCreateView.
    page.loadFromDirectory(mediaUrl);
    return page;
  }
}
