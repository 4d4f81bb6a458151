package mutex

/**
 * Mutual exclusion for coroutines.
 */
interface Mutex {

  /**
   * Locks this mutex for [owner], suspending until the lock is obtained.
   */
  suspend fun lock(owner: Any?)

  /**
   * Tries to lock this mutex for [owner] without suspending.
   *
   * @return whether the lock was obtained.
   */
  fun tryLock(owner: Any? = null): Boolean

  /**
   * Unlocks this mutex held by [owner].
   */
  fun unlock(owner: Any? = null)
}
