package app.discussions.di

import android.content.ComponentCallbacks
import discussion.threads.DeletedPostsPreferences

/**
 * Each invoke repeats the lookup; qualifier and parameters are forwarded unchanged, null values
 * included.
 */
class DeletedPostsPreferencesInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: zy.a_2?,
    private val parameters: Function0<*>?
) : Function0<DeletedPostsPreferences> {
    // Resolves the instance from the scope bound to the callbacks
    override fun invoke(): DeletedPostsPreferences = iy.a_2.a(callbacks).g(DeletedPostsPreferences::class, qualifier, parameters)
}
