/*
 * Declares the single method an implementer uses to fill a PlaceholderView's dependencies.
 */
package com.lordetia.rac.presentation;

public interface PlaceholderView_GeneratedInjector {
  void injectPlaceholderView(PlaceholderView placeholderView);
}
