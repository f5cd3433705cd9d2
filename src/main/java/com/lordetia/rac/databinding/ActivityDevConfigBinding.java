/*
 * Binds the activity_dev_config layout to typed fields: a ScrollView root holding an accept
 * button, two radio groups, five radio buttons and three text views. inflate creates the view tree
 * without attaching it, optionally adds it to the parent, then passes it to bind. bind looks up
 * each child by id in a fixed order and either builds the binding or throws for the first view it
 * cannot find.
 */
package com.lordetia.rac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.lordetia.rac.R;

public final class ActivityDevConfigBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the passed view to ScrollView, so a root of another
   * type throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton accept;

  @NonNull
  public final MaterialRadioButton biz;

  @NonNull
  public final MaterialRadioButton cat;

  @NonNull
  public final RadioGroup environmentGroup;

  @NonNull
  public final TextView environmentTxt;

  @NonNull
  public final MaterialRadioButton live;

  @NonNull
  public final MaterialRadioButton liveAndroid;

  @NonNull
  public final MaterialRadioButton liveFirebase;

  @NonNull
  public final RadioGroup liveGroup;

  @NonNull
  public final TextView liveTxt;

  @NonNull
  public final TextView tvAppName;

  private ActivityDevConfigBinding(@NonNull ScrollView rootView, @NonNull MaterialButton accept,
      @NonNull MaterialRadioButton biz, @NonNull MaterialRadioButton cat,
      @NonNull RadioGroup environmentGroup, @NonNull TextView environmentTxt,
      @NonNull MaterialRadioButton live, @NonNull MaterialRadioButton liveAndroid,
      @NonNull MaterialRadioButton liveFirebase, @NonNull RadioGroup liveGroup,
      @NonNull TextView liveTxt, @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.accept = accept;
    this.biz = biz;
    this.cat = cat;
    this.environmentGroup = environmentGroup;
    this.environmentTxt = environmentTxt;
    this.live = live;
    this.liveAndroid = liveAndroid;
    this.liveFirebase = liveFirebase;
    this.liveGroup = liveGroup;
    this.liveTxt = liveTxt;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it can supply layout parameters while the
    // call still returns the layout's own root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_dev_config, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block has one exit: any failed lookup breaks out with id still holding the
    // missing view's id, and the block returns only when all eleven views are found.
    missingId: {
      id = R.id.accept;
      // findChildViewById searches rootView's children and returns null when the id is absent; the
      // result is assigned to MaterialButton, so a view of another type with this id throws
      // ClassCastException.
      MaterialButton accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.biz;
      MaterialRadioButton biz = ViewBindings.findChildViewById(rootView, id);
      if (biz == null) {
        break missingId;
      }

      id = R.id.cat;
      MaterialRadioButton cat = ViewBindings.findChildViewById(rootView, id);
      if (cat == null) {
        break missingId;
      }

      id = R.id.environment_group;
      RadioGroup environmentGroup = ViewBindings.findChildViewById(rootView, id);
      if (environmentGroup == null) {
        break missingId;
      }

      id = R.id.environment_txt;
      TextView environmentTxt = ViewBindings.findChildViewById(rootView, id);
      if (environmentTxt == null) {
        break missingId;
      }

      id = R.id.live;
      MaterialRadioButton live = ViewBindings.findChildViewById(rootView, id);
      if (live == null) {
        break missingId;
      }

      id = R.id.live_android;
      MaterialRadioButton liveAndroid = ViewBindings.findChildViewById(rootView, id);
      if (liveAndroid == null) {
        break missingId;
      }

      id = R.id.live_firebase;
      MaterialRadioButton liveFirebase = ViewBindings.findChildViewById(rootView, id);
      if (liveFirebase == null) {
        break missingId;
      }

      id = R.id.live_group;
      RadioGroup liveGroup = ViewBindings.findChildViewById(rootView, id);
      if (liveGroup == null) {
        break missingId;
      }

      id = R.id.live_txt;
      TextView liveTxt = ViewBindings.findChildViewById(rootView, id);
      if (liveTxt == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      return new ActivityDevConfigBinding((ScrollView) rootView, accept, biz, cat, environmentGroup,
          environmentTxt, live, liveAndroid, liveFirebase, liveGroup, liveTxt, tvAppName);
    }
    // The error message names the view through its resource name instead of the raw number, for
    // example the full entry name of tv_app_name when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
