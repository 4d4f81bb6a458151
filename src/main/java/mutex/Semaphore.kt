package mutex

/**
 * A counting semaphore for coroutines that maintains a number of available permits.
 * Each [acquire] takes a single permit or suspends until one is available.
 * Each [release] adds a permit.
 */
interface Semaphore {

  /**
   * Returns the current number of permits available in this semaphore.
   */
  val availablePermits: Int

  /**
   * Acquires a permit from this semaphore, suspending the caller until one is available.
   */
  suspend fun acquire()

  /**
   * Releases a permit, increasing the number of available permits.
   */
  fun release()
}
