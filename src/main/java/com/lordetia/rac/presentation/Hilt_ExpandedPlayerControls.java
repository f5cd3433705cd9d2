package com.lordetia.rac.presentation;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of ExpandedPlayerControls. Injection runs in the constructor, before the subclass's property
 * initializers and init blocks, which read the injected field.
 */
public abstract class Hilt_ExpandedPlayerControls extends FrameLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_ExpandedPlayerControls(Context context) {
    super(context);
    inject();
  }

  Hilt_ExpandedPlayerControls(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  Hilt_ExpandedPlayerControls(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  @TargetApi(21)
  Hilt_ExpandedPlayerControls(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * false: no fragment bindings, so the view is injected from ViewC under the host activity.
   */
  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  /**
   * No lock: it is first called from the constructor, before the view can be shared.
   */
  @Override
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ExpandedPlayerControls_GeneratedInjector) this.generatedComponent()).injectExpandedPlayerControls(UnsafeCasts.<ExpandedPlayerControls>unsafeCast(this));
    }
  }
}
