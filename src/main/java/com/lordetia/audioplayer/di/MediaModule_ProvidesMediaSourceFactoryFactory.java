/*
 * A Dagger factory for DefaultMediaSourceFactory. get takes a Cache from its provider, passes it
 * to MediaModule.providesMediaSourceFactory, and calls the module on every get. A null result
 * throws in checkNotNullFromProvides instead of reaching a consumer.
 */
package com.lordetia.audioplayer.di;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaModule_ProvidesMediaSourceFactoryFactory implements Factory<DefaultMediaSourceFactory> {
  private final Provider<Cache> cacheProvider;

  /**
   * Storing the provider defers getting the Cache until get is called.
   */
  public MediaModule_ProvidesMediaSourceFactoryFactory(Provider<Cache> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public DefaultMediaSourceFactory get() {
    return providesMediaSourceFactory(cacheProvider.get());
  }

  public static MediaModule_ProvidesMediaSourceFactoryFactory create(
      Provider<Cache> cacheProvider) {
    return new MediaModule_ProvidesMediaSourceFactoryFactory(cacheProvider);
  }

  public static DefaultMediaSourceFactory providesMediaSourceFactory(Cache cache) {
    return Preconditions.checkNotNullFromProvides(MediaModule.INSTANCE.providesMediaSourceFactory(cache));
  }
}
