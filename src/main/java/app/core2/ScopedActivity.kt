package app.core2

import android.os.Bundle
import androidx.appcompat.app.c_2
import org.koin.androidx.scope.ComponentActivityExtKt

abstract class ScopedActivity(contentLayoutId: Int = 0) : c_2(contentLayoutId), ly.a_2 {
    private val scope = ComponentActivityExtKt.a(this)

    override fun j(): bz.a_2 = scope.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the scope right after super.onCreate makes a null fail early with
        // IllegalStateException.
        val value = j()
        checkNotNull(value) { "Required value was null." }
    }
}
