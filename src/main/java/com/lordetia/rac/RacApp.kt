/*
 * Application entry point that sets up logging, lifecycle observers, crash reporting, the consent
 * SDK and audience measurement when the process starts. Injected members are used only after
 * super.onCreate(), where Hilt performs the injection. Measurement is configured only from the
 * consent SDK's ready callback, so it never starts if that initialization throws.
 */
package com.lordetia.rac

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.comscore.UsagePropertiesAutoUpdateMode
import com.comscore.util.log.LogLevel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordetia.audioplayer.NotificationManager
import com.lordetia.rac.domain.MediaManager
import com.inqbarna.rac.core.ApplicationObserver

import dagger.hilt.android.HiltAndroidApp

import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters

import javax.inject.Inject

import timber.log.Timber

@HiltAndroidApp
class RacApp : Hilt_RacApp() {

    @Inject
    lateinit var applicationObserver: ApplicationObserver

    @Inject
    lateinit var mediaManager: MediaManager

    @Inject
    lateinit var notificationManager: NotificationManager

    override fun onCreate() {
        // Planted before super.onCreate() so that logging from injection and from all later setup
        // is captured.
        Timber.plant(AppTree())
        super.onCreate()
        // Add the MediaManager as an observer of the ProcessLifecycleOwner
        ProcessLifecycleOwner.get().lifecycle.addObserver(mediaManager)
        // Force enable Crashlytics reports
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        setupDidomi()

        ProcessLifecycleOwner.get().lifecycle.addObserver(applicationObserver)
    }

    private fun setupDidomi() {
        try {
            Didomi.getInstance().initialize(
                this, DidomiInitializeParameters(
                    apiKey = "YOUR_DIDOMI_API_KEY",
                    noticeId = "YOUR_DIDOMI_NOTICE_ID"
                )
            )
            // Measurement waits until the consent SDK is ready. An exception thrown by initialize
            // lands in the catch and leaves measurement off.
            Didomi.getInstance().onReady {
                setupComscoreReporting()
            }
        } catch (exception: Exception) {
            Timber.e("Error while initializing the Didomi SDK: $exception")
        }
    }

    private fun setupComscoreReporting() {
        val publisherConfiguration = PublisherConfiguration.Builder()
            .publisherId("YOUR_COMSCORE_PUBLISHER_ID")
            .build()

        // The client and the update mode are set before Analytics.start, so the started session
        // uses them.
        Analytics.getConfiguration().run {
            addClient(publisherConfiguration)
            setUsagePropertiesAutoUpdateMode(UsagePropertiesAutoUpdateMode.FOREGROUND_AND_BACKGROUND)
        }
        Analytics.setLogLevel(LogLevel.WARN)

        Analytics.start(this)

        // A newly added lifecycle observer is brought up to the current state, so onStart still
        // fires if the app is already in the foreground when this runs.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                Analytics.notifyEnterForeground()
            }

            override fun onStop(owner: LifecycleOwner) {
                Analytics.notifyExitForeground()
            }
        })
    }
}
