/*
 * Creates SleeperDelegate objects from an alarm manager and an analytics-posting use case. get()
 * asks both providers, alarm manager first, and passes the results to newInstance, which runs the
 * constructor; create() only wraps the providers in a new factory. Nothing is cached, so each
 * get() yields a separate delegate.
 */
package com.lordetia.rac.presentation;

import com.lordetia.rac.domain.PostAnalyticUseCase;
import com.lordetia.rac.domain.RacAlarmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SleeperDelegate_Factory implements Factory<SleeperDelegate> {
  private final Provider<RacAlarmManager> racAlarmManagerProvider;

  private final Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider;

  public SleeperDelegate_Factory(Provider<RacAlarmManager> racAlarmManagerProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider) {
    this.racAlarmManagerProvider = racAlarmManagerProvider;
    this.postAnalyticUseCaseProvider = postAnalyticUseCaseProvider;
  }

  @Override
  public SleeperDelegate get() {
    // If the alarm manager provider throws, the analytics provider is never called and no delegate
    // is built.
    return newInstance(racAlarmManagerProvider.get(), postAnalyticUseCaseProvider.get());
  }

  public static SleeperDelegate_Factory create(
      Provider<RacAlarmManager> racAlarmManagerProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider) {
    return new SleeperDelegate_Factory(racAlarmManagerProvider, postAnalyticUseCaseProvider);
  }

  public static SleeperDelegate newInstance(RacAlarmManager racAlarmManager,
      PostAnalyticUseCase postAnalyticUseCase) {
    // Public and static, so a delegate can be built from chosen values without any provider.
    return new SleeperDelegate(racAlarmManager, postAnalyticUseCase);
  }
}
