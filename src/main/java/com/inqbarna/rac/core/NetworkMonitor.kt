/*
 * Tracks whether any internet-capable network is up and describes the active one. Registering this
 * callback leads the system to call onAvailable and onLost, which edit a shared list under the
 * object's lock. assessState turns that list into Connected or Disconnected and publishes it
 * through a state flow. A loss is judged only after a short delay, so a quick switch between
 * networks does not show Disconnected. currentNetworkData is rebuilt on every read.
 */
package com.inqbarna.rac.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import com.inqbarna.rac.core.di.ThreadingModel
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class NetworkMonitor
	@Inject
	constructor(
		private val connectivityManager: ConnectivityManager,
		private val telephonyManager: TelephonyManager,
		private val wifiManager: WifiManager,
		dispatchers: ThreadingModel,
	) : ConnectivityManager.NetworkCallback() {
		// Because this is a supervisor job, one failed delayed check does not cancel the scope for
		// later ones. Nothing in this class cancels it.
		private var parentJob: Job = SupervisorJob()
		private val scope = CoroutineScope(dispatchers.io + parentJob)
		// Networks currently reported as available, touched only inside synchronized methods. An
		// empty list means Disconnected.
		private val currentConnectedNetworks = mutableListOf<Network>()
		// The pending delayed check from onLost. Any later onLost or onAvailable cancels it, so
		// only the newest event decides.
		private var updateJob: Job? = null

		private val _networkState = MutableStateFlow(NetworkState.Disconnected)
		val networkState: StateFlow<NetworkState> get() = _networkState

		val currentNetworkState: NetworkState get() = networkState.value
		val isConnected: Boolean get() = networkState.value == NetworkState.Connected

		private val request =
			NetworkRequest
				.Builder()
				.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
				.build()

		fun startObservingNetwork() {
			Timber.i("Starting network monitor")
			connectivityManager.registerNetworkCallback(request, this)
		}

		@Synchronized
		fun stopObservingNetwork() {
			Timber.i("Stopping network monitor")
			connectivityManager.unregisterNetworkCallback(this)
			// Registering again reports every available network anew.
			currentConnectedNetworks.clear()
		}

		override fun onUnavailable() {
			Timber.i("Network connectivity unavailable")
		}

		@Synchronized
		override fun onLost(network: Network) {
			// Cancelling here restarts the 500 ms window. For example, losses at 0 ms and 300 ms
			// lead to a single check at about 800 ms.
			updateJob?.cancel()
			// Remove the lost network from the list of connected ones and check, after a little
			// delay, if we're completely losing connection.
			currentConnectedNetworks.remove(network)
			updateJob =
				scope.launch {
					delay(500)
					// This runs on the IO dispatcher. Because assessState is synchronized, it
					// waits for any callback that holds the lock.
					assessState()
				}
		}

		@Synchronized
		override fun onAvailable(network: Network) {
			// A new network makes a pending loss check pointless, because the state is assessed at
			// once with this network already in the list.
			updateJob?.cancel()
			currentConnectedNetworks.add(network)
			assessState()
		}

		@Synchronized
		private fun assessState() {
			// One remaining network is enough for Connected. For example, if Wi-Fi is lost while
			// mobile data stays up, one entry is left and the state stays Connected.
			val state =
				if (currentConnectedNetworks.isEmpty()) {
					NetworkState.Disconnected
				} else {
					NetworkState.Connected
				}
			Timber.i("Network state: $state")
			if (_networkState.value != state) {
				_networkState.value = state
			}
		}

		data class NetworkData(
			val type: String,
			val strength: SignalStrength?,
			val downBandwitdhKbps: Int?,
		)

		enum class NetworkState { Disconnected, Connected }
		enum class SignalStrength { Excellent, Good, Moderate, Poor, None }

		val currentNetworkData: NetworkData
			get() {
				var type = ""
				// With no active network the capabilities are null, so isWifi is false and the
				// bandwidth is null.
				val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
				val isWifi = networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false

				try {
					val typeName = connectivityManager.activeNetworkInfo?.typeName ?: ""
					val subtype =
						if (!isWifi) {
							networkTypeClass(connectivityManager.activeNetworkInfo?.subtype ?: 0)
						} else {
							null
						}
					// A non-Wi-Fi network gets a generation class appended, for example "MOBILE /
					// 4G". A missing subtype becomes 0, which maps to "Unknown".
					type = if (subtype != null) "$typeName / $subtype" else typeName
				} catch (_: Exception) {
					// type stays empty when the network info can't be read
				}

				// The level runs from 0 to 4. Wi-Fi RSSI is split into five buckets, and cellular
				// uses the telephony level from API 28 on. Older releases give null.
				val level: Int? =
					if (isWifi) {
						@Suppress("DEPRECATION")
						WifiManager.calculateSignalLevel(
							wifiManager.connectionInfo.rssi,
							5,
						)
					} else {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
							telephonyManager.signalStrength?.level
						} else {
							null
						}
					}

				// A null level, or any value outside 0 to 4, leaves strength null.
				val signalStrength =
					when (level) {
						4 -> SignalStrength.Excellent
						3 -> SignalStrength.Good
						2 -> SignalStrength.Moderate
						1 -> SignalStrength.Poor
						0 -> SignalStrength.None
						else -> null
					}

				return NetworkData(
					type = type,
					strength = signalStrength,
					downBandwitdhKbps = networkCapabilities?.linkDownstreamBandwidthKbps,
				)
			}

		companion object {
			/**
			 * Returns null when the telephony service is missing or is not a TelephonyManager.
			 */
			fun Context.getNetworkType(): String? {
				val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

				return telephonyManager?.let { networkTypeClass(it.networkType) }
			}

			@Suppress("DEPRECATION")
			private fun networkTypeClass(networkType: Int): String =
				when (networkType) {
					TelephonyManager.NETWORK_TYPE_GPRS,
					TelephonyManager.NETWORK_TYPE_EDGE,
					TelephonyManager.NETWORK_TYPE_CDMA,
					TelephonyManager.NETWORK_TYPE_1xRTT,
					TelephonyManager.NETWORK_TYPE_IDEN,
					TelephonyManager.NETWORK_TYPE_GSM,
					-> {
						"2G"
					}
					TelephonyManager.NETWORK_TYPE_UMTS,
					TelephonyManager.NETWORK_TYPE_EVDO_0,
					TelephonyManager.NETWORK_TYPE_EVDO_A,
					TelephonyManager.NETWORK_TYPE_HSDPA,
					TelephonyManager.NETWORK_TYPE_HSUPA,
					TelephonyManager.NETWORK_TYPE_HSPA,
					TelephonyManager.NETWORK_TYPE_EVDO_B,
					TelephonyManager.NETWORK_TYPE_TD_SCDMA,
					TelephonyManager.NETWORK_TYPE_HSPAP,
					TelephonyManager.NETWORK_TYPE_EHRPD,
					-> {
						"3G"
					}
					TelephonyManager.NETWORK_TYPE_LTE -> {
						"4G"
					}
					TelephonyManager.NETWORK_TYPE_NR -> {
						"5G"
					}
					else -> {
						"Unknown"
					}
				}
		}
	}
