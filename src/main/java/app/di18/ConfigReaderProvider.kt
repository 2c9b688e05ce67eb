package app.di18

import app.interests.presentation.ErrorMessageProvider
import app.network.ConnectivityChecker

internal class ConfigReaderProvider : Function2<bz.a_2, yy.a_2, ErrorMessageProvider> {


    override fun invoke(
        p1: bz.a_2,
        p2: yy.a_2
    ): ErrorMessageProvider {
        // Arguments are positional: the jy.b_2.b result first, then the ConnectivityChecker.
        return ErrorMessageProvider(
            jy.b_2.b(p1),
            p1.g<ConnectivityChecker>(ConnectivityChecker::class, null, null)
        )
    }
}
