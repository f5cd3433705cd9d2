/*
 * Wraps the inflated player layout and exposes its nine children as typed final fields: two image
 * views, a plain view, a progress bar, a barrier, a card view, a linear progress indicator and two
 * text views. inflate creates the root and optionally adds it to a parent. bind then looks up each
 * child once by id and stops at the first missing one, so a constructed binding always has every
 * field set.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lordetia.rac.R;

public final class PlayerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView globalPlay;

  /**
   * This field is declared as a plain View, so whatever view carries this id is accepted. For the
   * typed fields, bind throws ClassCastException when the found view has another class.
   */
  @NonNull
  public final View globalPlayBg;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar loading;

  /**
   * A Barrier only positions other views through constraints, yet bind requires it like any
   * visible child.
   */
  @NonNull
  public final Barrier playLoading;

  @NonNull
  public final CardView programImage;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private PlayerViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView globalPlay,
      @NonNull View globalPlayBg, @NonNull ImageView image, @NonNull ProgressBar loading,
      @NonNull Barrier playLoading, @NonNull CardView programImage,
      @NonNull LinearProgressIndicator progress, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.globalPlay = globalPlay;
    this.globalPlayBg = globalPlayBg;
    this.image = image;
    this.loading = loading;
    this.playLoading = playLoading;
    this.programImage = programImage;
    this.progress = progress;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent. addView follows only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerViewBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported by name.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that was not found.
      // Lookups run in field order, so if both image and title are missing, only image is
      // reported; title surfaces on a later run once image exists.
      id = R.id.global_play;
      ImageView globalPlay = ViewBindings.findChildViewById(rootView, id);
      if (globalPlay == null) {
        break missingId;
      }

      id = R.id.global_play_bg;
      View globalPlayBg = ViewBindings.findChildViewById(rootView, id);
      if (globalPlayBg == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.play_loading;
      Barrier playLoading = ViewBindings.findChildViewById(rootView, id);
      if (playLoading == null) {
        break missingId;
      }

      id = R.id.program_image;
      CardView programImage = ViewBindings.findChildViewById(rootView, id);
      if (programImage == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      // The cast requires the inflated root to be a ConstraintLayout. Any other root throws
      // ClassCastException after all nine lookups succeed.
      return new PlayerViewBinding((ConstraintLayout) rootView, globalPlay, globalPlayBg, image,
          loading, playLoading, programImage, progress, subtitle, title);
    }
    // Converts the numeric id into its package:type/entry name so the failure message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
