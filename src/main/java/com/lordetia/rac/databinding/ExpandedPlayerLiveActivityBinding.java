/*
 * Binds the expanded_player_live_activity layout, a ConstraintLayout root with twelve required
 * children. It uses the same toolbar, close image and controls types as the non-live expanded
 * player, plus a live label, a subtitle, a divider held as a plain View and four Guidelines.
 * Control flows from either inflate overload into bind, which finds the children one by one. It
 * calls the private constructor only after all twelve are found, and otherwise throws with the
 * first missing ID.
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
import com.lordetia.rac.presentation.ExpandedPlayerControls;
import com.lordetia.rac.presentation.ExpandedPlayerToolbar;

public final class ExpandedPlayerLiveActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandedPlayerToolbar bottomToolbar;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ExpandedPlayerControls controls;

  @NonNull
  public final Guideline horizontalGuidelineTop;

  /**
   * Declared as View rather than a subclass, so bind accepts any view type under this ID.
   */
  @NonNull
  public final View imageDivider;

  /**
   * A second horizontal Guideline alongside horizontalGuidelineTop; both must exist in the layout
   * for bind to succeed.
   */
  @NonNull
  public final Guideline imageHorizontalGuideline;

  @NonNull
  public final TextView liveLabel;

  @NonNull
  public final ImageView programMainImage;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Guideline verticalGuidelineEnd;

  @NonNull
  public final Guideline verticalGuidelineStart;

  private ExpandedPlayerLiveActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandedPlayerToolbar bottomToolbar, @NonNull ImageView close,
      @NonNull ExpandedPlayerControls controls, @NonNull Guideline horizontalGuidelineTop,
      @NonNull View imageDivider, @NonNull Guideline imageHorizontalGuideline,
      @NonNull TextView liveLabel, @NonNull ImageView programMainImage,
      @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull Guideline verticalGuidelineEnd, @NonNull Guideline verticalGuidelineStart) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.close = close;
    this.controls = controls;
    this.horizontalGuidelineTop = horizontalGuidelineTop;
    this.imageDivider = imageDivider;
    this.imageHorizontalGuideline = imageHorizontalGuideline;
    this.liveLabel = liveLabel;
    this.programMainImage = programMainImage;
    this.subtitle = subtitle;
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
  public static ExpandedPlayerLiveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root has no layout params until some
    // container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandedPlayerLiveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build the root's layout params. The attach flag is
    // honoured by the addView call that follows, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.expanded_player_live_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandedPlayerLiveActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The id variable is reassigned before every lookup, so when a break occurs it names the
    // failing view. For example, a layout lacking live_label but holding everything checked before
    // it stops there, and programMainImage onward are not searched.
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

      id = R.id.horizontal_guideline_top;
      Guideline horizontalGuidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuidelineTop == null) {
        break missingId;
      }

      id = R.id.image_divider;
      // The View-typed local accepts whatever concrete class is found, so this lookup cannot fail
      // with a cast error.
      View imageDivider = ViewBindings.findChildViewById(rootView, id);
      if (imageDivider == null) {
        break missingId;
      }

      id = R.id.image_horizontal_guideline;
      Guideline imageHorizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (imageHorizontalGuideline == null) {
        break missingId;
      }

      id = R.id.live_label;
      TextView liveLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
        break missingId;
      }

      id = R.id.program_main_image;
      ImageView programMainImage = ViewBindings.findChildViewById(rootView, id);
      if (programMainImage == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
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

      // The root cast requires a ConstraintLayout and throws ClassCastException for any other root
      // type.
      return new ExpandedPlayerLiveActivityBinding((ConstraintLayout) rootView, bottomToolbar,
          close, controls, horizontalGuidelineTop, imageDivider, imageHorizontalGuideline, liveLabel,
          programMainImage, subtitle, title, verticalGuidelineEnd, verticalGuidelineStart);
    }
    // Resolving the name turns the numeric ID into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
