package app.event

/**
 * Base of the stores that turn store-change events into screen steps. They register with the store
 * registry themselves, so this holds no state of its own.
 */
abstract class BaseStore
