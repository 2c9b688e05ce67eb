/*
 * Solves a hash-prefix proof-of-work challenge. It appends hexadecimal counters to the challenge
 * until the SHA-1 result of the combined string starts with the required number of '0' characters.
 */
package com.midelin.app.login

import com.midelin.app.shared.Sha1Hasher
import com.cydanix.commons.extensions.EMPTY
import java.io.UnsupportedEncodingException
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import javax.inject.Inject
import kotlin.math.pow

class ProofOfWork @Inject constructor(private val sha1Hasher: Sha1Hasher) {

    private val MAX_COUNTER = 2.0.pow(20).toInt()

    @Throws(UnsupportedEncodingException::class, NoSuchAlgorithmException::class)
    fun proof(bits: Int, challenge: String): String {
        // Each '0' character counts as four bits, rounded down, so 10 bits needs 2 zeros. Counters
        // 0 through 2^20 inclusive are tried. A match returns the challenge plus the answer, so
        // counter 255 adds "ff"; if no counter matches, an empty string is returned.
        val zeros = Math.floor(bits / 4.0)
        val zerosString = getZerosString(zeros.toInt())

        for (i in 0..MAX_COUNTER) {
            val answer = i.toString(16)
            val hash = sha1Hasher.sha1("$challenge$answer")

            if (hash.startsWith(zerosString)) {
                return challenge + answer
            }
        }

        return String.EMPTY
    }

    private fun getZerosString(count: Int): String {
        val chars = CharArray(count)
        Arrays.fill(chars, '0')

        return String (chars)
    }
}
