package app.di18

import app.core.HtmlConverter

internal class NoopLoggerProvider : Function2<bz.a_2, yy.a_2, HtmlConverter> {

    override fun invoke(p1: bz.a_2, p2: yy.a_2): HtmlConverter {
        // HtmlConverter is an object, so every call returns the same instance.
        return HtmlConverter
    }

}
