/*
 * Companion helpers that Base64-encode a string's bytes without line breaks and compute a string's
 * SHA-1 digest as lowercase hex.
 */
package app.util.codec

import android.util.Base64
import java.security.MessageDigest

class CodecUtils {
    companion object Helpers {
        private val hexDigits = charArrayOf(
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        )

        fun base64Encode(str: String): String {
            val encoder = str.toByteArray()
            return Base64.encodeToString(encoder, Base64.NO_WRAP)
        }

        fun signatureSHA1(paramsStr: String): String {
            var signatureStr = ""
            // Any exception here is swallowed, and the caller gets the empty string instead of a
            // digest.
            try {
                val digest = MessageDigest.getInstance("SHA-1")
                val resultBytes = digest.digest(paramsStr.toByteArray())
                signatureStr = toHexString(resultBytes)
            } catch (ignored: Exception) {
            }
            return signatureStr
        }

        private fun toHexString(byteArray: ByteArray): String {
            val sb = StringBuilder(byteArray.size * 2)
            for (element in byteArray) {
                // Each byte becomes two characters, high nibble first; masking with 0xf drops the
                // sign-extended bits, so byte -1 gives "ff".
                sb.append(hexDigits[element.toInt() shr 4 and 0xf])
                sb.append(hexDigits[element.toInt() and 0xf])
            }
            return sb.toString()
        }
    }
}
