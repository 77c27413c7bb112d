/*
 * Collects a StateFlow in the fragment's lifecycleScope and hands each value to the callback; the
 * returned Job can cancel collection before the scope ends.
 */
@file:JvmName("FragmentExtensionsKt")
package app.consent

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

public fun <T> Fragment.registerStateFlow(
    stateFlow: StateFlow<T>,
    collector: (T) -> Unit
): Job {
    return this.lifecycleScope.launch {
        stateFlow.collect { value ->
            collector(value)
        }
    }
}
