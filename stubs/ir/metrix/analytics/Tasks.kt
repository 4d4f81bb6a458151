// Stand-in for the Metrix SDK's analytics tasks: the SDK is an attribution service that is not
// rebuilt here, so each task takes its values and sends nothing.
package ir.metrix.analytics

import ir.metrix.analytics.messaging.MessageChannel
import ir.metrix.analytics.messaging.RevenueCurrency
import ir.metrix.analytics.messaging.UserGender

/**
 * Listener interfaces and task classes that only hold the values they are built with. Every task
 * inherits MetrixTask's run, which does nothing, so running a task sends nothing.
 */
fun interface SessionIdListener {
    fun onSessionIdChanged(sessionId: String)
}

fun interface SessionNumberListener {
    fun onSessionNumberChanged(sessionNumber: Int)
}

fun interface UserIdListener {
    fun onUserIdReceived(userId: String)
}

open class MetrixTask : Runnable {
    override fun run() = Unit
}

class SessionIdListenerTask(val listener: SessionIdListener) : MetrixTask()
class SessionNumberListenerTask(val listener: SessionNumberListener) : MetrixTask()
class NewEventTask(val slug: String, val eventDetails: Map<String, Any?>?) : MetrixTask()
class NewRevenueTask(val slug: String, val amount: Double, val currency: RevenueCurrency) : MetrixTask()
class NewEventByNameTask(val name: String, val eventDetails: Map<String, Any?>?) : MetrixTask()
class NewRevenueByNameTask(val name: String, val amount: Double, val currency: RevenueCurrency) : MetrixTask()
class FirstNameTask(val firstName: String) : MetrixTask()
class LastNameTask(val lastName: String) : MetrixTask()
class GenderTask(val gender: UserGender) : MetrixTask()
class CityTask(val city: String) : MetrixTask()
class CountryTask(val country: String) : MetrixTask()
class RegionTask(val region: String) : MetrixTask()
class EmailTask(val email: String) : MetrixTask()
class LocalityTask(val locality: String) : MetrixTask()
class BirthdayTask(val birthday: Long) : MetrixTask()
class PhoneNumberTask(val phoneNumber: String) : MetrixTask()
class FcmTokenTask(val fcmToken: String) : MetrixTask()
class HashedEmailTask(val email: String) : MetrixTask()
class HashedPhoneNumberTask(val phoneNumber: String) : MetrixTask()
class CustomAttributeTask(val key: String, val value: Any?) : MetrixTask()
class UserCustomIdTask(val customId: String) : MetrixTask()
class ChannelEnabledTask(val channel: MessageChannel) : MetrixTask()
class ChannelDisabledTask(val channel: MessageChannel) : MetrixTask()
