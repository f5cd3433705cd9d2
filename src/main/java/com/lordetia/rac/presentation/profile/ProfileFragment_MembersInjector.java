/*
 * Injects four fields of ProfileFragment: the alarm manager, SleeperDelegate, ConfigProvider and
 * ProfileItemsFactory. injectMembers fetches each value from its provider and writes it through a
 * static setter, one per field. The static setters also let other code inject a single field.
 * Because the setters assign the fields directly, those fields must be visible within this
 * package.
 */
package com.lordetia.rac.presentation.profile;

import com.lordetia.rac.data.ConfigProvider;
import com.lordetia.rac.domain.RacAlarmManager;
import com.lordetia.rac.presentation.SleeperDelegate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<RacAlarmManager> racAlarmManagerProvider;

  private final Provider<SleeperDelegate> sleeperDelegateProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<ProfileItemsFactory> itemFactoryProvider;

  public ProfileFragment_MembersInjector(Provider<RacAlarmManager> racAlarmManagerProvider,
      Provider<SleeperDelegate> sleeperDelegateProvider, Provider<ConfigProvider> configProvider,
      Provider<ProfileItemsFactory> itemFactoryProvider) {
    this.racAlarmManagerProvider = racAlarmManagerProvider;
    this.sleeperDelegateProvider = sleeperDelegateProvider;
    this.configProvider = configProvider;
    this.itemFactoryProvider = itemFactoryProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<RacAlarmManager> racAlarmManagerProvider,
      Provider<SleeperDelegate> sleeperDelegateProvider, Provider<ConfigProvider> configProvider,
      Provider<ProfileItemsFactory> itemFactoryProvider) {
    return new ProfileFragment_MembersInjector(racAlarmManagerProvider, sleeperDelegateProvider, configProvider, itemFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // Fields are filled in this fixed order, with each provider queried once per call; if a
    // provider throws, fields set earlier stay assigned and later ones are left untouched.
    injectRacAlarmManager(instance, racAlarmManagerProvider.get());
    injectSleeperDelegate(instance, sleeperDelegateProvider.get());
    injectConfig(instance, configProvider.get());
    injectItemFactory(instance, itemFactoryProvider.get());
  }

  public static void injectRacAlarmManager(ProfileFragment instance,
      RacAlarmManager racAlarmManager) {
    // Plain assignment with no null check; whatever value is passed overwrites the field.
    instance.racAlarmManager = racAlarmManager;
  }

  public static void injectSleeperDelegate(ProfileFragment instance,
      SleeperDelegate sleeperDelegate) {
    instance.sleeperDelegate = sleeperDelegate;
  }

  public static void injectConfig(ProfileFragment instance, ConfigProvider config) {
    instance.config = config;
  }

  /**
   * Replaces any earlier ProfileItemsFactory; calling injectMembers twice gives the fragment new
   * values from every provider.
   */
  public static void injectItemFactory(ProfileFragment instance, ProfileItemsFactory itemFactory) {
    instance.itemFactory = itemFactory;
  }
}
