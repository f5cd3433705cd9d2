/*
 * Declares the single method an implementer uses to fill a ProgramDetailActivity's dependencies.
 */
package com.lordetia.rac.presentation;

public interface ProgramDetailActivity_GeneratedInjector {
  void injectProgramDetailActivity(ProgramDetailActivity programDetailActivity);
}
