/*
 * Shows the media files of one directory in a three-column grid and lets a long press start a
 * selection action mode. The path comes in through the arguments Bundle. GalleryPresenter loads it
 * and calls back through the GalleryView methods, while GalleryAdapter reports clicks, long
 * presses and selection counts through ItemListener. The adapter and selection tracker are built
 * in onActivityCreated, after onCreateView has found the grid, empty and loading views, and before
 * onResume starts a load.
 */
package gallery.viewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.selection.drag.SelectionTracker;
import app.media.gallery.ActionModeHelper;
import app.resource.ids.ViewIds;
import app.media.gallery.MediaFileUtils;
import app.media.gallery.MediaItem;
import app.common.PermissionRequester;
import com.renroza.mirror.R;
import gallery.contract.GalleryView;
import gallery.grid.GalleryAdapter;
import gallery.loader.GalleryPresenter;

import java.util.List;

public class GalleryFragment extends Fragment implements GalleryAdapter.ItemListener, GalleryView {

  private RecyclerView recyclerView;
  private GalleryAdapter adapter;
  private GalleryPresenter presenter;
  private View permissionView;
  private View loadingIndicator;
  private String path;
  private View emptyView;
  private ActionModeHelper actionMode;
  private SelectionTracker selectionTracker;

  /**
   * The "path" key must match the one read back in onCreate.
   */
  public static GalleryFragment newInstance(String path) {
    GalleryFragment fragment = new GalleryFragment();
    Bundle args = new Bundle();
    // Stored under the key that onCreate reads back.
    args.putString("path", path);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      path = args.getString("path");
    }
    // The presenter holds this fragment as its view, so its callbacks land in the methods below.
    presenter = new GalleryPresenter(this);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_gallery, container, false);
    loadingIndicator = view.findViewById(ViewIds.loadingIndicator);
    emptyView = view.findViewById(ViewIds.emptyView);
    recyclerView = view.findViewById(ViewIds.list);
    return view;
  }

  private void setupRecycler(Bundle savedInstanceState) {
    GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
    recyclerView.setLayoutManager(manager);
    adapter = new GalleryAdapter(getActivity(), this);
    // The tracker works on selection through the adapter's Selectable methods and receives grid
    // touches as an item touch listener.
    selectionTracker =
        SelectionTracker.Companion.create(
            getContext(),
            adapter,
            null);
    recyclerView.addOnItemTouchListener(selectionTracker);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setupRecycler(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
    // This runs every time onResume is called, so media reload on each pass while permission is held.
    if (PermissionRequester.hasPermission(getActivity())) {
      presenter.requestAndLoad(path);
    } else {
      // show permission needed view
      showPermissionView();
    }
  }

  private void showPermissionView() {
    View view = getView();
    // Looked up here rather than in onCreateView, so hidePermissionView does nothing until this
    // method has run once.
    permissionView = view.findViewById(ViewIds.permissionNeededView);
    permissionView.setVisibility(View.VISIBLE);
    Button button = view.findViewById(ViewIds.grantPermissionButton);
    // The button reruns the same permission request through the presenter.
    button.setOnClickListener(
        new View.OnClickListener() {

          public void onClick(View v) {
            presenter.requestAndLoad(path);
          }
        });
  }

  public void hidePermissionView() {
    if (permissionView != null) {
      permissionView.setVisibility(View.GONE);
    }
  }

  public void showLoading() {
    MediaFileUtils.fadeIn(loadingIndicator, 100);
  }

  @Override
  public void hideLoading() {
    MediaFileUtils.fadeOut(loadingIndicator, 250);
  }

  public void showMedia(List<MediaItem> items) {
    if (adapter != null) {
      adapter.setItems(items);
    }
    // Visibility is switched even when adapter is null, so an empty result still shows emptyView.
    if (items.isEmpty()) {
      recyclerView.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
    } else {
      recyclerView.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onItemClick(int position) {
    // While the action mode is active, a tap toggles selection. Otherwise it opens the viewer at
    // that position over the full list.
    if (actionMode != null && actionMode.isActive()) {
      adapter.toggleSelection(position);
    } else {
      adapter.openViewer(position);
    }
  }

  @Override
  public void onItemLongPress(int position) {
    // The helper is created on the first long press and then reused. Later long presses start it
    // again only when it is no longer active.
    if (actionMode == null) {
      actionMode =
          new ActionModeHelper((AppCompatActivity) getActivity(), recyclerView,
              R.menu.gallery_action_mode_actions);
    }

    if (!actionMode.isActive()) actionMode.start();
    // Marks the pressed item through the tracker rather than the adapter directly.
    this.selectionTracker.setItemSelected(true, position);
  }

  @Override
  public void onSelectionCountChanged(int selectionCount) {
    // Before the first long press there is no helper, so the count is dropped.
    if (actionMode != null) actionMode.updateCount(selectionCount);
  }
}
