/*
 * Creates RacAlarmManager objects for Dagger from an Android Context and a GetPropertiesUseCase.
 * Each is resolved from its provider when get is called and then passed to newInstance.
 */
package com.lordetia.rac.domain;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RacAlarmManager_Factory implements Factory<RacAlarmManager> {
  private final Provider<Context> contextProvider;

  /**
   * Provider of the GetPropertiesUseCase that is handed to RacAlarmManager as its second argument.
   */
  private final Provider<GetPropertiesUseCase> getPropertiesUseCaseProvider;

  public RacAlarmManager_Factory(Provider<Context> contextProvider,
      Provider<GetPropertiesUseCase> getPropertiesUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.getPropertiesUseCaseProvider = getPropertiesUseCaseProvider;
  }

  @Override
  public RacAlarmManager get() {
    // Returns a new RacAlarmManager on each call; the Context it receives is whatever the provider
    // yields at that moment.
    return newInstance(contextProvider.get(), getPropertiesUseCaseProvider.get());
  }

  public static RacAlarmManager_Factory create(Provider<Context> contextProvider,
      Provider<GetPropertiesUseCase> getPropertiesUseCaseProvider) {
    return new RacAlarmManager_Factory(contextProvider, getPropertiesUseCaseProvider);
  }

  public static RacAlarmManager newInstance(Context context,
      GetPropertiesUseCase getPropertiesUseCase) {
    return new RacAlarmManager(context, getPropertiesUseCase);
  }
}
