/*
 * The world around the device under Robolectric: the app's outside servers, as the one stand-in
 * server (stubs/server), started once per sandbox, with the app's settings pointing at it.
 */
package host

import standin.S2SStandIn
import standin.StandInServer

object World {
    val server: StandInServer by lazy { StandInServer() }

    /**
     * Points the app's settings at [server], as each app starts: a test run may load this object
     * in several Robolectric sandboxes (one per SDK and graphics mode), each with its own server.
     */
    fun enter() {
        System.setProperty("rac.api.url", server.url + "/%s/")
        System.setProperty("rac.image.host", server.url)
        System.setProperty("s2s.config.url", server.url + S2SStandIn.CONFIG)
    }
}
