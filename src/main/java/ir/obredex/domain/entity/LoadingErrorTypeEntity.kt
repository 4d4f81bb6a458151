/*
 * Lists loading states; only InternetError and ServerError count as errors.
 */
package ir.obredex.domain.entity

enum class LoadingErrorTypeEntity {
    InternetError, ServerError, Loading, Gone
}
