/*
 * Builds AnalyticSourceImpl objects for Dagger from three providers: a FirebaseAnalytics instance,
 * an S2SAgentFactory and a ThreadingModel. Each get call pulls one value from each provider and
 * hands them to newInstance, so no instance is cached here. create only wraps the providers and
 * does not call them.
 */
package com.lordetia.rac.data;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lordetia.rac.di.S2SAgentFactory;
import com.inqbarna.rac.core.di.ThreadingModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticSourceImpl_Factory implements Factory<AnalyticSourceImpl> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<S2SAgentFactory> s2sAgentFactoryProvider;

  private final Provider<ThreadingModel> threadingModelProvider;

  public AnalyticSourceImpl_Factory(Provider<FirebaseAnalytics> analyticsProvider,
      Provider<S2SAgentFactory> s2sAgentFactoryProvider,
      Provider<ThreadingModel> threadingModelProvider) {
    this.analyticsProvider = analyticsProvider;
    this.s2sAgentFactoryProvider = s2sAgentFactoryProvider;
    this.threadingModelProvider = threadingModelProvider;
  }

  /**
   * The three providers are resolved in the constructor's argument order at call time, so scoping
   * or laziness of these dependencies is decided by the providers, not by this factory.
   */
  @Override
  public AnalyticSourceImpl get() {
    return newInstance(analyticsProvider.get(), s2sAgentFactoryProvider.get(), threadingModelProvider.get());
  }

  public static AnalyticSourceImpl_Factory create(Provider<FirebaseAnalytics> analyticsProvider,
      Provider<S2SAgentFactory> s2sAgentFactoryProvider,
      Provider<ThreadingModel> threadingModelProvider) {
    return new AnalyticSourceImpl_Factory(analyticsProvider, s2sAgentFactoryProvider, threadingModelProvider);
  }

  public static AnalyticSourceImpl newInstance(FirebaseAnalytics analytics,
      S2SAgentFactory s2sAgentFactory, ThreadingModel threadingModel) {
    return new AnalyticSourceImpl(analytics, s2sAgentFactory, threadingModel);
  }
}
