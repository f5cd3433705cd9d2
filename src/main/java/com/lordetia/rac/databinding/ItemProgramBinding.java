package com.lordetia.rac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetia.rac.R;

/**
 * Typed references to item_program: a ConstraintLayout root with a program cell. image_rac1 and
 * logo sit inside the rac1_image_card_view card; image_racmes1 stands beside it. All six are
 * required.
 */
public final class ItemProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageRac1;

  @NonNull
  public final ImageView imageRacmes1;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView programPresenter;

  @NonNull
  public final TextView programTitle;

  @NonNull
  public final CardView rac1ImageCardView;

  private ItemProgramBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageRac1,
      @NonNull ImageView imageRacmes1, @NonNull ImageView logo, @NonNull TextView programPresenter,
      @NonNull TextView programTitle, @NonNull CardView rac1ImageCardView) {
    this.rootView = rootView;
    this.imageRac1 = imageRac1;
    this.imageRacmes1 = imageRacmes1;
    this.logo = logo;
    this.programPresenter = programPresenter;
    this.programTitle = programTitle;
    this.rac1ImageCardView = rac1ImageCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the value returned is the layout root that bind() needs.
    // Attaching happens below.
    View root = inflater.inflate(R.layout.item_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_rac1;
      // Found inside the card, since every descendant of the root is searched.
      ImageView imageRac1 = ViewBindings.findChildViewById(rootView, id);
      if (imageRac1 == null) {
        break missingId;
      }

      id = R.id.image_racmes1;
      ImageView imageRacmes1 = ViewBindings.findChildViewById(rootView, id);
      if (imageRacmes1 == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.program_presenter;
      TextView programPresenter = ViewBindings.findChildViewById(rootView, id);
      if (programPresenter == null) {
        break missingId;
      }

      id = R.id.program_title;
      TextView programTitle = ViewBindings.findChildViewById(rootView, id);
      if (programTitle == null) {
        break missingId;
      }

      id = R.id.rac1_image_card_view;
      CardView rac1ImageCardView = ViewBindings.findChildViewById(rootView, id);
      if (rac1ImageCardView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of item_program is not a ConstraintLayout.
      return new ItemProgramBinding((ConstraintLayout) rootView, imageRac1, imageRacmes1, logo,
          programPresenter, programTitle, rac1ImageCardView);
    }
    // Only the first missing id in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
