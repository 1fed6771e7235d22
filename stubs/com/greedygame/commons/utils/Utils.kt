// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.commons.utils

import android.util.Log
import java.security.MessageDigest

object Logger {
    @JvmStatic fun d(tag: String, message: String) { Log.d(tag, message) }
    @JvmStatic fun d(tag: String, message: String, t: Throwable) { Log.d(tag, message, t) }
    @JvmStatic fun e(tag: String, message: String) { Log.e(tag, message) }
}

object StringUtils {
    @JvmStatic fun getMd5Hash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
