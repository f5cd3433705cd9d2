/*
 * Wraps the inflated on-air alternative program layout so callers reach its eight child views
 * through typed final fields rather than repeated lookups. Both inflate overloads end in bind,
 * which resolves every child by id once and only then calls the private constructor, so an
 * instance never holds a null field. getRoot returns the top-level ConstraintLayout for the caller
 * to show or attach.
 */
package com.lordetia.rac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetia.rac.R;

public final class OnairAlternativeProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView altPlay;

  @NonNull
  public final ImageView altProgramImage;

  @NonNull
  public final TextView altSubtitle;

  @NonNull
  public final TextView altTitle;

  @NonNull
  public final TextView altTvSyncButton;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Guidelines draw nothing, yet bind still requires both of them, so a layout lacking either one
   * fails just like a layout missing a visible child.
   */
  @NonNull
  public final Guideline leftContentGuideline;

  @NonNull
  public final Guideline rightContentGuideline;

  private OnairAlternativeProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView altPlay, @NonNull ImageView altProgramImage,
      @NonNull TextView altSubtitle, @NonNull TextView altTitle,
      @NonNull TextView altTvSyncButton, @NonNull ImageView ivIcon,
      @NonNull Guideline leftContentGuideline, @NonNull Guideline rightContentGuideline) {
    this.rootView = rootView;
    this.altPlay = altPlay;
    this.altProgramImage = altProgramImage;
    this.altSubtitle = altSubtitle;
    this.altTitle = altTitle;
    this.altTvSyncButton = altTvSyncButton;
    this.ivIcon = ivIcon;
    this.leftContentGuideline = leftContentGuideline;
    this.rightContentGuideline = rightContentGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnairAlternativeProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnairAlternativeProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params for the
    // root, while attaching is left to the flag below. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.onair_alternative_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnairAlternativeProgramBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported by name.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break id holds the view that was not
      // found. Checks run in this order: if alt_play exists but alt_program_image and iv_icon are
      // both absent, only alt_program_image is reported.
      id = R.id.alt_play;
      ImageView altPlay = ViewBindings.findChildViewById(rootView, id);
      if (altPlay == null) {
        break missingId;
      }

      id = R.id.alt_program_image;
      ImageView altProgramImage = ViewBindings.findChildViewById(rootView, id);
      if (altProgramImage == null) {
        break missingId;
      }

      id = R.id.alt_subtitle;
      TextView altSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (altSubtitle == null) {
        break missingId;
      }

      id = R.id.alt_title;
      TextView altTitle = ViewBindings.findChildViewById(rootView, id);
      if (altTitle == null) {
        break missingId;
      }

      id = R.id.alt_tv_sync_button;
      TextView altTvSyncButton = ViewBindings.findChildViewById(rootView, id);
      if (altTvSyncButton == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.left_content_guideline;
      Guideline leftContentGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftContentGuideline == null) {
        break missingId;
      }

      id = R.id.right_content_guideline;
      Guideline rightContentGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightContentGuideline == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. A root of any other type passes every lookup but then
      // throws ClassCastException here.
      return new OnairAlternativeProgramBinding((ConstraintLayout) rootView, altPlay,
          altProgramImage, altSubtitle, altTitle, altTvSyncButton, ivIcon, leftContentGuideline,
          rightContentGuideline);
    }
    // getResourceName gives the name in package:type/entry form, so the message shows the full
    // name, for example package:id/alt_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
