/*
 * Binds the alarms layout: a root ConstraintLayout holding six TextViews and one CheckBox, each
 * exposed as a final public field. inflate builds the view tree and hands its root to bind. bind
 * looks up every child by ID and passes them all to the private constructor, so an instance exists
 * only when every view was found.
 */
package com.lordetia.rac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordetia.rac.R;

public final class AlarmsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alarmDays;

  @NonNull
  public final CheckBox alarmSwitch;

  @NonNull
  public final TextView alarmSwitchTitle;

  @NonNull
  public final TextView alarmTime;

  @NonNull
  public final TextView setDays;

  @NonNull
  public final TextView setTime;

  @NonNull
  public final TextView title;

  /**
   * Private so that bind is the only way in, and every field it sets has already been checked
   * non-null.
   */
  private AlarmsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alarmDays,
      @NonNull CheckBox alarmSwitch, @NonNull TextView alarmSwitchTitle,
      @NonNull TextView alarmTime, @NonNull TextView setDays, @NonNull TextView setTime,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.alarmDays = alarmDays;
    this.alarmSwitch = alarmSwitch;
    this.alarmSwitchTitle = alarmSwitchTitle;
    this.alarmTime = alarmTime;
    this.setDays = setDays;
    this.setTime = setTime;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout params from a container. If it is later
    // added to one, it gets that container's default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false while still passing parent lets the root take layout
    // params sized for that parent. The manual addView below then attaches it only on request.
    View root = inflater.inflate(R.layout.alarms_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmsLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from this labelled block skips the return and lands on the throw, with id still
    // holding the lookup that failed. For example, if both set_days and title are absent, the
    // checks stop at set_days and that is the name reported.
    missingId: {
      id = R.id.alarm_days;
      TextView alarmDays = ViewBindings.findChildViewById(rootView, id);
      if (alarmDays == null) {
        break missingId;
      }

      id = R.id.alarm_switch;
      CheckBox alarmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alarmSwitch == null) {
        break missingId;
      }

      id = R.id.alarm_switch_title;
      TextView alarmSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmSwitchTitle == null) {
        break missingId;
      }

      id = R.id.alarm_time;
      TextView alarmTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmTime == null) {
        break missingId;
      }

      id = R.id.set_days;
      TextView setDays = ViewBindings.findChildViewById(rootView, id);
      if (setDays == null) {
        break missingId;
      }

      id = R.id.set_time;
      TextView setTime = ViewBindings.findChildViewById(rootView, id);
      if (setTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AlarmsLayoutBinding((ConstraintLayout) rootView, alarmDays, alarmSwitch,
          alarmSwitchTitle, alarmTime, setDays, setTime, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
