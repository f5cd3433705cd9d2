/*
 * Builds RacNetServiceImpl from an Android Context, a ConfigProvider and a Retrofit.Builder, each
 * read from its own provider. get resolves all three on every call and forwards them to
 * newInstance in the constructor's order, while create only stores the providers.
 */
package com.lordetia.rac.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RacNetServiceImpl_Factory implements Factory<RacNetServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public RacNetServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<ConfigProvider> configProvider, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public RacNetServiceImpl get() {
    // Each call takes a Retrofit.Builder from the provider; whether that builder is shared or new
    // depends on how the provider is bound.
    return newInstance(contextProvider.get(), configProvider.get(), retrofitBuilderProvider.get());
  }

  public static RacNetServiceImpl_Factory create(Provider<Context> contextProvider,
      Provider<ConfigProvider> configProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new RacNetServiceImpl_Factory(contextProvider, configProvider, retrofitBuilderProvider);
  }

  public static RacNetServiceImpl newInstance(Context context, ConfigProvider configProvider,
      Retrofit.Builder retrofitBuilder) {
    return new RacNetServiceImpl(context, configProvider, retrofitBuilder);
  }
}
