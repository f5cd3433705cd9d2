/*
 * Binds the item_expanded_player_controls layout, a ConstraintLayout, to eight child views: three
 * ImageViews, two TextView labels, a ProgressBar and two Groups. Callers reach it through either
 * inflate overload, both of which end in bind, or by calling bind on a root inflated elsewhere.
 * bind resolves the IDs in a fixed order and either returns a complete binding or throws, naming
 * the first ID it could not find.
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

public final class ItemExpandedPlayerControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView forward;

  /**
   * forwardGroup and rewindGroup are ConstraintLayout Groups, so visibility set on either one is
   * applied to every view that group references in the layout.
   */
  @NonNull
  public final Group forwardGroup;

  @NonNull
  public final TextView forwardLabel;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView rewind;

  @NonNull
  public final Group rewindGroup;

  @NonNull
  public final TextView rewindLabel;

  /**
   * Only bind calls this, once all eight lookups have returned non-null views.
   */
  private ItemExpandedPlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView forward, @NonNull Group forwardGroup, @NonNull TextView forwardLabel,
      @NonNull ImageView playPause, @NonNull ProgressBar progress, @NonNull ImageView rewind,
      @NonNull Group rewindGroup, @NonNull TextView rewindLabel) {
    this.rootView = rootView;
    this.forward = forward;
    this.forwardGroup = forwardGroup;
    this.forwardLabel = forwardLabel;
    this.playPause = playPause;
    this.progress = progress;
    this.rewind = rewind;
    this.rewindGroup = rewindGroup;
    this.rewindLabel = rewindLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandedPlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a parent, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandedPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view; the addView below does it instead, so a
    // null parent is only valid when attachToParent is false.
    View root = inflater.inflate(R.layout.item_expanded_player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandedPlayerControlsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id first, and a null result breaks out of this block with id
    // left on the missing view. For example, a layout lacking play_pause passes forward,
    // forward_group and forward_label, then breaks at the fourth lookup.
    missingId: {
      id = R.id.forward;
      ImageView forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.forward_group;
      Group forwardGroup = ViewBindings.findChildViewById(rootView, id);
      if (forwardGroup == null) {
        break missingId;
      }

      id = R.id.forward_label;
      TextView forwardLabel = ViewBindings.findChildViewById(rootView, id);
      if (forwardLabel == null) {
        break missingId;
      }

      id = R.id.play_pause;
      ImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.progress;
      // A view under this ID that is not a ProgressBar throws ClassCastException at this
      // assignment instead of taking the break.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rewind;
      ImageView rewind = ViewBindings.findChildViewById(rootView, id);
      if (rewind == null) {
        break missingId;
      }

      id = R.id.rewind_group;
      Group rewindGroup = ViewBindings.findChildViewById(rootView, id);
      if (rewindGroup == null) {
        break missingId;
      }

      id = R.id.rewind_label;
      TextView rewindLabel = ViewBindings.findChildViewById(rootView, id);
      if (rewindLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemExpandedPlayerControlsBinding((ConstraintLayout) rootView, forward,
          forwardGroup, forwardLabel, playPause, progress, rewind, rewindGroup, rewindLabel);
    }
    // The message carries the full resource name, for example "com.lordetia.rac:id/forward".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
