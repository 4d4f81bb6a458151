/*
 * Tests that CommuneRepositoryImpl.getConversations with a null second argument encodes only field
 * 1 into the LocationCapture it passes to the api. The api object records each fetchRoutes request
 * and answers with an empty default response. Its other calls throw, as does the cache's
 * pagesFlow, so reaching them fails the test. All dispatchers are Unconfined, so runBlocking runs
 * the repository's work inline, and fieldNumbers then reads the captured request's wire bytes.
 */
package app.repository

import app.api.BaladCoroutineApi
import app.commune.model.CommuneMessageDto
import app.data.mapper.DataErrorMapper
import app.dispatch.DispatcherProvider
import app.pagecache.PageCacheLoader
import app.proto.AssistantConversationResponse
import app.proto.ConversationEnvelope
import app.proto.ConversationRef
import app.proto.EmptyMessage
import app.proto.EventMessage
import app.proto.LocationCapture
import app.proto.MessagePage
import app.proto.MessagePageRequest
import app.proto.ProtoMessage
import app.proto.SendMessageRequest
import app.reports.AppLogger
import com.google.gson.Gson
import com.google.protobuf.CodedInputStream
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommuneRepositoryImplTest {

    /**
     * Every LocationCapture handed to fetchRoutes, in call order; the test expects exactly one.
     */
    private val sent = mutableListOf<LocationCapture>()

    private val api = object : BaladCoroutineApi {
        override suspend fun fetchRoutes(request: LocationCapture): AssistantConversationResponse {
            sent += request
            return AssistantConversationResponse.getDefaultInstance()
        }
        override suspend fun fetchSuggestions(request: MessagePageRequest): MessagePage = error("unused")
        override suspend fun fetchStops(request: ConversationRef): ConversationEnvelope = error("unused")
        override suspend fun fetchHistory(request: SendMessageRequest): ProtoMessage = error("unused")
        override fun observeUpdates(request: EmptyMessage): Flow<EventMessage> = error("unused")
    }

    private val cache = object : PageCacheLoader() {
        override fun clear() = Unit
        override fun loadPage(cacheKey: String, index: Int) = Unit
        override fun pageCount(cacheKey: String) = 0L
        override fun pagesFlow(cacheKey: String): Flow<List<CommuneMessageDto>?> = error("unused")
        override suspend fun loadPages(item: List<CommuneMessageDto>) = Unit
    }

    private val dispatchers = object : DispatcherProvider {
        override fun main() = Dispatchers.Unconfined
        override fun io() = Dispatchers.Unconfined
        override fun default() = Dispatchers.Unconfined
        override fun singleThread() = Dispatchers.Unconfined
    }

    @Test
    fun conversationWithoutBoundsSendsTheLocationOnly() {
        val repository =
            CommuneRepositoryImpl(api, cache, AppLogger.getInstance(), dispatchers, DataErrorMapper(Gson()))

        val result = runBlocking { repository.getConversations(LatLngEntity(35.7, 51.4), null) }

        assertTrue(result is Result.Success)
        // single() throws unless exactly one request was sent, and [1] means the location field is
        // the only field on the wire.
        assertEquals(listOf(1), fieldNumbers(sent.single().toByteArray()))
    }

    /**
     * Lists the field number of each tag in a protobuf encoding, in wire order, repeating a number
     * if its field occurs more than once.
     */
    private fun fieldNumbers(bytes: ByteArray): List<Int> {
        val input = CodedInputStream.newInstance(bytes)
        val fields = mutableListOf<Int>()
        while (true) {
            val tag = input.readTag()
            // readTag returns 0 once the input is exhausted.
            if (tag == 0) return fields
            // The low three bits of a tag hold the wire type, so shifting them off leaves the
            // field number: a length-delimited field 1 has tag 10, and 10 ushr 3 is 1.
            fields += tag ushr 3
            input.skipField(tag)
        }
    }
}
