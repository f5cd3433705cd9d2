/*
 * Supplies a ServiceDestroyedCallback by passing a RacAlarmManager to
 * provideServiceDestroyedCallback on a held ServiceDestroyedCallbackModule. Data flows one way:
 * managerProvider yields the manager, the module turns it into the callback, and
 * checkNotNullFromProvides rejects a null result with NullPointerException. Nothing is cached, so
 * each get repeats both steps.
 */
package com.lordetia.rac.di;

import com.lordetia.audioplayer.ServiceDestroyedCallback;
import com.lordetia.rac.domain.RacAlarmManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceDestroyedCallbackModule_ProvideServiceDestroyedCallbackFactory implements Factory<ServiceDestroyedCallback> {
  private final ServiceDestroyedCallbackModule module;

  private final Provider<RacAlarmManager> managerProvider;

  public ServiceDestroyedCallbackModule_ProvideServiceDestroyedCallbackFactory(
      ServiceDestroyedCallbackModule module, Provider<RacAlarmManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public ServiceDestroyedCallback get() {
    return provideServiceDestroyedCallback(module, managerProvider.get());
  }

  /**
   * Returns a new factory on each call. The module and provider are stored as given and used only
   * when get runs.
   */
  public static ServiceDestroyedCallbackModule_ProvideServiceDestroyedCallbackFactory create(
      ServiceDestroyedCallbackModule module, Provider<RacAlarmManager> managerProvider) {
    return new ServiceDestroyedCallbackModule_ProvideServiceDestroyedCallbackFactory(module, managerProvider);
  }

  public static ServiceDestroyedCallback provideServiceDestroyedCallback(
      ServiceDestroyedCallbackModule instance, RacAlarmManager manager) {
    return Preconditions.checkNotNullFromProvides(instance.provideServiceDestroyedCallback(manager));
  }
}
