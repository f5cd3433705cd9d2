// Stand-in for the Didomi consent SDK (io.didomi.sdk), which no registry here serves: only the
// members the app calls. It is ready once initialized and holds no consent: it shows no notice,
// and its preferences screen, when asked for, is only noted (the activity it was asked in), so
// consent is never given and is always still to be collected.
package io.didomi.sdk

import android.app.Application
import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.exceptions.DidomiNotReadyException

class DidomiInitializeParameters(val apiKey: String, val noticeId: String? = null)

class Didomi private constructor() {
    class UserStatus(val vendors: Vendors, val consentString: String)
    class Vendors(val consent: Ids)
    class Ids(val enabled: Set<String>)

    private var ready = false
    private val waiting = mutableListOf<() -> Unit>()

    /** No consent has been given: the user's vendors hold none and the consent string is empty. */
    val userStatus: UserStatus
        get() = if (ready) UserStatus(Vendors(Ids(emptySet())), "") else throw DidomiNotReadyException()

    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        ready = true
        waiting.toList().also { waiting.clear() }.forEach { it() }
    }

    /** Runs [callback] at once when ready, else when [initialize] runs. */
    fun onReady(callback: () -> Unit) {
        if (ready) callback() else waiting += callback
    }

    fun shouldConsentBeCollected(): Boolean = true

    fun setupUI(activity: FragmentActivity) {}

    /** The activity the preferences screen was last asked for in. */
    var preferencesShownIn: FragmentActivity? = null
        private set

    fun showPreferences(activity: FragmentActivity) {
        preferencesShownIn = activity
    }

    companion object {
        private val instance = Didomi()

        fun getInstance(): Didomi = instance
    }
}
