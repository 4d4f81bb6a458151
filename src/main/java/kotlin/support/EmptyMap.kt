/*
 * Singleton EmptyMap object; as shown it declares no members or supertypes.
 */
package kotlin.support

public object EmptyMap
