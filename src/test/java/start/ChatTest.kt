/*
 * Opens a conversation link and checks the chat against the local server. The title and history
 * load, and one subscription is counted. A sent message shows and is listed as the user's own,
 * while a message posted on the server by another member shows without being counted as own. Each
 * wait steps the main looper 100 ms per check so delayed work comes due.
 */
package start

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.commune.item.CommuneItem
import app.commune.message.CommuneMessageAdapter
import app.ui.binding.RecyclerListBinding
import commune.chat.CommuneChatFragment
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// E13: a conversation link opens the chat with the server's history; a message typed and sent is stored by the
// server and shown as the user's own; another member's message comes in on the subscription.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class ChatTest {

    @After
    fun stopServer() = LocalServer.stop()

    private fun startWith(id: String) =
        MainScreen.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://obredex.ir/chat/conversation/$id"))) as FragmentActivity

    /**
     * Null until a chat fragment with a view exists; a fresh binding is made on each call.
     */
    private fun chat(main: FragmentActivity): RecyclerListBinding? =
        main.supportFragmentManager.fragments.filterIsInstance<CommuneChatFragment>().firstOrNull()?.view
            ?.let { RecyclerListBinding.bind(it) }

    // MainScreen.idleUntil with the clock running on, as on a phone (the app's delayed work comes due).
    private fun waitFor(done: () -> Boolean) = MainScreen.idleUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        done()
    }

    // The shown messages: the list laid out, the texts of its rows.
    private fun texts(chat: RecyclerListBinding): List<String> {
        // The list is measured 1080 px wide and at most 4000 px high, then laid out, since the
        // list creates row views only when laid out; rows beyond that height are not read.
        chat.secondList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        chat.secondList.layout(0, 0, 1080, chat.secondList.measuredHeight)
        return MainScreen.views(chat.secondList, TextView::class.java).map { it.text.toString() }
    }

    /**
     * Reads the adapter's items, not its views, so only items of the own-message type count,
     * whether laid out or not.
     */
    private fun mine(chat: RecyclerListBinding): List<String> =
        (chat.secondList.adapter as CommuneMessageAdapter).currentList
            .filterIsInstance<CommuneItem.MessageItem.MyTextMessage>().map { it.getTextContent().text }

    @Test
    fun aSentMessageIsStoredAndAnotherMembersMessageArrives() {
        val main = startWith("c-azadi")
        assertTrue("the chat opens", waitFor { chat(main) != null })
        val chat = chat(main)!!
        assertTrue(waitFor { chat.firstText.text == "Azadi Sq. neighbours" })
        assertTrue("history: ${texts(chat)}", waitFor {
            texts(chat).containsAll(listOf("Is Azadi Cafe open this evening?", "Yes, until ten."))
        })
        // The subscription is waited for first, so the later send and server-side post have a
        // subscriber in place.
        assertTrue("subscribed", waitFor { LocalServer.chatSubscriptions() == 1 })

        chat.etMessage.setText("Is there parking nearby?")
        chat.ivSend.performClick()
        assertTrue("sent: ${texts(chat)}", waitFor { texts(chat).contains("Is there parking nearby?") })
        // Sending clears the input field.
        assertEquals("", chat.etMessage.text.toString())
        assertEquals(listOf("Is there parking nearby?"), mine(chat))

        LocalServer.postChatMessage("c-azadi", "u2001", "Yes, behind the cafe.")
        assertTrue("arrived: ${texts(chat)}", waitFor { texts(chat).contains("Yes, behind the cafe.") })
        // The other member's message leaves the own list as it was.
        assertEquals(listOf("Is there parking nearby?"), mine(chat))
    }
}
