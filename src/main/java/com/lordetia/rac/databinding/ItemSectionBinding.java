package com.lordetia.rac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetia.rac.R;

/**
 * Typed references to item_section: a LinearLayout root with the clickable podcast_block, which
 * holds the title and the expand arrow, and the bottom divider. All four are required.
 */
public final class ItemSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView expandButton;

  @NonNull
  public final ConstraintLayout podcastBlock;

  @NonNull
  public final TextView sectionTitle;

  private ItemSectionBinding(@NonNull LinearLayout rootView, @NonNull View bottomDivider,
      @NonNull TextView expandButton, @NonNull ConstraintLayout podcastBlock,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.expandButton = expandButton;
    this.podcastBlock = podcastBlock;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the value returned is the layout root that bind() needs.
    // Attaching happens below.
    View root = inflater.inflate(R.layout.item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_divider;
      // Typed as plain View, so any view class carrying bottom_divider satisfies the lookup.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.expand_button;
      TextView expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.podcast_block;
      ConstraintLayout podcastBlock = ViewBindings.findChildViewById(rootView, id);
      if (podcastBlock == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of item_section is not a LinearLayout.
      return new ItemSectionBinding((LinearLayout) rootView, bottomDivider, expandButton,
          podcastBlock, sectionTitle);
    }
    // Only the first missing id in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
