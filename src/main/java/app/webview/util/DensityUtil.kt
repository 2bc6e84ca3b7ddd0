/*
 * Top-level helpers for converting dp to pixels and hashing files. File.hash streams a file
 * through a MessageDigest in 1024-byte chunks. It then formats the digest with
 * ByteArray.toHexString, which reads the lowercase hex table declared here.
 */
package app.webview.util

import android.content.res.Resources
import android.util.TypedValue
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

private val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

/**
 * dp值转换成Px
 */
fun dpToPx(dp: Int): Float {
    // Scales by the system resources' display density; for example, 8 dp at density 2.0 gives 16f.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)
}

/**
 * 生成文件哈希值
 */
fun File.hash(algorithm: HashAlgorithm = HashAlgorithm.SHA1): String {
    var hashValue = ""
    // Missing paths and directories give the empty string, the same value returned when hashing
    // fails.
    if (!this.exists() || !this.isFile) {
        return hashValue
    }
    val digestInputStream: FileInputStream
    val dataBytes = ByteArray(1024)
    var len: Int
    try {
        // algorithm.name is passed as the algorithm name; if MessageDigest rejects it, the error
        // is printed and the empty string returned.
        val messageDigest = MessageDigest.getInstance(algorithm.name)
        digestInputStream = FileInputStream(this)
        do {
            // read returns -1 at end of file, and only the len bytes actually read are fed to the
            // digest.
            len = digestInputStream.read(dataBytes, 0, dataBytes.size)
            if (len != -1) {
                messageDigest.update(dataBytes, 0, len)
            }
        } while (len != -1)
        digestInputStream.close()
        val resultBytes = messageDigest.digest()
        hashValue = resultBytes.toHexString()
    } catch (no: NoSuchAlgorithmException) {
        no.printStackTrace()
    } catch (fe: FileNotFoundException) {
        fe.printStackTrace()
    } catch (io: IOException) {
        io.printStackTrace()
    }
    return hashValue
}

/**
 * 转16进制字符串
 */
fun ByteArray.toHexString(): String {
    // The output is twice the byte count; bytes 0x0A and 0xFF give "0aff".
    val chars = CharArray(size shl 1)
    var j = 0
    for (b in this) {
        chars[j++] = hexDigits[b.toInt() shr 4 and 0xf]
        chars[j++] = hexDigits[b.toInt() and 0xf]
    }
    return String(chars)
}
