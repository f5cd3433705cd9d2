/*
 * Binds the item_graella layout, rooted in a ConstraintLayout, to ten child views: three plain
 * Views, a ShapeableImageView, a LinearLayout, a Group, an ImageView and three TextViews. Callers
 * use either inflate overload, both of which end in bind, or call bind on a root they inflated
 * themselves. bind looks up each ID in a fixed order and returns a binding only when all ten are
 * present; otherwise it throws with the name of the first missing ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lordetia.rac.R;

public final class ItemGraellaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * dot, line and topLine are typed as plain View, so any view class declared under those IDs is
   * accepted without a cast failure.
   */
  @NonNull
  public final View dot;

  /**
   * ShapeableImageView is the Material Components image view, so the view at this ID must be that
   * class or a subclass.
   */
  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout live;

  /**
   * As a ConstraintLayout Group, liveGroup applies visibility set on it to each view it references
   * in the layout.
   */
  @NonNull
  public final Group liveGroup;

  @NonNull
  public final ImageView play;

  @NonNull
  public final TextView programPresenter;

  @NonNull
  public final TextView programTime;

  @NonNull
  public final TextView programTitle;

  @NonNull
  public final View topLine;

  /**
   * Only bind calls this, after all ten lookups have returned non-null views.
   */
  private ItemGraellaBinding(@NonNull ConstraintLayout rootView, @NonNull View dot,
      @NonNull ShapeableImageView image, @NonNull View line, @NonNull LinearLayout live,
      @NonNull Group liveGroup, @NonNull ImageView play, @NonNull TextView programPresenter,
      @NonNull TextView programTime, @NonNull TextView programTitle, @NonNull View topLine) {
    this.rootView = rootView;
    this.dot = dot;
    this.image = image;
    this.line = line;
    this.live = live;
    this.liveGroup = liveGroup;
    this.play = play;
    this.programPresenter = programPresenter;
    this.programTime = programTime;
    this.programTitle = programTitle;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGraellaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against any parent, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGraellaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, and the addView below does it instead, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_graella, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGraellaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that a break leaves it on the missing view. For example, if
    // live_group is absent, dot, image, line and live are found, and the fifth lookup breaks with
    // id equal to R.id.live_group.
    missingId: {
      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.live;
      // A view under live that is not a LinearLayout throws ClassCastException at this assignment
      // instead of breaking.
      LinearLayout live = ViewBindings.findChildViewById(rootView, id);
      if (live == null) {
        break missingId;
      }

      id = R.id.live_group;
      Group liveGroup = ViewBindings.findChildViewById(rootView, id);
      if (liveGroup == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.program_presenter;
      TextView programPresenter = ViewBindings.findChildViewById(rootView, id);
      if (programPresenter == null) {
        break missingId;
      }

      id = R.id.program_time;
      TextView programTime = ViewBindings.findChildViewById(rootView, id);
      if (programTime == null) {
        break missingId;
      }

      id = R.id.program_title;
      TextView programTitle = ViewBindings.findChildViewById(rootView, id);
      if (programTitle == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemGraellaBinding((ConstraintLayout) rootView, dot, image, line, live, liveGroup,
          play, programPresenter, programTime, programTitle, topLine);
    }
    // Reached only after a break. The message uses the full resource name, for example
    // "com.lordetia.rac:id/dot".
    String missingId = rootView.getResources().getResourceName(id);
    // Because a failed lookup throws, callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
