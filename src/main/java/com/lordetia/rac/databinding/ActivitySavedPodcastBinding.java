/*
 * Binds the activity_saved_podcast layout: a ConstraintLayout root with a BottomPlayer and an
 * included layout bound as ItemsListBinding. bind finds the BottomPlayer, then the main_layout
 * view, and builds the nested binding from that view before constructing this one. A missing id
 * throws NullPointerException naming it.
 */
package com.lordetia.rac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetia.rac.R;
import com.lordetia.rac.presentation.BottomPlayer;

public final class ActivitySavedPodcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomPlayer bottomPlayer;

  /**
   * Holds a nested binding rather than a View, giving access to the included layout's children
   * through that binding's own fields.
   */
  @NonNull
  public final ItemsListBinding mainLayout;

  private ActivitySavedPodcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomPlayer bottomPlayer, @NonNull ItemsListBinding mainLayout) {
    this.rootView = rootView;
    this.bottomPlayer = bottomPlayer;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavedPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavedPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_saved_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavedPodcastBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomPlayer;
      BottomPlayer bottomPlayer = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayer == null) {
        break missingId;
      }

      id = R.id.main_layout;
      // Fetched as a plain View and handed to ItemsListBinding.bind; any exception from that call
      // propagates directly and skips the missingId error path below.
      View mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      ItemsListBinding binding_mainLayout = ItemsListBinding.bind(mainLayout);

      return new ActivitySavedPodcastBinding((ConstraintLayout) rootView, bottomPlayer,
          binding_mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
