package mutex

import vc.F_2

/**
 * Marker used when the lock has no owner.
 */
val noOwner = F_2("NO_OWNER")

/**
 * Unlike noOwner, this marker is private to this file.
 */
private val alreadyLockedByOwner = F_2("ALREADY_LOCKED_BY_OWNER")

fun createMutex(locked: Boolean = false): Mutex = MutexImpl(locked)
