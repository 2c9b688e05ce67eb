package app.core2

import androidx.lifecycle.ViewModel
import bz.a_2

class ScopeViewModel : ViewModel() {
    var scope: a_2? = null

    override fun I() {
        super.I()

        // A local copy lets the null check smart-cast the mutable property.
        val scope = scope
        // Closed only when n() is true; the field is cleared regardless.
        if (scope != null && scope.n()) {
            scope.j().b("Closing scope $scope")
            scope.e()
        }

        this.scope = null
    }
}
