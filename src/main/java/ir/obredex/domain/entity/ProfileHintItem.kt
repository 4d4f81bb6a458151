/*
 * Holds one profile hint's text and an optional icon string.
 */
package ir.obredex.domain.entity

data class ProfileHintItem(val text: String, val icon: String?)
