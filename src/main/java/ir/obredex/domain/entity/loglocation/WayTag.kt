package ir.obredex.domain.entity.loglocation

/**
 * LogLocationEntity starts every instance with MIDDLE until wayTag is reassigned.
 */
enum class WayTag {
    START,
    END,
    MIDDLE,
    START_END; // start and end of way
}
