/*
 * The world around the device under Robolectric: the app's outside servers, as the one stand-in
 * server (stubs/server), started once per JVM, with the app's settings pointing at it.
 */
package host

import standin.S2SStandIn
import standin.StandInServer

object World {
    val server: StandInServer by lazy {
        StandInServer().also {
            System.setProperty("rac.api.url", it.url + "/%s/")
            System.setProperty("rac.image.host", it.url)
            System.setProperty("s2s.config.url", it.url + S2SStandIn.CONFIG)
        }
    }
}
