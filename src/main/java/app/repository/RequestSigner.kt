package app.repository

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs request parameters (for the SMS code request: "time|uid") with HMAC-SHA256 under the app's
 * signing key, as lowercase hex, so the server can tell the request came from the app.
 */
class RequestSigner {

    fun signData(data: String): String {
        val mac = Mac.getInstance(ALGORITHM)
        mac.init(SecretKeySpec(SIGNING_KEY.toByteArray(Charsets.UTF_8), ALGORITHM))
        return mac.doFinal(data.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }

    companion object {
        private const val ALGORITHM = "HmacSHA256"
        private const val SIGNING_KEY = "<REQUEST_SIGNING_KEY>"
    }
}
