package app.di18

import app.core.DurationConverter

internal class TimeConverterProvider : Function2<bz.a_2, yy.a_2, DurationConverter> {
    override fun invoke(scope: bz.a_2, params: yy.a_2): DurationConverter {
        return IdentityTimeConverter()
    }

    /**
     * Returns its input unchanged: 1500 milliseconds converts to 1500.
     */
    private class IdentityTimeConverter : DurationConverter {
        override fun convert(milliseconds: Long): Long {
            return milliseconds
        }
    }
}
