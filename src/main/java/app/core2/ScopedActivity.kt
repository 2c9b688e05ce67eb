/*
 * Base activity whose Koin scope comes from the activityScope delegate. onCreate reads scope right
 * after super.onCreate, so the delegate produces it during creation and a null result throws
 * IllegalStateException.
 */
package app.core2

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.core.scope.Scope

abstract class ScopedActivity(contentLayoutId: Int = 0) : AppCompatActivity(contentLayoutId), AndroidScopeComponent {
    override val scope: Scope by activityScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val value: Scope? = scope
        checkNotNull(value) { "Required value was null." }
    }
}
