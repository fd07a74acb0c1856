/*
 * Base page for the media viewer that reads mediaUrl and mediaType from its arguments in onCreate
 * and turns on its options menu. Subclasses build the page view from these fields.
 */
package gallery.viewer;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.fragment.app.Fragment;

import com.renroza.mirror.R;

public class MediaFragment extends Fragment {

  protected String mediaUrl;
  protected int mediaType;

  @Override
  public void onCreate(Bundle savedActivityState) {
    super.onCreate(savedActivityState);
    mediaUrl = getArguments().getString("mediaUrl");
    mediaType = getArguments().getInt("mediaType");
    // Reads from the arguments in onCreate. A missing "mediaType" key makes Bundle.getInt return 0.
    setHasOptionsMenu(true);
  }

  public interface Callback {}

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Only type 4 adds the action menu. PanoramaFragment never stores a type, so it reads 0 and
    // gets no menu.
    if (mediaType == 4) {
      inflater.inflate(R.menu.gallery_action_mode_actions, menu);
    }
  }
}
