package app.di18

import sink.NullSink

internal class NullSinkProvider : Function2<bz.a_2, yy.a_2, NullSink> {
    /**
     * NullSink is an object, so every call returns the same instance.
     */
    override fun invoke(scope: bz.a_2, params: yy.a_2): NullSink {
        return NullSink
    }
}
