/*
 * Sealed profile state with one variant, the EmptyProfileState singleton.
 */
package app.telrarex

sealed class ProfileState {
  object EmptyProfileState : ProfileState()
}
