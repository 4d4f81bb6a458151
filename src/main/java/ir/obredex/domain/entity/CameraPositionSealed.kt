/*
 * Sealed base type, so a when over its subclasses can be exhaustive; CameraPosition extends it.
 */
package ir.obredex.domain.entity

sealed class CameraPositionSealed
