/*
 * Binds the fragment_live layout: a ConstraintLayout root with fourteen required children. These
 * are text and image views, two plain Views, four Guidelines and a Barrier. Both inflate overloads
 * produce a view tree and pass its root to bind, which checks the children in the order of their
 * field names and builds the binding only when every one is found. A missing child stops the
 * sequence and raises a NullPointerException naming its ID, so no half-filled binding is returned.
 */
package com.lordetia.rac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetia.rac.R;

public final class FragmentLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, as is shadow, so any view class under these IDs satisfies bind.
   */
  @NonNull
  public final View blackBottom;

  @NonNull
  public final TextView graella;

  @NonNull
  public final Guideline mainImageProgramTopGuideline;

  @NonNull
  public final ImageView mainLogo;

  @NonNull
  public final ImageView mainProgramImage;

  @NonNull
  public final TextView mainSchedule;

  /**
   * An ImageView here, whereas the expanded player layout's view with this ID name is a
   * LinearLayout. Each binding class casts to its own layout's type.
   */
  @NonNull
  public final ImageView mainStreamPlay;

  @NonNull
  public final TextView mainSubtitle;

  @NonNull
  public final Guideline mainTextEndGuideline;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final View shadow;

  @NonNull
  public final Guideline shadowGuideline;

  @NonNull
  public final Guideline startGuideline;

  /**
   * A Barrier is looked up like any other child even though it is a layout helper, so removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Barrier subtitleBarrier;

  /**
   * Private so instances come only from bind, after all fourteen arguments have been checked
   * non-null.
   */
  private FragmentLiveBinding(@NonNull ConstraintLayout rootView, @NonNull View blackBottom,
      @NonNull TextView graella, @NonNull Guideline mainImageProgramTopGuideline,
      @NonNull ImageView mainLogo, @NonNull ImageView mainProgramImage,
      @NonNull TextView mainSchedule, @NonNull ImageView mainStreamPlay,
      @NonNull TextView mainSubtitle, @NonNull Guideline mainTextEndGuideline,
      @NonNull TextView mainTitle, @NonNull View shadow, @NonNull Guideline shadowGuideline,
      @NonNull Guideline startGuideline, @NonNull Barrier subtitleBarrier) {
    this.rootView = rootView;
    this.blackBottom = blackBottom;
    this.graella = graella;
    this.mainImageProgramTopGuideline = mainImageProgramTopGuideline;
    this.mainLogo = mainLogo;
    this.mainProgramImage = mainProgramImage;
    this.mainSchedule = mainSchedule;
    this.mainStreamPlay = mainStreamPlay;
    this.mainSubtitle = mainSubtitle;
    this.mainTextEndGuideline = mainTextEndGuideline;
    this.mainTitle = mainTitle;
    this.shadow = shadow;
    this.shadowGuideline = shadowGuideline;
    this.startGuideline = startGuideline;
    this.subtitleBarrier = subtitleBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that attachToParent alone decides whether addView runs. A true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from any check below jumps to the throw with id set to the failed lookup. For
    // example, with main_logo present but main_program_image absent, the message names
    // main_program_image and main_schedule onward are skipped.
    missingId: {
      id = R.id.black_bottom;
      View blackBottom = ViewBindings.findChildViewById(rootView, id);
      if (blackBottom == null) {
        break missingId;
      }

      id = R.id.graella;
      TextView graella = ViewBindings.findChildViewById(rootView, id);
      if (graella == null) {
        break missingId;
      }

      id = R.id.main_image_program_top_guideline;
      Guideline mainImageProgramTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (mainImageProgramTopGuideline == null) {
        break missingId;
      }

      id = R.id.main_logo;
      ImageView mainLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainLogo == null) {
        break missingId;
      }

      id = R.id.main_program_image;
      ImageView mainProgramImage = ViewBindings.findChildViewById(rootView, id);
      if (mainProgramImage == null) {
        break missingId;
      }

      id = R.id.main_schedule;
      TextView mainSchedule = ViewBindings.findChildViewById(rootView, id);
      if (mainSchedule == null) {
        break missingId;
      }

      id = R.id.main_stream_play;
      ImageView mainStreamPlay = ViewBindings.findChildViewById(rootView, id);
      if (mainStreamPlay == null) {
        break missingId;
      }

      id = R.id.main_subtitle;
      TextView mainSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mainSubtitle == null) {
        break missingId;
      }

      id = R.id.main_text_end_guideline;
      Guideline mainTextEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (mainTextEndGuideline == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.shadow_guideline;
      Guideline shadowGuideline = ViewBindings.findChildViewById(rootView, id);
      if (shadowGuideline == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.subtitle_barrier;
      // Assigning to a Barrier local means a view of another class under this ID raises
      // ClassCastException rather than the missing-view message.
      Barrier subtitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (subtitleBarrier == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast needs a ConstraintLayout.
      return new FragmentLiveBinding((ConstraintLayout) rootView, blackBottom, graella,
          mainImageProgramTopGuideline, mainLogo, mainProgramImage, mainSchedule, mainStreamPlay,
          mainSubtitle, mainTextEndGuideline, mainTitle, shadow, shadowGuideline, startGuideline,
          subtitleBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Because lookups stop at the first failure, the message names one view even when several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
