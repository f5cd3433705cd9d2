/*
 * Binds the activity_graella layout: a ConstraintLayout root with a BottomPlayer and a FrameLayout
 * named contaier. inflate builds the tree without attaching it, optionally adds it to the parent
 * and hands it to bind. bind finds both children by id and throws NullPointerException naming the
 * first one that is absent.
 */
package com.lordetia.rac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetia.rac.R;
import com.lordetia.rac.presentation.BottomPlayer;

public final class ActivityGraellaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomPlayer bottomPlayer;

  @NonNull
  public final FrameLayout contaier;

  private ActivityGraellaBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomPlayer bottomPlayer, @NonNull FrameLayout contaier) {
    this.rootView = rootView;
    this.bottomPlayer = bottomPlayer;
    this.contaier = contaier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGraellaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters derived from a parent and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGraellaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_graella, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGraellaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // bottomPlayer is looked up before contaier, so when both are missing the error names
    // bottomPlayer.
    missingId: {
      id = R.id.bottomPlayer;
      BottomPlayer bottomPlayer = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayer == null) {
        break missingId;
      }

      id = R.id.contaier;
      FrameLayout contaier = ViewBindings.findChildViewById(rootView, id);
      if (contaier == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root is of
      // another type.
      return new ActivityGraellaBinding((ConstraintLayout) rootView, bottomPlayer, contaier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
