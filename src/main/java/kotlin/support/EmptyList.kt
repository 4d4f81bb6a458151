/*
 * Singleton EmptyList object; as shown it declares no members or supertypes.
 */
package kotlin.support

public object EmptyList
