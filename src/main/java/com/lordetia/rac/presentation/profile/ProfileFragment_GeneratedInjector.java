/*
 * Contract for an injector that fills the fields of a given ProfileFragment.
 */
package com.lordetia.rac.presentation.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
