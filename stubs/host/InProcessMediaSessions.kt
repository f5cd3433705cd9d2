package host

import android.media.MediaMetadata
import android.media.session.ISession
import android.media.session.ISessionController
import android.media.session.ISessionControllerCallback
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.os.Binder
import android.os.Bundle
import android.os.Process
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaSessionManager
import org.robolectric.util.ReflectionHelpers
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The system's part of media sessions, in process. Robolectric's MediaSessionManager hands out a
 * do-nothing ISession, so a MediaController's transport controls never reach the session's callback
 * and what the session publishes never reaches a controller. As system_server does, this routes each
 * ISessionController.x(pkg, args..) to the session's callback stub onX(pkg, pid, uid, args..), and
 * relays the session's metadata and events to the controllers' registered callbacks (Robolectric's
 * MediaController keeps its own getMetadata, so a controller sees metadata through its callback).
 */
@Implements(MediaSessionManager::class)
class InProcessMediaSessions : ShadowMediaSessionManager() {
    @Implementation
    fun createSession(cb: MediaSession.CallbackStub, tag: String, sessionInfo: Bundle?): ISession {
        val binder = Binder()
        val listeners = CopyOnWriteArrayList<ISessionControllerCallback>()
        val otherController = ReflectionHelpers.createDeepProxy(ISessionController::class.java)
        val controller = proxy(ISessionController::class.java) { m, args ->
            val target = "on" + m.name.removePrefix("send").replaceFirstChar { it.uppercase() }
            val onX = cb.javaClass.methods.firstOrNull { it.name == target && it.parameterCount == args.size + 2 }
            when {
                m.name == "asBinder" -> binder
                m.name == "registerCallback" -> listeners.add(args[1] as ISessionControllerCallback).let { null }
                m.name == "unregisterCallback" -> listeners.remove(args[0]).let { null }
                onX != null && args.firstOrNull() is String ->
                    onX.invoke(cb, args[0], Process.myPid(), Process.myUid(), *args.copyOfRange(1, args.size))
                else -> m.invoke(otherController, *args)
            }
        }
        val otherSession = ReflectionHelpers.createDeepProxy(ISession::class.java)
        return proxy(ISession::class.java) { m, args ->
            when (m.name) {
                "getController" -> controller
                "setMetadata" -> listeners.forEach { it.onMetadataChanged(args[0] as MediaMetadata?) }
                "sendEvent" -> listeners.forEach { it.onEvent(args[0] as String, args[1] as Bundle?) }
                else -> m.invoke(otherSession, *args)
            }
        }
    }

    private fun <T> proxy(type: Class<T>, handler: (Method, Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, m, args ->
            when (m.name) {   // Object methods on the proxy itself
                "hashCode" -> System.identityHashCode(self)
                "equals" -> self === args?.get(0)
                "toString" -> "InProcess${type.simpleName}@${Integer.toHexString(System.identityHashCode(self))}"
                else -> handler(m, args ?: emptyArray()).takeUnless { m.returnType == Void.TYPE }
            }
        })
}
