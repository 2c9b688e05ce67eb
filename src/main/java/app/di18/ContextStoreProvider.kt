package app.di18

import app.navigation.ContextHolder
import app.navigation2.LoginLandingLauncher

internal class ContextStoreProvider : Function2<bz.a_2, yy.a_2, ContextHolder> {

    /**
     * The ContextHolder handed out is always a LoginLandingLauncher.
     */
    override fun invoke(p1: bz.a_2, p2: yy.a_2): ContextHolder {
        return LoginLandingLauncher(
            jy.b_2.b(p1)
        )
    }

}
