package app.core2

import androidx.lifecycle.ViewModel
import org.koin.core.scope.Scope

class ScopeViewModel : ViewModel() {
    var scope: Scope? = null

    override fun onCleared() {
        super.onCleared()

        // A local copy lets the null check smart-cast the mutable property.
        val scope = scope
        // Closed only when isNotClosed() is true; the field is cleared regardless.
        if (scope != null && scope.isNotClosed()) {
            scope.logger.debug("Closing scope $scope")
            scope.close()
        }

        this.scope = null
    }
}
