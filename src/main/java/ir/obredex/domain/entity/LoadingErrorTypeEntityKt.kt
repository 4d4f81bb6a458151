/*
 * Marks only InternetError and ServerError as errors, not Loading or Gone.
 */
@file:JvmName("LoadingErrorTypeEntityKt")

package ir.obredex.domain.entity

val LoadingErrorTypeEntity.isError: Boolean
    get() = this == LoadingErrorTypeEntity.InternetError || this == LoadingErrorTypeEntity.ServerError
