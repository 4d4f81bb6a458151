/*
 * Checks that a gRPC status carrying a localized message maps to a server exception. Its error
 * entity must hold the status message, the localized text and the status code name. The runtime
 * exception and the checked exception built from the same status must map the same way.
 */
package app.error.grpc

import com.google.protobuf.Any
import com.google.rpc.LocalizedMessage
import com.google.rpc.Status
import io.grpc.protobuf.StatusProto
import ir.obredex.domain.entity.exception.ServerException
import org.junit.Assert.assertEquals
import org.junit.Test

class StatusErrorMapperTest {

    @Test
    fun runtimeAndCheckedErrorsShowTheFarsiMessage() {
        val farsi = "شماره نادرست"
        // The localized message travels as a detail packed into Any, and the mapper must unpack it
        // to fill error.
        val status = Status.newBuilder()
            .setCode(io.grpc.Status.Code.INVALID_ARGUMENT.value())
            .setMessage("invalid phone number")
            .addDetails(Any.pack(LocalizedMessage.newBuilder().setLocale("fa-IR").setMessage(farsi).build()))
            .build()
        val mapped = listOf(
            StatusProto.toStatusRuntimeException(status).toBaladException(),
            StatusProto.toStatusException(status).toBaladException(),
        )

        mapped.forEach { e ->
            val entity = (e as ServerException).apiErrorEntity!!
            assertEquals("invalid phone number", entity.result)
            assertEquals(farsi, entity.error)
            // The code is reported by its enum name, not by its number.
            assertEquals("INVALID_ARGUMENT", entity.message)
        }
    }
}
