package auth.core

import com.midelin.app.shared.Sha1Hasher
import kotlin.math.floor
import kotlin.math.pow

class ProofOfWork(
    private val sha1Hasher: Sha1Hasher
) {

    /**
     * 2^20 = 1,048,576; the inclusive range below tries 1,048,577 counters.
     */
    private val maxIterations = 2.0.pow(20).toInt()

    private fun zeroPrefix(count: Int): String {
        val chars = CharArray(count)
        chars.fill('0')
        return String(chars)
    }

    // returns challenge + hex counter whose sha1 digest starts with bits / 4 zeroes, or an empty string if none is found
    fun solve(bits: Int, challenge: String): String {
        // One hex digit holds 4 bits, so bits=18 gives 4 zeroes and the remaining 2 bits are not
        // checked.
        val trailingZeroesCount = floor(bits / 4.0).toInt()
        val zeroes = zeroPrefix(trailingZeroesCount)

        (0..maxIterations).forEach {
            // Lowercase hex with no padding, e.g. 255 becomes "ff".
            val currentProof = Integer.toHexString(it)
            val hash = sha1Hasher.sha1(challenge + currentProof)
            if (hash.startsWith(zeroes)) {
                return challenge + currentProof
            }
        }

        return String()
    }
}
