package gallery.viewer;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.fragment.app.Fragment;

import app.media.gallery.MenuRes;

public class MediaFragment extends Fragment {

  protected String mediaUrl;
  protected int mediaType;

  @Override
  public void j0(Bundle savedActivityState) {
    super.j0(savedActivityState);
    mediaUrl = u().getString("mediaUrl");
    mediaType = u().getInt("mediaType");
    // Reads from the arguments in j0. A missing "mediaType" key makes Bundle.getInt return 0.
    q1(true);
  }

  public interface Callback {}

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // The action menu is added only for media type 4.
    if (mediaType == 4) {
      inflater.inflate(MenuRes.gallery_action_mode_actions, menu);
    }
  }
}
