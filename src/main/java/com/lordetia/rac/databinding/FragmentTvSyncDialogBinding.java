/*
 * Binds the fragment_tv_sync_dialog layout, rooted in a ScrollView, to fifteen typed view fields,
 * so callers reach the switch, the burst time controls, the audio sync indicators, the titles and
 * the close image without calling findViewById. Both inflate overloads funnel into bind. bind
 * looks up each ID in a fixed order and builds the binding only once every view has been found.
 * The fields are final and set once in the private constructor, so each binding reflects exactly
 * one inflated view tree; inflating again yields a separate binding over separate views.
 */
package com.lordetia.rac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetia.rac.R;

/**
 * The constructor is private and bind calls it only after all lookups succeed, so every instance
 * holds non-null references to the root and all fifteen views.
 */
public final class FragmentTvSyncDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView addBurstTimeButton;

  @NonNull
  public final TextView audioSyncButton;

  @NonNull
  public final ImageView audioSyncLoaded;

  @NonNull
  public final ProgressBar audioSyncLoading;

  @NonNull
  public final TextView audioSyncLoadingText;

  @NonNull
  public final ConstraintLayout burstTimeSelector;

  @NonNull
  public final TextView burstTimeText;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView dialogSubtitle;

  @NonNull
  public final TextView dialogTitle;

  /**
   * A ConstraintLayout Group draws nothing itself; visibility set on it is applied to every view
   * it references in the layout.
   */
  @NonNull
  public final Group groupSetBurstTime;

  @NonNull
  public final ImageView reduceBurstTimeButton;

  @NonNull
  public final Space spacer;

  @NonNull
  public final SwitchCompat syncSwitch;

  @NonNull
  public final TextView syncSwitchTitle;

  /**
   * Only bind calls this, after every lookup has succeeded. Several parameters share a type, such
   * as TextView and ImageView, so a swapped argument would still compile.
   */
  private FragmentTvSyncDialogBinding(@NonNull ScrollView rootView,
      @NonNull ImageView addBurstTimeButton, @NonNull TextView audioSyncButton,
      @NonNull ImageView audioSyncLoaded, @NonNull ProgressBar audioSyncLoading,
      @NonNull TextView audioSyncLoadingText, @NonNull ConstraintLayout burstTimeSelector,
      @NonNull TextView burstTimeText, @NonNull ImageView close, @NonNull TextView dialogSubtitle,
      @NonNull TextView dialogTitle, @NonNull Group groupSetBurstTime,
      @NonNull ImageView reduceBurstTimeButton, @NonNull Space spacer,
      @NonNull SwitchCompat syncSwitch, @NonNull TextView syncSwitchTitle) {
    this.rootView = rootView;
    this.addBurstTimeButton = addBurstTimeButton;
    this.audioSyncButton = audioSyncButton;
    this.audioSyncLoaded = audioSyncLoaded;
    this.audioSyncLoading = audioSyncLoading;
    this.audioSyncLoadingText = audioSyncLoadingText;
    this.burstTimeSelector = burstTimeSelector;
    this.burstTimeText = burstTimeText;
    this.close = close;
    this.dialogSubtitle = dialogSubtitle;
    this.dialogTitle = dialogTitle;
    this.groupSetBurstTime = groupSetBurstTime;
    this.reduceBurstTimeButton = reduceBurstTimeButton;
    this.spacer = spacer;
    this.syncSwitch = syncSwitch;
    this.syncSwitchTitle = syncSwitchTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvSyncDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent LayoutParams to resolve against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvSyncDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; the explicit addView below does it
    // instead, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_tv_sync_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvSyncDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it while id
    // still holds the failing ID. The only normal exit is the return at the end of the block.
    missingId: {
      // id is set before each lookup, so at a break it names the missing view. For example, if
      // audio_sync_button is absent, the first lookup succeeds, the second breaks, and id equals
      // R.id.audio_sync_button.
      id = R.id.add_burst_time_button;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when nothing matches. The result is cast to the variable's type, so a view of another
      // class throws ClassCastException here instead of breaking.
      ImageView addBurstTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (addBurstTimeButton == null) {
        break missingId;
      }

      id = R.id.audio_sync_button;
      TextView audioSyncButton = ViewBindings.findChildViewById(rootView, id);
      if (audioSyncButton == null) {
        break missingId;
      }

      id = R.id.audio_sync_loaded;
      ImageView audioSyncLoaded = ViewBindings.findChildViewById(rootView, id);
      if (audioSyncLoaded == null) {
        break missingId;
      }

      id = R.id.audio_sync_loading;
      ProgressBar audioSyncLoading = ViewBindings.findChildViewById(rootView, id);
      if (audioSyncLoading == null) {
        break missingId;
      }

      id = R.id.audio_sync_loading_text;
      TextView audioSyncLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (audioSyncLoadingText == null) {
        break missingId;
      }

      id = R.id.burst_time_selector;
      ConstraintLayout burstTimeSelector = ViewBindings.findChildViewById(rootView, id);
      if (burstTimeSelector == null) {
        break missingId;
      }

      id = R.id.burst_time_text;
      TextView burstTimeText = ViewBindings.findChildViewById(rootView, id);
      if (burstTimeText == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dialog_subtitle;
      TextView dialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubtitle == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.group_set_burst_time;
      Group groupSetBurstTime = ViewBindings.findChildViewById(rootView, id);
      if (groupSetBurstTime == null) {
        break missingId;
      }

      id = R.id.reduce_burst_time_button;
      ImageView reduceBurstTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (reduceBurstTimeButton == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.sync_switch;
      SwitchCompat syncSwitch = ViewBindings.findChildViewById(rootView, id);
      if (syncSwitch == null) {
        break missingId;
      }

      id = R.id.sync_switch_title;
      TextView syncSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (syncSwitchTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ScrollView. The argument
      // order must match the constructor's parameter order exactly.
      return new FragmentTvSyncDialogBinding((ScrollView) rootView, addBurstTimeButton,
          audioSyncButton, audioSyncLoaded, audioSyncLoading, audioSyncLoadingText,
          burstTimeSelector, burstTimeText, close, dialogSubtitle, dialogTitle, groupSetBurstTime,
          reduceBurstTimeButton, spacer, syncSwitch, syncSwitchTitle);
    }
    // Reached only through a break. getResourceName gives the package:type/name form, for example
    // "com.lordetia.rac:id/close", so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound dialog.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
