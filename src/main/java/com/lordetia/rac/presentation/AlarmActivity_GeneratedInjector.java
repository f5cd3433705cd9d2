/*
 * Declares one hook for filling an AlarmActivity's dependency fields.
 */
package com.lordetia.rac.presentation;

public interface AlarmActivity_GeneratedInjector {
  void injectAlarmActivity(AlarmActivity alarmActivity);
}
