/*
 * Builds ProgramsViewModel from a programs use case and a MediaManager. get() pulls a value from
 * each provider and passes them to newInstance, which runs the constructor, so callers holding
 * ready values can skip the providers. Every get() returns a new view model.
 */
package com.lordetia.rac.presentation;

import com.lordetia.rac.domain.GetProgramsUseCase;
import com.lordetia.rac.domain.MediaManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramsViewModel_Factory implements Factory<ProgramsViewModel> {
  private final Provider<GetProgramsUseCase> getProgramsUseCaseProvider;

  private final Provider<MediaManager> mediaManagerProvider;

  public ProgramsViewModel_Factory(Provider<GetProgramsUseCase> getProgramsUseCaseProvider,
      Provider<MediaManager> mediaManagerProvider) {
    this.getProgramsUseCaseProvider = getProgramsUseCaseProvider;
    this.mediaManagerProvider = mediaManagerProvider;
  }

  @Override
  public ProgramsViewModel get() {
    // Providers are asked in argument order, programs use case first; no null checks run here.
    return newInstance(getProgramsUseCaseProvider.get(), mediaManagerProvider.get());
  }

  public static ProgramsViewModel_Factory create(
      Provider<GetProgramsUseCase> getProgramsUseCaseProvider,
      Provider<MediaManager> mediaManagerProvider) {
    return new ProgramsViewModel_Factory(getProgramsUseCaseProvider, mediaManagerProvider);
  }

  public static ProgramsViewModel newInstance(GetProgramsUseCase getProgramsUseCase,
      MediaManager mediaManager) {
    return new ProgramsViewModel(getProgramsUseCase, mediaManager);
  }
}
