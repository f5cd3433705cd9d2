/*
 * Injects SplashActivity's four dependencies: the playing-now use case, remote config, persistence
 * and the properties-fetch use case. Dagger builds it through create with one provider per field.
 * injectMembers resolves each provider once and passes the value to that field's static setter.
 * The activity's fields are therefore populated only once injectMembers has run.
 */
package com.lordetia.rac;

import com.lordetia.rac.domain.FetchPropertiesUseCase;
import com.lordetia.rac.domain.GetPlayingNowUseCase;
import com.lordetia.rac.domain.RacPersistence;
import com.lordetia.rac.domain.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * One provider per injected field; get() waits until injectMembers, so each injection asks again
   * and the binding's scope decides whether the same object comes back.
   */
  private final Provider<GetPlayingNowUseCase> getPlayingNowUseCaseProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<RacPersistence> racPersistenceProvider;

  private final Provider<FetchPropertiesUseCase> fetchPropertiesUseCaseProvider;

  public SplashActivity_MembersInjector(
      Provider<GetPlayingNowUseCase> getPlayingNowUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<RacPersistence> racPersistenceProvider,
      Provider<FetchPropertiesUseCase> fetchPropertiesUseCaseProvider) {
    this.getPlayingNowUseCaseProvider = getPlayingNowUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.racPersistenceProvider = racPersistenceProvider;
    this.fetchPropertiesUseCaseProvider = fetchPropertiesUseCaseProvider;
  }

  /**
   * Static factory Dagger calls; it only forwards to the constructor.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<GetPlayingNowUseCase> getPlayingNowUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<RacPersistence> racPersistenceProvider,
      Provider<FetchPropertiesUseCase> fetchPropertiesUseCaseProvider) {
    return new SplashActivity_MembersInjector(getPlayingNowUseCaseProvider, remoteConfigProvider, racPersistenceProvider, fetchPropertiesUseCaseProvider);
  }

  /**
   * Fields are set in declaration order; an exception from any get() leaves the later fields
   * unassigned, for example fetchPropertiesUseCase when racPersistenceProvider fails.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    injectGetPlayingNowUseCase(instance, getPlayingNowUseCaseProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectRacPersistence(instance, racPersistenceProvider.get());
    injectFetchPropertiesUseCase(instance, fetchPropertiesUseCaseProvider.get());
  }

  /**
   * Each static setter writes a SplashActivity field directly, which requires the field to be
   * non-private and this class to share SplashActivity's package.
   */
  public static void injectGetPlayingNowUseCase(SplashActivity instance,
      GetPlayingNowUseCase getPlayingNowUseCase) {
    instance.getPlayingNowUseCase = getPlayingNowUseCase;
  }

  public static void injectRemoteConfig(SplashActivity instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectRacPersistence(SplashActivity instance, RacPersistence racPersistence) {
    instance.racPersistence = racPersistence;
  }

  public static void injectFetchPropertiesUseCase(SplashActivity instance,
      FetchPropertiesUseCase fetchPropertiesUseCase) {
    instance.fetchPropertiesUseCase = fetchPropertiesUseCase;
  }
}
