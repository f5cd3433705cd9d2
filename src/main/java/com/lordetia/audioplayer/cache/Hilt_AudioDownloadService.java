/*
 * componentManager is created at most once by double-checked locking on a private lock, and the
 * volatile field makes the finished object visible to other threads. generatedComponent goes
 * through it, and inject casts that component to the injector interface. The injected flag makes a
 * second inject call do nothing.
 */
package com.lordetia.audioplayer.cache;

import androidx.annotation.CallSuper;

import com.google.android.exoplayer2.offline.DownloadService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated
 * class. AudioDownloadService is injected in onCreate, before DownloadService's own onCreate.
 */
public abstract class Hilt_AudioDownloadService extends DownloadService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  protected Hilt_AudioDownloadService(int foregroundNotificationId) {
    super(foregroundNotificationId);
  }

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

  /**
   * Overridable, so a subclass can supply another manager; it runs under the lock, and only on
   * first use.
   */
  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before the injection call, so an inject call made during injection returns early.
      injected = true;
      ((AudioDownloadService_GeneratedInjector) this.generatedComponent()).injectAudioDownloadService(UnsafeCasts.<AudioDownloadService>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }
}
