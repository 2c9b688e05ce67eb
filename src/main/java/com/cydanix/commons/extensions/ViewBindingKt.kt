/*
 * Adds viewBinding factory functions to fragments and activities. Each wraps the host, a binding
 * builder and an optional callback that defaults to doing nothing into a delegate object.
 */
package com.cydanix.commons.extensions

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The fragment builder receives a View, while the activity variant below receives a
 * LayoutInflater.
 */
fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> T,
    justBeforeClear: (T) -> Unit = {}
): FragmentViewBindingDelegate<T> {
    return FragmentViewBindingDelegate(this, viewBindingFactory, justBeforeClear)
}

fun <T : ViewBinding> AppCompatActivity.viewBinding(
    initializer: (LayoutInflater) -> T,
    justBeforeClear: (T) -> Unit = {}
): ActivityViewBindingDelegate<T> {
    return ActivityViewBindingDelegate(this, initializer, justBeforeClear)
}
