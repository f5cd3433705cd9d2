/*
 * Provides PostAnalyticUseCase objects to Dagger, built from an AnalyticSource and a
 * MessagingTopicSubscriber. Unlike most factories here, it takes no ThreadingModel. The get method
 * reads both providers and delegates to newInstance.
 */
package com.lordetia.rac.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostAnalyticUseCase_Factory implements Factory<PostAnalyticUseCase> {
  private final Provider<AnalyticSource> analyticSourceProvider;

  private final Provider<MessagingTopicSubscriber> messagingTopicSubscriberProvider;

  public PostAnalyticUseCase_Factory(Provider<AnalyticSource> analyticSourceProvider,
      Provider<MessagingTopicSubscriber> messagingTopicSubscriberProvider) {
    this.analyticSourceProvider = analyticSourceProvider;
    this.messagingTopicSubscriberProvider = messagingTopicSubscriberProvider;
  }

  @Override
  public PostAnalyticUseCase get() {
    // Each call resolves both providers again and returns a new use case; the factory itself holds
    // no instance between calls.
    return newInstance(analyticSourceProvider.get(), messagingTopicSubscriberProvider.get());
  }

  public static PostAnalyticUseCase_Factory create(
      Provider<AnalyticSource> analyticSourceProvider,
      Provider<MessagingTopicSubscriber> messagingTopicSubscriberProvider) {
    return new PostAnalyticUseCase_Factory(analyticSourceProvider, messagingTopicSubscriberProvider);
  }

  public static PostAnalyticUseCase newInstance(AnalyticSource analyticSource,
      MessagingTopicSubscriber messagingTopicSubscriber) {
    return new PostAnalyticUseCase(analyticSource, messagingTopicSubscriber);
  }
}
