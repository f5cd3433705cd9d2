// Part of the Didomi consent SDK stand-in (see ../Didomi.kt).
package io.didomi.sdk.exceptions

class DidomiNotReadyException : Exception("Didomi is not ready")
