/*
 * Declares a private Instagram android-app URI constant for this file.
 */
@file:JvmName("DeepLinkEntityKt")

package ir.obredex.domain.entity.deeplink

private const val INSTAGRAM = "android-app://com.instagram.android"
