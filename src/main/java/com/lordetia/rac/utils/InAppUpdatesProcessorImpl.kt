/*
 * Drives in-app updates through the Play Core update manager. register stores the activity used to
 * launch update flows and attaches an install listener, and unregister reverses both.
 * checkAppUpdateAvailability chooses between an immediate request, a flexible request or no
 * request. Download states from the listener or from the check are published in installStatus. The
 * host then passes activity results to updateImmediateCancelled and calls completeUpdate to
 * install.
 */
package com.lordetia.rac.utils

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task
import com.lordetia.rac.domain.RacPersistence
import com.lordetia.rac.domain.RemoteConfig
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

class InAppUpdatesProcessorImpl(
    private val appUpdateManager: AppUpdateManager,
    private val racPersistence: RacPersistence,
    private val remoteConfig: RemoteConfig,
) : InAppUpdatesProcessor {

    /**
     * Computed once on first use, so a remote minimum changed later in the session is not seen;
     * the local version is a fixed string compared through Version.
     */
    private val requiresImmediateUpdate: Boolean by lazy {
        val minAndroidVersion = remoteConfig.getString("min_android_version")
        val appVersion = Version("3.2.6")
        Version(minAndroidVersion).isHigher(appVersion)
    }

    private var appUpdatesListener: InstallStateUpdatedListener? = null
    /**
     * Set by register and cleared by unregister; while it is null, update requests are skipped.
     */
    private var currentActivity: Activity? = null

    /**
     * Stays null until the listener or the availability check sees a download state.
     */
    private val _installStatus: MutableStateFlow<InAppUpdatesProcessor.Status?> = MutableStateFlow(null)
    override val installStatus: MutableStateFlow<InAppUpdatesProcessor.Status?>
        get() = _installStatus

    override fun checkAppUpdateAvailability(activity: Activity) {
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            GlobalScope.launch {
                val now = System.currentTimeMillis()
                // An immediate update is requested when allowed and the remote minimum version is higher than this one;
                // otherwise a flexible update is offered at most once every 7 days.
                when (appUpdateInfo.updateAvailability()) {
                    UpdateAvailability.UPDATE_AVAILABLE -> {
                        val allowOnlyImmediate = appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) && requiresImmediateUpdate
                        // Example: an update last shown 8 days ago passes the 7-day check, so a
                        // flexible update is allowed; one shown 3 days ago does not pass.
                        val allowOnlyFlexible =
                            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) && racPersistence.getLastAppUpdateShown()
                                .first() < now - TimeUnit.DAYS.toMillis(7)

                        if (allowOnlyImmediate) {
                            val requestType = AppUpdateType.IMMEDIATE
                            requestUpdate(appUpdateInfo, requestType)
                        } else if (allowOnlyFlexible) {
                            // The timestamp is stored before the request, so the 7-day wait starts
                            // even if no activity is registered to show it.
                            racPersistence.saveLastAppUpdateShown(now)
                            val requestType = AppUpdateType.FLEXIBLE
                            requestUpdate(appUpdateInfo, requestType)
                        }
                    }
                    else -> {
                        // Covers an update fetched earlier, so Downloaded can be reported without
                        // a new download.
                        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) _installStatus.value =
                            InAppUpdatesProcessor.Status.Downloaded
                    }
                }
            }
        }
    }

    /**
     * Returns null when no activity is registered; otherwise returns whether the manager started
     * the update flow.
     */
    private fun requestUpdate(appUpdateInfo: AppUpdateInfo, updateType: Int): Boolean? =
        currentActivity?.let {
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                it,
                AppUpdateOptions.defaultOptions(updateType),
                REQUEST_UPDATE
            )
        }


    private fun registerAppUpdateStatus() {
        // Register app update status:
        val areDownloadingStatusSent = AtomicBoolean()
        val listener = InstallStateUpdatedListener { state ->
            when (state.installStatus()) {
                InstallStatus.DOWNLOADING -> {
                    // 2. Info the user the state of the installation.
                    if (areDownloadingStatusSent.compareAndSet(false, true)) {
                        _installStatus.value = InAppUpdatesProcessor.Status.Downloading
                    }
                }
                InstallStatus.DOWNLOADED -> {
                    // 3. Request the user to restart the app to install the update.
                    _installStatus.value = InAppUpdatesProcessor.Status.Downloaded
                }
                else -> Unit
            }
        }
        appUpdateManager.registerListener(listener)

        // Kept so that unregister can detach this same listener.
        appUpdatesListener = listener
    }

    private fun unregisterAppUpdatesStatus() {
        appUpdatesListener?.let { appUpdateManager.unregisterListener(it) }
    }


    override fun register(activity: Activity) {
        currentActivity = activity
        registerAppUpdateStatus()
    }

    override fun unregister() {
        currentActivity = null
        unregisterAppUpdatesStatus()
    }

    /**
     * Example: request code 2 with RESULT_CANCELED gives true only while an immediate update is
     * required; any other request code gives false.
     */
    override fun updateImmediateCancelled(requestCode: Int, resultCode: Int): Boolean =
        requestCode == REQUEST_UPDATE && Activity.RESULT_OK != resultCode && requiresImmediateUpdate

    override fun completeUpdate() {
        // Asks the manager to install an update that has already been downloaded.
        appUpdateManager.completeUpdate()
    }

    companion object {
        private const val REQUEST_UPDATE = 2
    }
}
