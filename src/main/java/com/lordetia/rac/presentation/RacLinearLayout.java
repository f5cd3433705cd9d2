package com.lordetia.rac.presentation;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Generated-form base of ExpandedPlayerToolbar, under the name the code gives it. Injection runs in
 * the constructor, before the subclass's init block, which reads the injected fields.
 */
public abstract class RacLinearLayout extends LinearLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  RacLinearLayout(Context context) {
    super(context);
    inject();
  }

  RacLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  RacLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  @TargetApi(21)
  RacLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
      ((ExpandedPlayerToolbar_GeneratedInjector) this.generatedComponent()).injectExpandedPlayerToolbar(UnsafeCasts.<ExpandedPlayerToolbar>unsafeCast(this));
    }
  }
}
