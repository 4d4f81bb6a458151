package raldatia

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * [Observer] that delegates to [block]. Equality and hash code follow the wrapped function,
 * so two observers wrapping the same function are equal.
 */
internal class FunctionObserver<T>(private val block: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) = block(value)

    override fun getFunctionDelegate(): Function<*> = block

    /**
     * Equal to any Observer that is also a FunctionAdapter wrapping an equal function, so a new
     * wrapper matches an existing one.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() ==
            other.getFunctionDelegate() else false
    }

    /**
     * Hashes the wrapped function, matching equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
