/*
 * Converts gRPC StatusException and StatusRuntimeException into domain exceptions. It builds a
 * google.rpc.Status from the trailers, or from the gRPC status if there is none, and searches its
 * details for a non-blank LocalizedMessage whose locale lower-cases to "fa-ir". A ServerException
 * carrying that message is built only for reportable codes that have such a message. Every other
 * case returns a BaladException with no API error that wraps the original exception.
 */
package app.error.grpc

import com.google.protobuf.Any
import com.google.rpc.LocalizedMessage
import com.google.rpc.Status
import io.grpc.Metadata
import io.grpc.StatusException
import io.grpc.StatusRuntimeException
import io.grpc.protobuf.ProtoUtils
import ir.obredex.domain.entity.ApiErrorEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.exception.ServerException
import java.util.Locale
import io.grpc.Status as GrpcStatus

// Trailing metadata key that carries a serialized `google.rpc.Status`.
private val STATUS_DETAILS_KEY: Metadata.Key<Status> =
    Metadata.Key.of("grpc-status-details-bin", ProtoUtils.metadataMarshaller(Status.getDefaultInstance()))

// First non-blank "fa-ir" LocalizedMessage found in the status details.
private fun findFarsiMessage(status: Status): String? =
    status.detailsList
        .asSequence()
        .mapNotNull(::unpackLocalizedMessage)
        .firstOrNull { it.locale.lowercase(Locale.getDefault()) == "fa-ir" && !it.message.isNullOrBlank() }
        ?.message

/**
 * Both overloads share buildStatus and findFarsiMessage and differ only in the exception type they
 * read status and trailers from.
 */
private fun getErrorMessage(e: StatusException): String? =
    findFarsiMessage(buildStatus(e.status, e.trailers))

private fun getErrorMessage(e: StatusRuntimeException): String? =
    findFarsiMessage(buildStatus(e.status, e.trailers))

/**
 * Details that do not hold a LocalizedMessage fail to unpack and become null, so mapNotNull skips
 * them and keeps scanning.
 */
private fun unpackLocalizedMessage(any: Any): LocalizedMessage? = try {
    any.unpack(LocalizedMessage::class.java)
} catch (e: Exception) {
    null
}

// Prefers the Status sent in the trailers; otherwise builds one from the gRPC status.
private fun buildStatus(status: GrpcStatus, trailers: Metadata?): Status {
    // When the trailers carry a Status it is returned as is, including its detail list.
    trailers?.get(STATUS_DETAILS_KEY)?.let { return it }
    // The fallback Status has a code and an optional message but no details, so findFarsiMessage
    // returns null for it and the caller falls back to a plain BaladException.
    return Status.newBuilder()
        .setCode(status.code.value())
        .apply { status.description?.let { setMessage(it) } }
        .build()
}

/**
 * Only INVALID_ARGUMENT, PERMISSION_DENIED and INTERNAL can become a ServerException; every other
 * code maps straight to a BaladException.
 */
private val GrpcStatus.Code.isReportableCode: Boolean
    get() = when (this) {
        GrpcStatus.Code.INVALID_ARGUMENT -> true
        GrpcStatus.Code.PERMISSION_DENIED -> true
        GrpcStatus.Code.INTERNAL -> true
        else -> false
    }

fun StatusException.toBaladException(): BaladException {
    if (!this.status.code.isReportableCode) {
        return BaladException(null, this)
    }
    // The elvis return leaves the whole function early. For example, PERMISSION_DENIED with no
    // "fa-ir" message returns BaladException(null, this) instead of a ServerException.
    return ServerException(
        ApiErrorEntity(
            this.status.description,
            getErrorMessage(this) ?: return BaladException(null, this),
            this.status.code.name,
        ),
        this.status.code.value(),
    )
}

/**
 * Same logic as the StatusException overload; keep the two in step when changing either one.
 */
fun StatusRuntimeException.toBaladException(): BaladException {
    if (!this.status.code.isReportableCode) {
        return BaladException(null, this)
    }
    return ServerException(
        ApiErrorEntity(
            this.status.description,
            getErrorMessage(this) ?: return BaladException(null, this),
            this.status.code.name,
        ),
        this.status.code.value(),
    )
}
