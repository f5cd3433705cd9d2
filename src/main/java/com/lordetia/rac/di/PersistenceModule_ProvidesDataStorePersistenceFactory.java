/*
 * Supplies a DataStore of Preferences by passing a Context to providesDataStorePersistence on a
 * held PersistenceModule. get requests a Context from the provider and calls the module on every
 * invocation. The factory keeps no reference to any DataStore it returns, so each call yields
 * whatever the module method gives.
 */
package com.lordetia.rac.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvidesDataStorePersistenceFactory implements Factory<DataStore<Preferences>> {
  private final PersistenceModule module;

  private final Provider<Context> contextProvider;

  public PersistenceModule_ProvidesDataStorePersistenceFactory(PersistenceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return providesDataStorePersistence(module, contextProvider.get());
  }

  public static PersistenceModule_ProvidesDataStorePersistenceFactory create(
      PersistenceModule module, Provider<Context> contextProvider) {
    return new PersistenceModule_ProvidesDataStorePersistenceFactory(module, contextProvider);
  }

  /**
   * Usable without a factory instance. checkNotNullFromProvides throws NullPointerException if the
   * module returns null.
   */
  public static DataStore<Preferences> providesDataStorePersistence(PersistenceModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesDataStorePersistence(context));
  }
}
