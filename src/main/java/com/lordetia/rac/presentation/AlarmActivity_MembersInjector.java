/*
 * Fills the RacAlarmManager and PostAnalyticUseCase fields of an AlarmActivity that already
 * exists. It holds one provider per field. When injectMembers runs, it pulls a value from each
 * provider and hands it to a static setter that writes the field directly.
 */
package com.lordetia.rac.presentation;

import com.lordetia.rac.domain.PostAnalyticUseCase;
import com.lordetia.rac.domain.RacAlarmManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmActivity_MembersInjector implements MembersInjector<AlarmActivity> {
  private final Provider<RacAlarmManager> racAlarmManagerProvider;

  private final Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider;

  public AlarmActivity_MembersInjector(Provider<RacAlarmManager> racAlarmManagerProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider) {
    this.racAlarmManagerProvider = racAlarmManagerProvider;
    this.postAnalyticUseCaseProvider = postAnalyticUseCaseProvider;
  }

  public static MembersInjector<AlarmActivity> create(
      Provider<RacAlarmManager> racAlarmManagerProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider) {
    return new AlarmActivity_MembersInjector(racAlarmManagerProvider, postAnalyticUseCaseProvider);
  }

  /**
   * Pulls one value per provider, in order. If the second provider throws, racAlarmManager is
   * already set while postAnalyticUseCase keeps its earlier value.
   */
  @Override
  public void injectMembers(AlarmActivity instance) {
    injectRacAlarmManager(instance, racAlarmManagerProvider.get());
    injectPostAnalyticUseCase(instance, postAnalyticUseCaseProvider.get());
  }

  /**
   * A caller can use this static setter to assign the field with a value of its own. The direct
   * assignment from this class requires the field to be non-private.
   */
  public static void injectRacAlarmManager(AlarmActivity instance,
      RacAlarmManager racAlarmManager) {
    instance.racAlarmManager = racAlarmManager;
  }

  public static void injectPostAnalyticUseCase(AlarmActivity instance,
      PostAnalyticUseCase postAnalyticUseCase) {
    instance.postAnalyticUseCase = postAnalyticUseCase;
  }
}
