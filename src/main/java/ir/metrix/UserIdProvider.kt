/*
 * Keeps the SDK's user identity values in MetrixStorage and brings them into line with the server.
 * checkUserIdStatus first makes sure an sdkUserId exists. It then either schedules
 * UserIdCapturerTask, when userId or automationUserId is empty, or reports the stored ids to
 * coreLifecycle. captureUserId reports to the TaskResult it is given: it posts an
 * IdentificationModel and writes back userId and automationUserId. updateCustomUserId clears
 * automationUserId and runs checkUserIdStatus again, so a new capture gets scheduled.
 */
package ir.metrix

import ir.metrix.courier.NetworkCourier
import ir.metrix.device.DeviceInfoHelper
import ir.metrix.internal.CoreLifecycle
import ir.metrix.internal.MetrixConfig
import ir.metrix.internal.MetrixStorage
import ir.metrix.internal.log.Mlog
import ir.metrix.internal.task.TaskResult
import ir.metrix.internal.task.TaskScheduler
import ir.metrix.internal.uiExecutor
import ir.metrix.tasks.UserIdCapturerTask
import ir.metrix.utils.common.DeviceIdHelper
import ir.metrix.utils.common.callBy
import ir.metrix.utils.common.seconds

import java.util.UUID

internal class UserIdProvider(
    val deviceIdHelper: DeviceIdHelper,
    val deviceInfoHelper: DeviceInfoHelper,
    val taskScheduler: TaskScheduler,
    val networkCourier: NetworkCourier,
    val userConfiguration: UserConfiguration,
    val coreLifecycle: CoreLifecycle,
    val metrixConfig: MetrixConfig,
    metrixStorage: MetrixStorage
) {
    /**
     * User Id Generated on SDK initialization, used to report back to Metrix
     */
    var sdkUserId: String by metrixStorage.storedString("metrix_sdk_user_id", "")
        /**
         * Written only by checkUserIdStatus, and only while it is still empty, so the value stays
         * fixed once set.
         */
        private set

    var customUserId: String by metrixStorage.storedString("metrix_custom_user_id", "")
        /**
         * Changed only through updateCustomUserId; when it is non-blank, a response without an
         * automation id is retried.
         */
        private set

    var automationUserId: String by metrixStorage.storedString("metrix_automation_user_id", "")
        /**
         * An empty value, whether never received or cleared by updateCustomUserId, makes
         * checkUserIdStatus schedule a capture.
         */
        private set

    /**
     * User Id fetched from the server, used to report back to Metrix
     */
    var userId: String by metrixStorage.storedString("metrix_user_id", "")
        private set

    /**
     * Persisted map that registerUserAttributes adds to; its whole contents go with every capture
     * request.
     */
    val customUserAttributes = metrixStorage.createStoredMap("custom_user_attributes", Any::class.java)

    /**
     * Sends Gaid and other data to server and gets back user ID and user automationId
     */
    internal fun captureUserId(result: TaskResult) {
        // Device model, manufacturer and android id are sent only when shouldExposeDeviceIds is
        // set; adsId is null when googleAdvertisingInfo is null.
        networkCourier.api.captureUserId(
            IdentificationModel(
                userId = userId,
                automationId = automationUserId,
                customId = customUserId,
                uuid = sdkUserId,
                adsId = deviceIdHelper.googleAdvertisingInfo?.advertisingId,
                oaid = deviceIdHelper.oaidInfo.oaid,
                facebookAttribution = deviceIdHelper.facebookAttributionId,
                deviceModel = if (userConfiguration.shouldExposeDeviceIds) deviceInfoHelper.deviceModel else null,
                deviceManufacturer = if (userConfiguration.shouldExposeDeviceIds) deviceInfoHelper.manufacturer else null,
                androidId = if (userConfiguration.shouldExposeDeviceIds) deviceIdHelper.androidId else null,
                customUserAttributes = customUserAttributes
            )
        ).callBy({
            if (it.success) {
                // A success response without a user id asks for a retry and stores nothing.
                userId = it.userId ?: run {
                    result.retry()
                    return@callBy
                }
                // userId has already been stored by now, so a retry from this point keeps the new
                // userId.
                automationUserId = it.automationUserId ?: run {
                    // A missing automation id is only retried when a custom user id is set
                    if (customUserId.isNotBlank()) {
                        result.retry()
                        return@callBy
                    }
                    ""
                }
                // Example: success with userId "u1", a null automation id and a blank customUserId
                // stores "u1" and "", reports EMPTY and succeeds.
                coreLifecycle.userIdCaptured()
                coreLifecycle.automationUserIdCaptured(
                    when (automationUserId.isEmpty()) {
                        true -> AutomationUserIdState.EMPTY
                        false -> AutomationUserIdState.VALUED
                    }
                )
                result.success()
            } else {
                // A non-success response stores nothing and retries.
                result.retry()
            }
        }, onError = {
            Mlog.error("User", "Error trying to fetch user id. Scheduling a retry", it)
            result.retry()
        })
    }

    /**
     * Makes sure we've got an sdk user id and schedules capturing the user id when it is missing
     */
    internal fun checkUserIdStatus() {
        if (sdkUserId.isEmpty()) {
            // Uses the advertising id unless it is null or equal to the excluded constant, in
            // which case a random UUID is stored.
            sdkUserId = deviceIdHelper.googleAdvertisingInfo?.advertisingId
                ?.takeUnless { it == "00000000-0000-0000-0000-000000000000" }
                ?: UUID.randomUUID().toString()
        }
        if (userId.isEmpty() || automationUserId.isEmpty()) {
            taskScheduler.scheduleTask(
                UserIdCapturerTask.Options,
                initialDelay = metrixConfig.getTime("userIdCaptureInitialDelay", seconds(20L))
            )
        } else {
            coreLifecycle.userIdCaptured()
            // automationUserId is non-empty in this branch, so VALUED is what gets reported.
            coreLifecycle.automationUserIdCaptured(
                when (automationUserId.isEmpty()) {
                    true -> AutomationUserIdState.EMPTY
                    false -> AutomationUserIdState.VALUED
                }
            )
        }
    }

    fun registerUserAttributes(attributes: Map<String, Any>) {
        // Existing keys are overwritten; the change is sent only with the next capture request.
        customUserAttributes.putAll(attributes)
    }

    fun setUserIdListener(listener: UserIdListener) {
        coreLifecycle.waitForUserIdCapture {
            // The listener runs on the UI executor only after coreLifecycle reports that the user
            // id was captured.
            uiExecutor(UserIdListenerRunnable(listener, this))
        }
    }

    fun updateCustomUserId(customUserId: String? = null) {
        // Skips when both the stored and the new id are empty or null; a stored "a" with a new
        // null clears the custom id.
        if (!(this.customUserId.isEmpty() && customUserId.isNullOrEmpty())) {
            if (this.customUserId == customUserId) return
            Mlog.debug("Event", "Updating customUserId", "New id" to customUserId)
            this.customUserId = customUserId ?: ""
            // Clearing the automation id makes the following checkUserIdStatus call schedule a
            // fresh capture.
            this.automationUserId = ""
            coreLifecycle.automationUserIdCaptured(AutomationUserIdState.EMPTY)
            checkUserIdStatus()
        }
    }

    companion object
}
