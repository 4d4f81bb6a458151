/*
 * Classifies why a spoofing check ended without a verdict.
 */
package zaldadex

enum class FailureReason {

    TIMEOUT,

    EXCEPTION,

    UNKNOWN,
}
