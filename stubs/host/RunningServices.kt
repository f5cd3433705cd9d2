/*
 * The system's record of the app's running services under Robolectric: with
 * robolectric.bindRealServices, bindService creates one instance of a service of the app and binds
 * it, as a device does, but Robolectric hands that instance to no one. The host reads it from there,
 * to play the system's part towards it (deliver a start, see it in the foreground).
 */
package host

import android.app.Service
import android.content.ComponentName
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.util.ReflectionHelpers

/** The instance of [type] that bindService created and keeps running, or null while none is bound. */
fun <T : Service> runningService(type: Class<T>): T? {
    val instrumentation = Shadow.extract<ShadowInstrumentation>(InstrumentationRegistry.getInstrumentation())
    val bound = ReflectionHelpers.getField<Any>(instrumentation, "realBoundServices")
    val records = ReflectionHelpers.getField<Map<ComponentName, Any>>(bound, "records")
    return records.entries.firstOrNull { it.key.className == type.name }
        ?.let { type.cast(ReflectionHelpers.getField<Service>(it.value, "service")) }
}
