/*
 * Sets the getPropertiesUseCase field of an existing EssencialsFragment from a stored provider
 * whenever injectMembers runs.
 */
package com.lordetia.rac.presentation;

import com.lordetia.rac.domain.GetPropertiesUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EssencialsFragment_MembersInjector implements MembersInjector<EssencialsFragment> {
  private final Provider<GetPropertiesUseCase> getPropertiesUseCaseProvider;

  public EssencialsFragment_MembersInjector(
      Provider<GetPropertiesUseCase> getPropertiesUseCaseProvider) {
    this.getPropertiesUseCaseProvider = getPropertiesUseCaseProvider;
  }

  public static MembersInjector<EssencialsFragment> create(
      Provider<GetPropertiesUseCase> getPropertiesUseCaseProvider) {
    return new EssencialsFragment_MembersInjector(getPropertiesUseCaseProvider);
  }

  /**
   * Fetches the use case only at this point, so the provider is consulted once per injection
   * rather than when the injector is created.
   */
  @Override
  public void injectMembers(EssencialsFragment instance) {
    injectGetPropertiesUseCase(instance, getPropertiesUseCaseProvider.get());
  }

  /**
   * Assigns the field directly, which requires getPropertiesUseCase to be visible within this
   * package.
   */
  public static void injectGetPropertiesUseCase(EssencialsFragment instance,
      GetPropertiesUseCase getPropertiesUseCase) {
    instance.getPropertiesUseCase = getPropertiesUseCase;
  }
}
