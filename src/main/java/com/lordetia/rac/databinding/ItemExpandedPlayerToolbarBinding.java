/*
 * Binds the item_expanded_player_toolbar layout, rooted in a ConstraintLayout, to eight child
 * views: six ImageViews, a ProgressBar and a MediaRouteButton. Both inflate overloads end in bind.
 * bind looks the IDs up one at a time and throws on the first one it cannot find, so a returned
 * binding always has every field set. The fields are final and public, which gives callers direct
 * access to the toolbar views while the binding cannot be pointed at another view tree.
 */
package com.lordetia.rac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetia.rac.R;

public final class ItemExpandedPlayerToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookmark;

  @NonNull
  public final ImageView download;

  @NonNull
  public final ImageView info;

  /**
   * MediaRouteButton comes from androidx.mediarouter, so the view under media_route_button must be
   * that class or a subclass; otherwise bind throws ClassCastException.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ImageView sleep;

  @NonNull
  public final ImageView tvSync;

  /**
   * Reached only from bind after all eight lookups succeed, so no argument is null.
   */
  private ItemExpandedPlayerToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bookmark, @NonNull ImageView download, @NonNull ImageView info,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull ProgressBar progressDownload,
      @NonNull ImageView share, @NonNull ImageView sleep, @NonNull ImageView tvSync) {
    this.rootView = rootView;
    this.bookmark = bookmark;
    this.download = download;
    this.info = info;
    this.mediaRouteButton = mediaRouteButton;
    this.progressDownload = progressDownload;
    this.share = share;
    this.sleep = sleep;
    this.tvSync = tvSync;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandedPlayerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to resolve against, and the view
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandedPlayerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; attaching is done explicitly below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_expanded_player_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandedPlayerToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it on the first absent view. For
    // example, if download is missing, bookmark is found, download breaks, and id is
    // R.id.download.
    missingId: {
      id = R.id.bookmark;
      ImageView bookmark = ViewBindings.findChildViewById(rootView, id);
      if (bookmark == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.media_route_button;
      // findChildViewById searches below rootView and returns null when the ID is absent. A match
      // of the wrong class throws ClassCastException here rather than breaking.
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.progress_download;
      ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.sleep;
      ImageView sleep = ViewBindings.findChildViewById(rootView, id);
      if (sleep == null) {
        break missingId;
      }

      id = R.id.tv_sync;
      ImageView tvSync = ViewBindings.findChildViewById(rootView, id);
      if (tvSync == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemExpandedPlayerToolbarBinding((ConstraintLayout) rootView, bookmark, download,
          info, mediaRouteButton, progressDownload, share, sleep, tvSync);
    }
    // Builds the error from the resource name of the first missing ID, for example
    // "com.lordetia.rac:id/bookmark".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never gets a toolbar binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
