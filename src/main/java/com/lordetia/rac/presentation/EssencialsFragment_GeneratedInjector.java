/*
 * Declares one hook for filling an EssencialsFragment's dependency fields.
 */
package com.lordetia.rac.presentation;

public interface EssencialsFragment_GeneratedInjector {
  void injectEssencialsFragment(EssencialsFragment essencialsFragment);
}
