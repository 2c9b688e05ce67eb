/*
 * FlagProvider whose isEnabled always reports true, because the flag is fixed.
 */
package app.di18

import app.di21.FlagProvider

class ConstantFlagProvider : FlagProvider {

    private val enabled = true

    override fun isEnabled() = enabled
}
