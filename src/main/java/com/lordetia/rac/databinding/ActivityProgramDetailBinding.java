/*
 * Binds the activity_program_detail layout, whose root is a MotionLayout, to thirteen typed child
 * views: back and share images with a back background, a BottomPlayer, a content ConstraintLayout,
 * program image, title, subtitle, schedule and description texts, a read-more text, a sections
 * RecyclerView and a shadow view. inflate creates the tree detached, optionally adds it to the
 * parent and calls bind. bind finds every child by id in declaration order and builds the binding
 * only if all are present; otherwise it throws NullPointerException naming the first absent id.
 */
package com.lordetia.rac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetia.rac.R;
import com.lordetia.rac.presentation.BottomPlayer;

public final class ActivityProgramDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot as a MotionLayout; bind's cast fixes that type, so a layout whose root is
   * not a MotionLayout throws ClassCastException.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * backBg and shadow are typed only as View, so bind accepts any view class for those ids.
   */
  @NonNull
  public final View backBg;

  @NonNull
  public final BottomPlayer bottomPlayer;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView programDescription;

  @NonNull
  public final ImageView programImage;

  @NonNull
  public final TextView programSchedule;

  /**
   * The RecyclerView is exposed as it is; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView programSections;

  @NonNull
  public final TextView programSubtitle;

  @NonNull
  public final TextView programTitle;

  @NonNull
  public final TextView readMore;

  @NonNull
  public final View shadow;

  @NonNull
  public final ImageView share;

  private ActivityProgramDetailBinding(@NonNull MotionLayout rootView, @NonNull ImageView back,
      @NonNull View backBg, @NonNull BottomPlayer bottomPlayer,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView programDescription,
      @NonNull ImageView programImage, @NonNull TextView programSchedule,
      @NonNull RecyclerView programSections, @NonNull TextView programSubtitle,
      @NonNull TextView programTitle, @NonNull TextView readMore, @NonNull View shadow,
      @NonNull ImageView share) {
    this.rootView = rootView;
    this.back = back;
    this.backBg = backBg;
    this.bottomPlayer = bottomPlayer;
    this.contentContainer = contentContainer;
    this.programDescription = programDescription;
    this.programImage = programImage;
    this.programSchedule = programSchedule;
    this.programSections = programSections;
    this.programSubtitle = programSubtitle;
    this.programTitle = programTitle;
    this.readMore = readMore;
    this.shadow = shadow;
    this.share = share;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgramDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgramDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_program_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so with attachToParent true a missing view throws after the
    // root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityProgramDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the same order as the constructor's parameters; the first null breaks out
    // with id naming that view, and the remaining lookups are skipped.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_bg;
      View backBg = ViewBindings.findChildViewById(rootView, id);
      if (backBg == null) {
        break missingId;
      }

      id = R.id.bottomPlayer;
      BottomPlayer bottomPlayer = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayer == null) {
        break missingId;
      }

      id = R.id.content_container;
      // A view with this id that is not a ConstraintLayout throws ClassCastException on
      // assignment.
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.program_description;
      TextView programDescription = ViewBindings.findChildViewById(rootView, id);
      if (programDescription == null) {
        break missingId;
      }

      id = R.id.program_image;
      ImageView programImage = ViewBindings.findChildViewById(rootView, id);
      if (programImage == null) {
        break missingId;
      }

      id = R.id.program_schedule;
      TextView programSchedule = ViewBindings.findChildViewById(rootView, id);
      if (programSchedule == null) {
        break missingId;
      }

      id = R.id.program_sections;
      RecyclerView programSections = ViewBindings.findChildViewById(rootView, id);
      if (programSections == null) {
        break missingId;
      }

      id = R.id.program_subtitle;
      TextView programSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (programSubtitle == null) {
        break missingId;
      }

      id = R.id.program_title;
      TextView programTitle = ViewBindings.findChildViewById(rootView, id);
      if (programTitle == null) {
        break missingId;
      }

      id = R.id.read_more;
      TextView readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so every field of the new binding is
      // non-null, as its annotations state.
      return new ActivityProgramDetailBinding((MotionLayout) rootView, back, backBg, bottomPlayer,
          contentContainer, programDescription, programImage, programSchedule, programSections,
          programSubtitle, programTitle, readMore, shadow, share);
    }
    // Turns the id kept from the failing lookup into its resource name; a missing read_more view,
    // for example, yields a message ending with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
