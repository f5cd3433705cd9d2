/*
 * Supplies TelephonyManager by passing a Context from the stored provider to
 * CoreModule.provideTelephonyManager on each get. The same module instance serves every call, so
 * any state it holds is shared across all values produced.
 */
package com.inqbarna.rac.core.di.modules;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideTelephonyManagerFactory implements Factory<TelephonyManager> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public CoreModule_ProvideTelephonyManagerFactory(CoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    return provideTelephonyManager(module, contextProvider.get());
  }

  public static CoreModule_ProvideTelephonyManagerFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new CoreModule_ProvideTelephonyManagerFactory(module, contextProvider);
  }

  public static TelephonyManager provideTelephonyManager(CoreModule instance, Context context) {
    // Null results are rejected by checkNotNullFromProvides, which throws rather than returning.
    return Preconditions.checkNotNullFromProvides(instance.provideTelephonyManager(context));
  }
}
