/*
 * Builds ProfileItemsFactory instances for Dagger from four dependencies: a SleeperDelegate, a
 * Context, a PostAnalyticUseCase and a RacPersistence. get resolves the four providers in
 * constructor order and passes them to newInstance. create and the constructor store the
 * providers, while newInstance serves callers that already have the objects.
 */
package com.lordetia.rac.presentation.profile;

import android.content.Context;

import com.lordetia.rac.domain.PostAnalyticUseCase;
import com.lordetia.rac.domain.RacPersistence;
import com.lordetia.rac.presentation.SleeperDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileItemsFactory_Factory implements Factory<ProfileItemsFactory> {
  private final Provider<SleeperDelegate> sleeperDelegateProvider;

  /**
   * Supplies the Context that newInstance receives as its activity argument; which Context arrives
   * depends on the binding behind this provider.
   */
  private final Provider<Context> activityProvider;

  private final Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider;

  private final Provider<RacPersistence> persistenceProvider;

  public ProfileItemsFactory_Factory(Provider<SleeperDelegate> sleeperDelegateProvider,
      Provider<Context> activityProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider,
      Provider<RacPersistence> persistenceProvider) {
    this.sleeperDelegateProvider = sleeperDelegateProvider;
    this.activityProvider = activityProvider;
    this.postAnalyticUseCaseProvider = postAnalyticUseCaseProvider;
    this.persistenceProvider = persistenceProvider;
  }

  @Override
  public ProfileItemsFactory get() {
    // Each call draws values from all four providers; whether those objects are shared with other
    // consumers depends on their bindings, not on this factory.
    return newInstance(sleeperDelegateProvider.get(), activityProvider.get(), postAnalyticUseCaseProvider.get(), persistenceProvider.get());
  }

  public static ProfileItemsFactory_Factory create(
      Provider<SleeperDelegate> sleeperDelegateProvider, Provider<Context> activityProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider,
      Provider<RacPersistence> persistenceProvider) {
    return new ProfileItemsFactory_Factory(sleeperDelegateProvider, activityProvider, postAnalyticUseCaseProvider, persistenceProvider);
  }

  /**
   * Parameter order mirrors the ProfileItemsFactory constructor.
   */
  public static ProfileItemsFactory newInstance(SleeperDelegate sleeperDelegate, Context activity,
      PostAnalyticUseCase postAnalyticUseCase, RacPersistence persistence) {
    return new ProfileItemsFactory(sleeperDelegate, activity, postAnalyticUseCase, persistence);
  }
}
