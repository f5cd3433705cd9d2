/*
 * The device's part under Robolectric (the host): a device creates the manifest's content providers
 * before Application.onCreate; Robolectric does not. Listed in robolectric.properties `shadows=`.
 */
package host

import android.app.Application
import android.app.Instrumentation
import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.lifecycle.ProcessLifecycleOwner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInstrumentation

@Implements(Instrumentation::class)
class ProvidersFirstInstrumentation : ShadowInstrumentation() {
    @Implementation
    fun callApplicationOnCreate(app: Application) {
        installProviders(app)
        app.onCreate()
    }

    private fun installProviders(app: Application) {
        resetProcessSingletons()
        val info = app.packageManager.getPackageInfo(
            app.packageName,
            PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA or PackageManager.GET_PERMISSIONS
        )
        // A device grants the normal permissions at install time.
        shadowOf(app).grantPermissions(*info.requestedPermissions.orEmpty())
        for (p in info.providers.orEmpty().sortedByDescending { it.initOrder }) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(p.name) as Class<ContentProvider>).create(p)
        }
    }

    /**
     * Each test gets a new Application while static state lives on in the sandbox's class loader.
     */
    private fun resetProcessSingletons() {
        com.google.firebase.FirebaseApp.clearInstancesForTest()
        androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val plo = ProcessLifecycleOwner.get()
        for ((name, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true))
            plo.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(plo, value)
    }
}
