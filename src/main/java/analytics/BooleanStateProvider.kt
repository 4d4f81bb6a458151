/*
 * Exposes a Boolean state as a StateSource, which callers observe rather than read once.
 */
package analytics

import common.StateSource

interface BooleanStateProvider {

    fun observeState(): StateSource<Boolean>
}
