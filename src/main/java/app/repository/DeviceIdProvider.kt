/*
 * Exposes the Pushwoosh hardware id, read afresh on every access.
 */
package app.repository

import com.pushwoosh.Pushwoosh

class DeviceIdProvider {
    val hwid: String
        get() = Pushwoosh.getInstance().hwid
}
