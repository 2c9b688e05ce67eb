package app.interests7

import app.di.FandomService
import app.network.ConnectivityChecker
import io.reactivex.Single

open class InterestRepositoryImpl(
    private val mobileFandomService: FandomService,
    private val interestDetailsMapper: InterestDetailsMapper,
    private val connectionManager: ConnectivityChecker
): InterestRepository {

    override fun load(id: String): Single<InterestState> {
        return mobileFandomService.getInterestDetails(id, includeTestInterests = false)
            // maps a successful response with a body to its details, anything else to an error
            .map { response ->
                val body = response.body()
                // Success needs both response.isSuccessful and a non-null body. Failing either check gives
                // Error.
                if (response.isSuccessful && body != null) {
                    InterestState.Success(interestDetailsMapper.toInterestDetails(body))
                } else {
                    InterestState.Error()
                }
            }
            // on failure, reports a missing connection or a generic error
            .onErrorReturn {
                when {
                    // Connectivity is checked only after the call fails, so an offline failure
                    // reports NoConnection instead of Error.
                    !connectionManager.isOnline() -> InterestState.NoConnection()
                    else -> InterestState.Error()
                }
            }
    }
}
