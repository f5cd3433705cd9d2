/*
 * Supplies NetworkMonitor instances for Dagger from four dependencies: the connectivity, telephony
 * and Wi-Fi system services plus a ThreadingModel. The four providers are fixed at construction.
 * get resolves them in the order the NetworkMonitor constructor takes its arguments and passes
 * them through newInstance.
 */
package com.inqbarna.rac.core;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.inqbarna.rac.core.di.ThreadingModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkMonitor_Factory implements Factory<NetworkMonitor> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  /**
   * Despite its name, this holds the ThreadingModel source, passed as the monitor's fourth
   * argument.
   */
  private final Provider<ThreadingModel> dispatchersProvider;

  public NetworkMonitor_Factory(Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<WifiManager> wifiManagerProvider, Provider<ThreadingModel> dispatchersProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.wifiManagerProvider = wifiManagerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public NetworkMonitor get() {
    // All four providers are queried on every call, so an exception from any one of them stops the
    // monitor from being built.
    return newInstance(connectivityManagerProvider.get(), telephonyManagerProvider.get(), wifiManagerProvider.get(), dispatchersProvider.get());
  }

  public static NetworkMonitor_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<WifiManager> wifiManagerProvider, Provider<ThreadingModel> dispatchersProvider) {
    return new NetworkMonitor_Factory(connectivityManagerProvider, telephonyManagerProvider, wifiManagerProvider, dispatchersProvider);
  }

  /**
   * Argument order must match the NetworkMonitor constructor; the four types all differ, so a swap
   * fails to compile rather than silently misbinding.
   */
  public static NetworkMonitor newInstance(ConnectivityManager connectivityManager,
      TelephonyManager telephonyManager, WifiManager wifiManager,
      ThreadingModel dispatchersProvider) {
    return new NetworkMonitor(connectivityManager, telephonyManager, wifiManager, dispatchersProvider);
  }
}
