/*
 * An extension that returns true for a null entity, or one whose expireTime in epoch milliseconds
 * has passed.
 */
@file:JvmName("AirPollutionNodeEntityKt")

package ir.obredex.domain.entity.airpollution

import java.util.Date

fun AirPollutionEntity?.isNullOrExpired(): Boolean =
    this == null || expireTime < Date().time
