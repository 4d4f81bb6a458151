package selsazo

import com.google.protobuf.Any
import com.google.rpc.LocalizedMessage
import com.google.rpc.Status
import io.grpc.Metadata
import io.grpc.StatusException
import io.grpc.StatusRuntimeException
import ir.obredex.domain.entity.ApiErrorEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.exception.ServerException
import proto.ProtoMarshallers
import java.util.Locale

/*
 * Maps gRPC [StatusException] / [StatusRuntimeException] into [BaladException],
 * extracting user-facing Farsi messages from [LocalizedMessage] error details.
 *
 * Only INVALID_ARGUMENT, PERMISSION_DENIED and INTERNAL errors that carry a Farsi
 * message are mapped into [ServerException]; all other errors are wrapped in a
 * plain [BaladException].
 */

/**
 * gRPC metadata key for the serialized [Status] proto in trailers.
 */
private val statusDetailsKey: Metadata.Key<Status> =
    Metadata.Key.of(
        "grpc-status-details-bin",
        ProtoMarshallers.marshaller(Status.getDefaultInstance())
    )

/**
 * Extract the Farsi (fa-IR) user-facing message from the [Status] proto, if present.
 */
private fun extractFarsiMessage(status: Status): String? {
    // A Status rebuilt from only the code and description has no details, so it always ends here
    // with null.
    if (status.detailsList.isNullOrEmpty()) return null

    // Locale matching ignores case, so "fa-IR" and "FA-IR" both match. A fa-IR entry with a blank
    // message is skipped, and the first non-blank one wins.
    return status.detailsList
        .asSequence()
        .mapNotNull { any -> unpackLocalizedMessage(any) }
        .firstOrNull { localized ->
            localized.locale.lowercase(Locale.getDefault()) == "fa-ir" &&
                !localized.message.isNullOrBlank()
        }
        ?.message
}

/**
 * Attempt to extract the Farsi (fa-IR) message from a [StatusException].
 */
private fun getFarsiMessage(e: StatusException): String? {
    return extractFarsiMessage(buildStatus(e.status, e.trailers))
}

/**
 * Attempt to extract the Farsi (fa-IR) message from a [StatusRuntimeException].
 */
private fun getFarsiMessage(e: StatusRuntimeException): String? {
    return extractFarsiMessage(buildStatus(e.status, e.trailers))
}

/**
 * Safely unpack a [LocalizedMessage] from a protobuf [Any].
 * Returns null if the [Any] doesn't contain a [LocalizedMessage].
 */
private fun unpackLocalizedMessage(any: Any): LocalizedMessage? {
    return try {
        // unpack throws when the Any holds another message type. The catch turns that into null,
        // so one foreign detail does not stop the scan of the rest.
        any.unpack(LocalizedMessage::class.java)
    } catch (e: Exception) {
        null
    }
}

/**
 * Build a [Status] proto from a gRPC status + trailers.
 * Tries to extract the serialized Status from trailers first;
 * falls back to constructing a minimal Status from the io.grpc.Status code/description.
 */
private fun buildStatus(status: io.grpc.Status, trailers: Metadata?): Status {
    // Try the serialized status from trailers first
    val detailsStatus = trailers?.get(statusDetailsKey)
    // A Status found in grpc-status-details-bin is used as-is, even if its code or message differ
    // from the io.grpc.Status.
    if (detailsStatus != null) return detailsStatus

    // Fallback: construct a minimal Status from the io.grpc.Status
    val builder = Status.newBuilder()
        .setCode(status.code.value())
    // With a null description the message field stays at its proto default.
    status.description?.let { builder.setMessage(it) }
    return builder.build()
}

/**
 * Check if the gRPC status code is one that may be mapped to a [ServerException]
 * with a Farsi message.
 */
private fun isNonRetryableCode(code: io.grpc.Status.Code): Boolean {
    // Only these three codes can become a ServerException. Every other code, such as UNAVAILABLE,
    // yields a plain BaladException.
    return code == io.grpc.Status.Code.INVALID_ARGUMENT ||
        code == io.grpc.Status.Code.PERMISSION_DENIED ||
        code == io.grpc.Status.Code.INTERNAL
}

/**
 * Wrap a [StatusException] into a [BaladException]. For INVALID_ARGUMENT,
 * PERMISSION_DENIED and INTERNAL codes, attempts to extract a Farsi user-facing
 * message from the status details. For all other codes, or when no such message
 * exists, returns a plain [BaladException].
 */
fun StatusException.toBaladException(): BaladException {
    val code = status.code
    if (!isNonRetryableCode(code)) {
        return BaladException(null, this)
    }
    // A mapped code without a usable fa-IR message still falls back to a plain BaladException with
    // a null message.
    val farsiMessage = getFarsiMessage(this)
        ?: return BaladException(null, this)
    // The numeric gRPC code is passed on, e.g. 3 for INVALID_ARGUMENT, 7 for PERMISSION_DENIED and
    // 13 for INTERNAL.
    return ServerException(
        ApiErrorEntity(
            status.description,
            farsiMessage,
            code.name
        ),
        code.value()
    )
}

/**
 * Wrap a [StatusRuntimeException] into a [BaladException]. For INVALID_ARGUMENT,
 * PERMISSION_DENIED and INTERNAL codes, attempts to extract a Farsi user-facing
 * message from the status details. For all other codes, or when no such message
 * exists, returns a plain [BaladException].
 */
fun StatusRuntimeException.toBaladException(): BaladException {
    val code = status.code
    if (!isNonRetryableCode(code)) {
        return BaladException(null, this)
    }
    val farsiMessage = getFarsiMessage(this)
        ?: return BaladException(null, this)
    return ServerException(
        ApiErrorEntity(
            status.description,
            farsiMessage,
            code.name
        ),
        code.value()
    )
}
