package com.lordetia.rac;

/**
 * SingletonC extends this interface: receivers are injected from the application's component.
 */
public interface AlarmReceiver_GeneratedInjector {
  void injectAlarmReceiver(AlarmReceiver alarmReceiver);
}
