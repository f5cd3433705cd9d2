/*
 * Binds the expanded_player_activity layout: a ConstraintLayout root with thirteen required
 * children. Among them are the project view types ExpandedPlayerToolbar and
 * ExpandedPlayerControls, a seek bar, text and image views, and three Guidelines. inflate creates
 * the tree and delegates to bind, which finds each child in alphabetical order of field name and
 * builds the object only when all thirteen are present. Any absent ID ends the chain with one
 * NullPointerException naming that resource, so callers can read every public field without null
 * checks.
 */
package com.lordetia.rac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetia.rac.R;
import com.lordetia.rac.presentation.ExpandedPlayerControls;
import com.lordetia.rac.presentation.ExpandedPlayerToolbar;

public final class ExpandedPlayerActivityBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the accessor that the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's ExpandedPlayerToolbar, so bind needs the view under this ID to be an
   * instance of that class.
   */
  @NonNull
  public final ExpandedPlayerToolbar bottomToolbar;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ExpandedPlayerControls controls;

  @NonNull
  public final TextView duration;

  /**
   * Guidelines are looked up like any other child. Removing one from the layout makes bind throw
   * even if nothing else refers to it.
   */
  @NonNull
  public final Guideline horizontalGuidelineTop;

  /**
   * Held as a LinearLayout here, while the live fragment layout's view with the same ID name is an
   * ImageView. Each binding casts to its own layout's type.
   */
  @NonNull
  public final LinearLayout mainStreamPlay;

  @NonNull
  public final AppCompatSeekBar playerSeekBar;

  @NonNull
  public final TextView position;

  @NonNull
  public final ImageView programMainImage;

  @NonNull
  public final TextView speedController;

  @NonNull
  public final TextView title;

  @NonNull
  public final Guideline verticalGuidelineEnd;

  @NonNull
  public final Guideline verticalGuidelineStart;

  /**
   * Private because bind is the sole caller, and it passes only views already confirmed non-null.
   */
  private ExpandedPlayerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandedPlayerToolbar bottomToolbar, @NonNull ImageView close,
      @NonNull ExpandedPlayerControls controls, @NonNull TextView duration,
      @NonNull Guideline horizontalGuidelineTop, @NonNull LinearLayout mainStreamPlay,
      @NonNull AppCompatSeekBar playerSeekBar, @NonNull TextView position,
      @NonNull ImageView programMainImage, @NonNull TextView speedController,
      @NonNull TextView title, @NonNull Guideline verticalGuidelineEnd,
      @NonNull Guideline verticalGuidelineStart) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.close = close;
    this.controls = controls;
    this.duration = duration;
    this.horizontalGuidelineTop = horizontalGuidelineTop;
    this.mainStreamPlay = mainStreamPlay;
    this.playerSeekBar = playerSeekBar;
    this.position = position;
    this.programMainImage = programMainImage;
    this.speedController = speedController;
    this.title = title;
    this.verticalGuidelineEnd = verticalGuidelineEnd;
    this.verticalGuidelineStart = verticalGuidelineStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandedPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, which leaves the root without
    // container-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandedPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false in the inflater call, so attaching is done by the explicit
    // addView below. That addView throws on a null parent.
    View root = inflater.inflate(R.layout.expanded_player_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandedPlayerActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed check breaks out of this block. For example, if close exists but controls does
    // not, id equals the controls ID when the throw is reached, and duration onward are never
    // queried.
    missingId: {
      id = R.id.bottom_toolbar;
      ExpandedPlayerToolbar bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.controls;
      ExpandedPlayerControls controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline_top;
      Guideline horizontalGuidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuidelineTop == null) {
        break missingId;
      }

      id = R.id.main_stream_play;
      LinearLayout mainStreamPlay = ViewBindings.findChildViewById(rootView, id);
      if (mainStreamPlay == null) {
        break missingId;
      }

      id = R.id.player_seekBar;
      AppCompatSeekBar playerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekBar == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.program_main_image;
      ImageView programMainImage = ViewBindings.findChildViewById(rootView, id);
      if (programMainImage == null) {
        break missingId;
      }

      id = R.id.speed_controller;
      TextView speedController = ViewBindings.findChildViewById(rootView, id);
      if (speedController == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_end;
      Guideline verticalGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_start;
      Guideline verticalGuidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuidelineStart == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast fails with ClassCastException if
      // the given root is not a ConstraintLayout.
      return new ExpandedPlayerActivityBinding((ConstraintLayout) rootView, bottomToolbar, close,
          controls, duration, horizontalGuidelineTop, mainStreamPlay, playerSeekBar, position,
          programMainImage, speedController, title, verticalGuidelineEnd, verticalGuidelineStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
