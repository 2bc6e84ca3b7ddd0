/*
 * SHA1 is the only algorithm this enum offers.
 */
package app.webview.util

/**
 * 文件哈希算法，名称即MessageDigest的算法名
 */
enum class HashAlgorithm {
    SHA1
}
