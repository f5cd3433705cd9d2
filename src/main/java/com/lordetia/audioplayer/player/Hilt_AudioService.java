/*
 * Lets the media browser service receive field injection: onCreate calls inject(), which fetches
 * the component through componentManager() and has it fill the AudioService subclass's fields. The
 * manager is created once, under double-checked locking on componentManagerLock.
 */
package com.lordetia.audioplayer.player;

import androidx.annotation.CallSuper;
import androidx.media.MediaBrowserServiceCompat;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated
 * class. AudioService is injected in onCreate, before MediaBrowserServiceCompat's own onCreate.
 */
public abstract class Hilt_AudioService extends MediaBrowserServiceCompat implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check sees a fully built manager.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected void inject() {
    // injected is set before the injector call, so any later call does nothing. Unlike the
    // manager, this flag has no lock.
    if (!injected) {
      injected = true;
      ((AudioService_GeneratedInjector) this.generatedComponent()).injectAudioService(UnsafeCasts.<AudioService>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }
}
