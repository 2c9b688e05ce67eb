/*
 * Runs a social-network connect form as Rx streams: the view pushes username, password, clicks and
 * result codes into subjects, and reads validity, status, errors and completion back. Nothing
 * flows until connect wires the pipelines; inputs pushed earlier are kept by the behavior subjects
 * and picked up once wired. A click, after a one-second delay, emits LoadingStatus and sends the
 * latest credentials to the connector. A success stores the sign-in state and signals finished,
 * while any other result emits IdleStatus and a mapped error message.
 */
package app.connect

import app.auth.signup.SignUpNetwork
import app.core.DurationConverter
import app.session.UserSessionRepository
import app.status.IdleStatus
import app.status.LoadingStatus
import app.status.Status
import app.theme2.LocaleProvider
import app.ui.extensions.orEmpty
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import io.reactivex.disposables.CompositeDisposable
import com.midelin.core.scheduler.SchedulerProvider
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.Observer

class SocialConnectViewModel(
    private val socialConnectRequestProvider: AuthConnector,
    private val schedulerProvider: SchedulerProvider,
    private val loginStateManager: UserSessionRepository,
    private val connectErrorParser: ConnectErrorMessageMapper,
    private val languageProvider: LocaleProvider,
    private val durationProvider: DurationConverter
) {

    /**
     * Each public member exposes a private subject typed as Observer or Observable, so the view
     * can only push inputs or only read outputs.
     */
    val userInputs: Observer<String>
            get() = userInputSubject
    val passwordInputs: Observer<String>
            get() = passwordInputSubject

    val formValid: Observable<Boolean>
            get() = formValidSubject
    val connectClicks: Observer<Unit>
            get() = connectClickSubject
    val responses: Observable<Status>
            get() = responseSubject
    val errors: Observable<String>
            get() = errorSubject
    val finished: Observable<Unit>
            get() = finishedSubject
    val userErrors: Observable<String>
            get() = userErrorSubject
    val navigationClicks: Observer<Unit>
            get() = navigationSubject
    val passwordErrors: Observable<String>
            get() = passwordErrorSubject

    private val disposables = CompositeDisposable()

    private val userInputSubject = BehaviorSubject.create<String>()
    private val passwordInputSubject = BehaviorSubject.create<String>()
    /**
     * Starts at false, so subscribers see an invalid form until both fields hold text; the
     * result-code filter reads this current value.
     */
    private val formValidSubject = BehaviorSubject.createDefault(false)
    private val connectClickSubject: Subject<Unit> = PublishSubject.create<Unit>()
    private val resultCodeSubject: Subject<Int> = PublishSubject.create<Int>()
    private val responseSubject: Subject<Status> = PublishSubject.create<Status>()
    private val errorSubject: Subject<String> = PublishSubject.create<String>()
    private val userErrorSubject: Subject<String> = PublishSubject.create<String>()
    private val finishedSubject: Subject<Unit> = PublishSubject.create<Unit>()
    private val navigationSubject: Subject<Unit> = PublishSubject.create<Unit>()
    private val passwordErrorSubject: Subject<String> = PublishSubject.create<String>()

    /**
     * Every subscription made by connect lives in this container; after disposal, anything added
     * later is disposed straight away, so connect wires nothing.
     */
    fun dispose() {
        disposables.dispose()
    }

    /**
     * Each call adds a fresh set of subscriptions, so calling it twice makes every click send two
     * requests.
     */
    fun connect(network: SignUpNetwork, token: String) {
        // Both the success branch and the failure branch subscribe to this one subject, so each
        // result goes to exactly one of them.
        val results = PublishSubject.create<ConnectResult>()
        disposables.addAll(
            // The form is valid only while both fields are filled in.
            Observable.combineLatest(
                userInputSubject.map(String::isNotEmpty),
                passwordInputSubject.map(String::isNotEmpty),
                { userIsNotEmpty: Boolean, passwordIsNotEmpty: Boolean -> userIsNotEmpty && passwordIsNotEmpty }
            )
                .distinctUntilChanged()
                .subscribe(formValidSubject::onNext),
            resultCodeSubject
                .filter { formValidSubject.value == true }
                .map { }
                .subscribe(connectClickSubject::onNext),
            connectClickSubject
                .delay(1, TimeUnit.SECONDS)
                .doOnNext { responseSubject.onNext(LoadingStatus) }
                .flatMapSingle {
                    // Reads the field values at the moment the delayed click is handled, not when
                    // it was clicked; the request runs on the io scheduler and its result comes
                    // back on main.
                    socialConnectRequestProvider.connect(
                        userInputSubject.value.orEmpty(),
                        passwordInputSubject.value.orEmpty(),
                        network,
                        token
                    )
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.main())
                }
                .subscribe(results::onNext),
            results.filter { it is ConnectSuccess }
                .map { result -> result as ConnectSuccess }
                .flatMapSingle { success -> loginStateManager.storeSignInState(success.authData) }
                .map { }
                .subscribe(finishedSubject::onNext),

            results
                .filter { it !is ConnectSuccess }
                .doOnNext { responseSubject.onNext(IdleStatus) }
                .subscribe {
                    // A Disconnected result goes to userErrors and every other failure goes to
                    // errors, both carrying the mapped text.
                    val message = connectErrorParser.toMessage(it)
                    when (it) {
                        is Disconnected -> userErrorSubject
                        else -> errorSubject
                    }.onNext(message)
                },

            navigationSubject
                .delay(durationProvider.convert(1000), TimeUnit.MILLISECONDS)
                .observeOn(schedulerProvider.main())
                .subscribe { passwordErrorSubject.onNext(languageProvider.language) }
        )
    }

    /**
     * Any incoming code, whatever its value, counts as a connect click, but only while formValid
     * currently holds true.
     */
    val resultCodes: Observer<Int>
            get() = resultCodeSubject
}
