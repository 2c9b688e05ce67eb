package app.di18

internal class LocalBroadcastProvider : Function2<bz.a_2, yy.a_2, n0.a_2> {
    override fun invoke(
        scope: bz.a_2,
        params: yy.a_2
    ): n0.a_2 {
        // The instance comes from n0.a_2's own b function and is not constructed here.
        return n0.a_2.b(jy.b_2.b(scope))
    }
}
