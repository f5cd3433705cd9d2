/*
 * Sets AlarmReceiver's RacAlarmManager field. Each time injectMembers runs, it takes one value
 * from the provider and passes it to the static setter, which can also be called on its own.
 */
package com.lordetia.rac;

import com.lordetia.rac.domain.RacAlarmManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns AlarmReceiver's one injected field directly, so it must stay visible from this package.
 */
public final class AlarmReceiver_MembersInjector implements MembersInjector<AlarmReceiver> {
  private final Provider<RacAlarmManager> racAlarmManagerProvider;

  public AlarmReceiver_MembersInjector(Provider<RacAlarmManager> racAlarmManagerProvider) {
    this.racAlarmManagerProvider = racAlarmManagerProvider;
  }

  public static MembersInjector<AlarmReceiver> create(
      Provider<RacAlarmManager> racAlarmManagerProvider) {
    return new AlarmReceiver_MembersInjector(racAlarmManagerProvider);
  }

  @Override
  public void injectMembers(AlarmReceiver instance) {
    injectRacAlarmManager(instance, racAlarmManagerProvider.get());
  }

  /**
   * A plain assignment with no null check, so a null argument is stored as given.
   */
  public static void injectRacAlarmManager(AlarmReceiver instance,
      RacAlarmManager racAlarmManager) {
    instance.racAlarmManager = racAlarmManager;
  }
}
