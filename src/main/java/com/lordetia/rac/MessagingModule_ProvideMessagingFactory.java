package com.lordetia.rac;

import com.lordetia.rac.domain.MessagingTopicSubscriber;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * No dependencies, so every caller shares one factory. The component memoizes the subscriber
 * itself, since the binding is a singleton.
 */
public final class MessagingModule_ProvideMessagingFactory implements Factory<MessagingTopicSubscriber> {
  @Override
  public MessagingTopicSubscriber get() {
    return provideMessaging();
  }

  public static MessagingModule_ProvideMessagingFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MessagingTopicSubscriber provideMessaging() {
    return Preconditions.checkNotNullFromProvides(MessagingModule.INSTANCE.provideMessaging());
  }

  private static final class InstanceHolder {
    private static final MessagingModule_ProvideMessagingFactory INSTANCE = new MessagingModule_ProvideMessagingFactory();
  }
}
