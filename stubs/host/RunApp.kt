/*
 * The start command's launcher (`mvn -B -q test-compile exec:exec@run-app`): Robolectric is the
 * device the app runs on here. It starts the app as Android would, from its manifest, with the
 * stand-in servers running ([World]), follows the activities it opens, idles until the Live tab
 * has its data, prints the app's log and writes a PNG of the screen.
 */
package host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import standin.ApiStandIn
import standin.S2SStandIn
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRun {
    @Test
    fun run() {
        ShadowLog.stream = System.out
        val app = RuntimeEnvironment.getApplication()
        // The launcher's intent, or a link opened from outside, as the system would deliver it.
        val link = System.getProperty("app.link").orEmpty()
        val intent = if (link.isEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName).let {
                it.setClassName(app, app.packageManager.resolveActivity(it, 0)!!.activityInfo.name)
            }
        }
        var current = launch(intent)
        // Follow what the app opens, then let the last screen load its data.
        val end = System.currentTimeMillis() + 8_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(2)
            shadowOf(app).nextStartedActivity?.let { current = launch(it) }
        }
        val out = File(System.getProperty("screenshot.out", "target/screenshot.png"))
        val root = current.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        out.parentFile?.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("run-app: screen of ${current.javaClass.name} written to ${out.absolutePath} (${bitmap.width}x${bitmap.height})")
        println("run-app: the stand-in API server got ${ApiStandIn.requests.size} requests; the measurement server recorded " +
            S2SStandIn.events.joinToString { "${it["type"]?.asString} ${it["contentId"]?.asString.orEmpty()} ${it["custom"] ?: ""}" })
    }

    private fun launch(intent: Intent): Activity {
        println("run-app: starting ${intent.component?.className} $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}

object RunApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(AppRun::class.java)
        result.failures.forEach { println(it.trace) }
        println("run-app: ${if (result.wasSuccessful()) "OK" else "FAILED"}")
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
