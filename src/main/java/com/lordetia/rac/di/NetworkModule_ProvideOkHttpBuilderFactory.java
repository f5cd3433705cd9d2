/*
 * Supplies an OkHttpClient by passing a Context from the provider to
 * NetworkModule.INSTANCE.provideOkHttpBuilder, so no module instance is held. Each get resolves
 * the Context and calls the module again, with no caching here.
 */
package com.lordetia.rac.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpBuilderFactory implements Factory<OkHttpClient> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideOkHttpBuilderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpBuilder(contextProvider.get());
  }

  public static NetworkModule_ProvideOkHttpBuilderFactory create(
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideOkHttpBuilderFactory(contextProvider);
  }

  /**
   * A null client from the module throws NullPointerException here instead of reaching injection
   * sites.
   */
  public static OkHttpClient provideOkHttpBuilder(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpBuilder(context));
  }
}
