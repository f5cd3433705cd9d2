/*
 * Wraps an inflated item_podcast view tree. inflate() creates the layout and then calls bind().
 * bind() looks up each child by id in a fixed order and, if all are found, casts the root to
 * ConstraintLayout and builds a holder of final fields. Finding any child missing stops the lookup
 * at once and throws a NullPointerException that names that id. The binding keeps only view
 * references and holds no state beyond the tree it was built from.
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
 * Typed references to item_podcast: a ConstraintLayout root with a podcast row of a program
 * section. progress is the played part and progressbar the download spinner. All eleven
 * children are required.
 */
public final class ItemPodcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookmarked;

  @NonNull
  public final ImageView downloaded;

  @NonNull
  public final TextView more;

  @NonNull
  public final ImageView podcastPlay;

  @NonNull
  public final TextView podcastSubtitle;

  @NonNull
  public final TextView podcastTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final Group remainingGroup;

  @NonNull
  public final TextView remainingTime;

  @NonNull
  public final TextView timeInfo;

  /**
   * Private, so bind() is the only way to build one, which means every field has passed its null
   * check.
   */
  private ItemPodcastBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bookmarked,
      @NonNull ImageView downloaded, @NonNull TextView more, @NonNull ImageView podcastPlay,
      @NonNull TextView podcastSubtitle, @NonNull TextView podcastTitle,
      @NonNull ProgressBar progress, @NonNull ProgressBar progressbar,
      @NonNull Group remainingGroup, @NonNull TextView remainingTime, @NonNull TextView timeInfo) {
    this.rootView = rootView;
    this.bookmarked = bookmarked;
    this.downloaded = downloaded;
    this.more = more;
    this.podcastPlay = podcastPlay;
    this.podcastSubtitle = podcastSubtitle;
    this.podcastTitle = podcastTitle;
    this.progress = progress;
    this.progressbar = progressbar;
    this.remainingGroup = remainingGroup;
    this.remainingTime = remainingTime;
    this.timeInfo = timeInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent without attaching, so layout parameters that would come from a
   * parent are not applied.
   */
  @NonNull
  public static ItemPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the value returned is the layout root that bind() needs.
    // Attaching happens below.
    View root = inflater.inflate(R.layout.item_podcast, parent, false);
    // Passing attachToParent as true with a null parent throws NullPointerException here, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPodcastBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A labelled block: every failed lookup breaks out of it, skipping the return and landing on
    // the throw below, with id still holding the id that failed.
    missingId: {
      id = R.id.bookmarked;
      ImageView bookmarked = ViewBindings.findChildViewById(rootView, id);
      if (bookmarked == null) {
        break missingId;
      }

      id = R.id.downloaded;
      ImageView downloaded = ViewBindings.findChildViewById(rootView, id);
      if (downloaded == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // Example: if podcast_play is absent, the first three lookups succeed and id is set to
      // R.id.podcast_play. That lookup returns null, and the break leaves id at that value for the
      // error message.
      id = R.id.podcast_play;
      ImageView podcastPlay = ViewBindings.findChildViewById(rootView, id);
      if (podcastPlay == null) {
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

      // progress and progressbar are separate ids of the same type. Swapping their ids in the
      // layout would bind each field to the other bar without any error.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.remaining_group;
      // Group is a ConstraintLayout helper, but it is looked up and required like any other view.
      Group remainingGroup = ViewBindings.findChildViewById(rootView, id);
      if (remainingGroup == null) {
        break missingId;
      }

      id = R.id.remaining_time;
      TextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      // time_info is the last lookup, so reaching the constructor means none of the earlier breaks
      // fired.
      id = R.id.time_info;
      TextView timeInfo = ViewBindings.findChildViewById(rootView, id);
      if (timeInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of item_podcast is not a ConstraintLayout.
      return new ItemPodcastBinding((ConstraintLayout) rootView, bookmarked, downloaded, more,
          podcastPlay, podcastSubtitle, podcastTitle, progress, progressbar, remainingGroup,
          remainingTime, timeInfo);
    }
    // Only the first missing id in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // view id. concat never receives null here, because getResourceName throws instead if the id
    // is unknown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
