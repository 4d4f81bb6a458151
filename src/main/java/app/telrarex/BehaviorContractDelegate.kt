/*
 * Sealed base that forwards every BehaviorContract property to the wrapped contract through Kotlin
 * interface delegation.
 */
package app.telrarex

sealed class BehaviorContractDelegate(contract: BehaviorContract) : BehaviorContract by contract
