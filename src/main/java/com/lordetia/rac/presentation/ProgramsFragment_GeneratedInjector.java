/*
 * Declares the single method an implementer uses to fill a ProgramsFragment's dependencies.
 */
package com.lordetia.rac.presentation;

public interface ProgramsFragment_GeneratedInjector {
  void injectProgramsFragment(ProgramsFragment programsFragment);
}
