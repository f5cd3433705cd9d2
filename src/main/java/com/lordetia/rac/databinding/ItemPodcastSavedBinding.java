/*
 * Inflates or wraps the saved-podcast row and returns one object with a field per child view. Both
 * inflate overloads end in bind, which looks up nine ids in a fixed order and either builds the
 * binding through the private constructor or throws; getRoot returns the root for the caller to
 * place.
 */
package com.lordetia.rac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetia.rac.R;

/**
 * Typed references to item_podcast_saved: a ConstraintLayout root with the row of a saved,
 * downloaded or half-played podcast. All nine children are required.
 */
public final class ItemPodcastSavedBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final ImageView dragIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView podcastSubtitle;

  @NonNull
  public final TextView podcastTitle;

  @NonNull
  public final ProgressBar progress;

  /**
   * A ConstraintLayout Group sets visibility on the views it references rather than holding them
   * as children.
   */
  @NonNull
  public final Group remainingGroup;

  @NonNull
  public final TextView remainingTime;

  @NonNull
  public final TextView timeInfo;

  /**
   * Private, so an instance exists only after bind has found every child non-null.
   */
  private ItemPodcastSavedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView delete,
      @NonNull ImageView dragIcon, @NonNull ImageView image, @NonNull TextView podcastSubtitle,
      @NonNull TextView podcastTitle, @NonNull ProgressBar progress, @NonNull Group remainingGroup,
      @NonNull TextView remainingTime, @NonNull TextView timeInfo) {
    this.rootView = rootView;
    this.delete = delete;
    this.dragIcon = dragIcon;
    this.image = image;
    this.podcastSubtitle = podcastSubtitle;
    this.podcastTitle = podcastTitle;
    this.progress = progress;
    this.remainingGroup = remainingGroup;
    this.remainingTime = remainingTime;
    this.timeInfo = timeInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPodcastSavedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no parent-made LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPodcastSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated row as the return value, since attaching here would return
    // the parent instead, while parent still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.item_podcast_saved, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPodcastSavedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break skips the return and lands at the throw with id still holding the failed lookup: if
    // drag_icon is absent, id is R.id.drag_icon and the message names it.
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.drag_icon;
      ImageView dragIcon = ViewBindings.findChildViewById(rootView, id);
      if (dragIcon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.podcast_subtitle;
      TextView podcastSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (podcastSubtitle == null) {
        break missingId;
      }

      id = R.id.podcast_title;
      TextView podcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (podcastTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.remaining_group;
      // findChildViewById searches below the root, not the root itself, so a view may sit at any
      // depth.
      Group remainingGroup = ViewBindings.findChildViewById(rootView, id);
      if (remainingGroup == null) {
        break missingId;
      }

      id = R.id.remaining_time;
      TextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.time_info;
      TextView timeInfo = ViewBindings.findChildViewById(rootView, id);
      if (timeInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of item_podcast_saved is not a ConstraintLayout.
      return new ItemPodcastSavedBinding((ConstraintLayout) rootView, delete, dragIcon, image,
          podcastSubtitle, podcastTitle, progress, remainingGroup, remainingTime, timeInfo);
    }
    // Only the first missing id in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a layout lacking any of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
