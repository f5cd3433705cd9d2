package com.lordetia.rac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetia.rac.R;
import com.lordetia.rac.presentation.PlaceholderView;

/**
 * Typed references to items_list, whose root is a MotionLayout, so that the list screens can
 * run its transition. The six child views are required.
 */
public final class ItemsListBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final TextView collapsedHeader;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final PlaceholderView placeholder;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView version;

  private ItemsListBinding(@NonNull MotionLayout rootView, @NonNull TextView collapsedHeader,
      @NonNull TextView header, @NonNull RecyclerView list, @NonNull PlaceholderView placeholder,
      @NonNull ProgressBar progress, @NonNull TextView version) {
    this.rootView = rootView;
    this.collapsedHeader = collapsedHeader;
    this.header = header;
    this.list = list;
    this.placeholder = placeholder;
    this.progress = progress;
    this.version = version;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the value returned is the layout root that bind() needs.
    // Attaching happens below.
    View root = inflater.inflate(R.layout.items_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.collapsed_header;
      TextView collapsedHeader = ViewBindings.findChildViewById(rootView, id);
      if (collapsedHeader == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.placeholder;
      // The PlaceholderView has inflated view_placeholder into itself by now.
      PlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of items_list stops being a MotionLayout.
      return new ItemsListBinding((MotionLayout) rootView, collapsedHeader, header, list,
          placeholder, progress, version);
    }
    // Only the first missing id in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
