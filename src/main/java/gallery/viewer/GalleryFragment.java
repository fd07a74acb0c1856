package gallery.viewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.selection.drag.SelectionTracker;
import app.media.gallery.ActionModeHelper;
import app.media.gallery.IdRes;
import app.media.gallery.LayoutRes;
import app.media.gallery.MediaFileUtils;
import app.media.gallery.MediaItem;
import app.media.gallery.MenuRes;
import app.media.permission.PermissionHelper;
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
   * The "path" key must match the one read back in j0.
   */
  public static GalleryFragment newInstance(String path) {
    GalleryFragment fragment = new GalleryFragment();
    Bundle args = new Bundle();
    args.putString("path", path);
    fragment.p1(args);
    return fragment;
  }

  @Override
  public void j0(Bundle savedInstanceState) {
    super.j0(savedInstanceState);
    Bundle args = u();
    // With no arguments, path stays null.
    if (args != null) {
      path = args.getString("path");
    }
    // The presenter is built before any view exists, so it must not touch views until later
    // callbacks.
    presenter = new GalleryPresenter(this);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(LayoutRes.fragment_gallery, container, false);
    loadingIndicator = view.findViewById(IdRes.loadingIndicator);
    emptyView = view.findViewById(IdRes.emptyView);
    recyclerView = view.findViewById(IdRes.list);
    return view;
  }

  private void setupRecycler(Bundle savedInstanceState) {
    // Three columns per row.
    GridLayoutManager manager = new GridLayoutManager(w(), 3);
    recyclerView.setLayoutManager(manager);
    adapter = new GalleryAdapter(i(), this);
    // The tracker drives selection through the adapter's Selectable methods.
    selectionTracker =
        SelectionTracker.Companion.create(
            w(),
            adapter,
            null);
    recyclerView.addOnItemTouchListener(selectionTracker);
    recyclerView.setAdapter(adapter);
  }

  /**
   * The adapter and tracker are wired here, after onCreateView has looked up recyclerView.
   */
  @Override
  public void d0(Bundle savedInstanceState) {
    super.d0(savedInstanceState);
    setupRecycler(savedInstanceState);
  }

  @Override
  public void E0() {
    super.E0();
    // This runs every time E0 is called, so media reload on each pass while permission is held.
    if (PermissionHelper.hasPermission(i())) {
      presenter.requestAndLoad(path);
    } else {
      // show permission needed view
      showPermissionView();
    }
  }

  private void showPermissionView() {
    View view = S();
    permissionView = view.findViewById(IdRes.permissionNeededView);
    permissionView.setVisibility(View.VISIBLE);
    Button button = (Button) view.findViewById(IdRes.grantPermissionButton);
    // The button repeats the same request. On grant, the presenter hides this view and loads the
    // media.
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
    // The empty view still follows the list even when there is no adapter. items must not be null.
    if (adapter != null) {
      adapter.setItems(items);
    }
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
    // While action mode is active, a click toggles selection. Otherwise it opens the viewer at
    // that position.
    if (actionMode != null && actionMode.isActive()) {
      adapter.toggleSelection(position);
    } else {
      adapter.openViewer(position);
    }
  }

  @Override
  public void onItemLongPress(int position) {
    // Created on the first long press and reused after that. The cast needs an AppCompatActivity
    // host.
    if (actionMode == null) {
      actionMode =
          new ActionModeHelper((androidx.appcompat.app.AppCompatActivity) i(), recyclerView,
              MenuRes.gallery_action_mode_actions);
    }

    if (!actionMode.isActive()) actionMode.start();
    // Selection goes through the tracker rather than directly through the adapter.
    this.selectionTracker.setItemSelected(true, position);
  }

  @Override
  public void onSelectionCountChanged(int selectionCount) {
    // Before the first long press there is no action mode, so counts are ignored.
    if (actionMode != null) actionMode.updateCount(selectionCount);
  }
}
