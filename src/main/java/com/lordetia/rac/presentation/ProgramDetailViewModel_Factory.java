/*
 * Builds a ProgramDetailViewModel from a GetSectionPodcast and a SavedStateHandle: get() asks both
 * providers and hands the results to newInstance, which runs the constructor. Each get() makes a
 * new view model, and create() only wraps the two providers in a new factory.
 */
package com.lordetia.rac.presentation;

import androidx.lifecycle.SavedStateHandle;

import com.lordetia.rac.domain.GetSectionPodcast;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramDetailViewModel_Factory implements Factory<ProgramDetailViewModel> {
  private final Provider<GetSectionPodcast> getSectionPodcastProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ProgramDetailViewModel_Factory(Provider<GetSectionPodcast> getSectionPodcastProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getSectionPodcastProvider = getSectionPodcastProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ProgramDetailViewModel get() {
    // The section-podcast provider is asked before the handle; if it throws, the handle provider
    // is never called.
    return newInstance(getSectionPodcastProvider.get(), savedStateHandleProvider.get());
  }

  public static ProgramDetailViewModel_Factory create(
      Provider<GetSectionPodcast> getSectionPodcastProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ProgramDetailViewModel_Factory(getSectionPodcastProvider, savedStateHandleProvider);
  }

  public static ProgramDetailViewModel newInstance(GetSectionPodcast getSectionPodcast,
      SavedStateHandle savedStateHandle) {
    // Being public and static, newInstance lets a caller build the view model from chosen values
    // with no providers.
    return new ProgramDetailViewModel(getSectionPodcast, savedStateHandle);
  }
}
