/*
 * Proto conversion helpers for profiles and timestamps.
 */
package app.mapper

import app.proto.UserProfile
import com.google.protobuf.Timestamp
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

fun UserProfile.toProfileSummaryEntity() = ProfileSummaryEntity(
    id = id,
    fullName = fullName,
    imageUrl = imageUrl,
)

/**
 * Nanos truncate to whole milliseconds: 2 s plus 1,500,000 ns gives 2001.
 */
fun Timestamp.toEpochMillis() = this.seconds * 1000 + this.nanos / 1_000_000
