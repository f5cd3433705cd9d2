/*
 * The device's part under Robolectric (the host): a device creates the manifest's content providers
 * before Application.onCreate, has an MP3 decoder and an active network that reaches the internet;
 * Robolectric has none of these. It also brings up the world the app talks to ([World]). Listed in robolectric.properties `shadows=`.
 */
package host

import android.app.Application
import android.app.Instrumentation
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

@Implements(Instrumentation::class)
class ProvidersFirstInstrumentation : ShadowInstrumentation() {
    @Implementation
    fun callApplicationOnCreate(app: Application) {
        World.enter()
        installMp3Decoder()
        connectNetwork(app)
        installProviders(app)
        app.onCreate()
    }

    /**
     * A decoder for MPEG audio that gives each frame's samples as silence (1152 16-bit samples).
     */
    private fun installMp3Decoder() {
        val mime = MediaFormat.MIMETYPE_AUDIO_MPEG
        MediaCodecUtil.clearDecoderInfoCache()
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName(MP3_DECODER).setIsEncoder(false)
                .setCapabilities(
                    MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, mime) })
                        .setIsEncoder(false).build()
                ).build()
        )
        val silence = ShadowMediaCodec.CodecConfig(8192, 1152 * 2 * 2) { input, output ->
            input.position(input.limit())
            output.put(ByteArray(1152 * 2))
        }
        // Looked up by type, or by name when the player asks for the codec by name.
        ShadowMediaCodec.addDecoder(mime, silence)
        ShadowMediaCodec.addDecoder(MP3_DECODER, silence)
    }

    /** Robolectric's active network lacks what a connected device's has: internet, validated. */
    private fun connectNetwork(app: Application) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork
        val capabilities = shadowOf(connectivity.getNetworkCapabilities(network))
        capabilities.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
    }

    private fun installProviders(app: Application) {
        resetProcessSingletons()
        val info = app.packageManager.getPackageInfo(
            app.packageName,
            PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA or PackageManager.GET_PERMISSIONS
        )
        // Every permission that the manifest requests is granted, as if at install time.
        shadowOf(app).grantPermissions(*info.requestedPermissions.orEmpty())
        for (p in info.providers.orEmpty().sortedByDescending { it.initOrder }) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(p.name) as Class<ContentProvider>).create(p)
        }
    }

    /**
     * Each test gets a new Application while static state lives on in the sandbox's class loader;
     * the process lifecycle keeps no observer of an earlier Application.
     */
    private fun resetProcessSingletons() {
        com.google.firebase.FirebaseApp.clearInstancesForTest()
        // Firebase messaging keeps its topic queue's store (on an Application's preferences) for the process.
        Class.forName("com.google.firebase.messaging.TopicsStore").getDeclaredField("topicsStoreWeakReference").apply { isAccessible = true }.set(null, null)
        androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // The app's preferences DataStore is a process singleton too: each Application gets its own.
        com.lordetia.rac.di.PersistenceModule::class.java.getDeclaredField("dataStore\$delegate").apply { isAccessible = true }.get(null)
            .let { d -> d.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(d, null) }
        val plo = ProcessLifecycleOwner.get()
        for ((name, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true,
                "registry" to LifecycleRegistry(plo)))
            plo.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(plo, value)
    }

    private companion object {
        const val MP3_DECODER = "host.mp3.decoder"
    }
}
