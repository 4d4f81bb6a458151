package ir.metrix.analytics;

import ir.metrix.Metrix;
import ir.metrix.analytics.messaging.MessageChannel;
import ir.metrix.analytics.messaging.RevenueCurrency;
import ir.metrix.analytics.messaging.UserGender;
import ir.metrix.internal.ExecutorsKt;

import java.util.Objects;

import java.util.Map;

/**
 * This class includes statistical methods of Metrix SDK
 */
public class MetrixAnalytics {

    /**
     * Set listener to get Raw Session Id
     */
    public static void setSessionIdListener(SessionIdListener listener) {
        // The listener goes into a new SessionIdListenerTask handed to ExecutorsKt.cpuExecutor. It
        // is not passed to Metrix directly, as setUserIdListener does.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        ExecutorsKt.cpuExecutor(new SessionIdListenerTask(listener));
    }

    /**
     * Set listener to get Session number
     */
    public static void setSessionNumberListener(SessionNumberListener listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        ExecutorsKt.cpuExecutor(new SessionNumberListenerTask(listener));
    }

    /**
     * Set listener to get user ID
     */
    public static void setUserIdListener(UserIdListener listener) {
        // A null listener throws NullPointerException here, before anything reaches Metrix.
        Objects.requireNonNull(listener);
        // Metrix receives a method reference bound to this listener's onUserIdReceived, not the
        // UserIdListener object itself.
        Metrix.setUserIdListener(listener::onUserIdReceived);
    }

    /**
     * Create a new Event with given slug and key-value pair details.
     *
     * @param slug          Event slug
     * @param eventDetails  Key-value details of the event
     */
    public static void newEvent(String slug, Map<String, Object> eventDetails) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slug, "slug");
        ExecutorsKt.cpuExecutor(new NewEventTask(slug, eventDetails));
    }

    /**
     * Passes null details, so NewEventTask must accept a null map. This call is the same as
     * newEvent(slug, null).
     */
    public static void newEvent(String slug) {
        MetrixAnalytics.newEvent(slug, null);
    }

    /**
     * orderRevenueAmount is passed on unchecked, so zero, negative or NaN amounts reach
     * NewRevenueTask as given.
     */
    public static void newRevenue(String slug, double orderRevenueAmount, RevenueCurrency currency) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slug, "slug");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currency, "currency");
        ExecutorsKt.cpuExecutor(new NewRevenueTask(slug, orderRevenueAmount, currency));
    }

    /**
     * With no currency given, the amount is taken as RevenueCurrency.IRR. For example,
     * newRevenue("buy", 5000) equals newRevenue("buy", 5000, RevenueCurrency.IRR).
     */
    public static void newRevenue(String slug, double orderRevenueAmount) {
        MetrixAnalytics.newRevenue(slug, orderRevenueAmount, RevenueCurrency.IRR);
    }

    /**
     * Create a new Event with given name and key-value pair details.
     *
     * @param name          Event name
     * @param eventDetails  Key-value details of the event
     */
    public static void newEventByName(String name, Map<String, Object> eventDetails) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        ExecutorsKt.cpuExecutor(new NewEventByNameTask(name, eventDetails));
    }

    /**
     * Passes null details, like newEvent(String), so NewEventByNameTask must accept a null map.
     */
    public static void newEventByName(String name) {
        MetrixAnalytics.newEventByName(name, null);
    }

    public static void newRevenueByName(String name, double orderRevenueAmount, RevenueCurrency currency) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currency, "currency");
        ExecutorsKt.cpuExecutor(new NewRevenueByNameTask(name, orderRevenueAmount, currency));
    }

    /**
     * Defaults to RevenueCurrency.IRR, the same as newRevenue without a currency.
     */
    public static void newRevenueByName(String name, double orderRevenueAmount) {
        MetrixAnalytics.newRevenueByName(name, orderRevenueAmount, RevenueCurrency.IRR);
    }

    /**
     * Static setters only. Each call builds one task and hands it to ExecutorsKt.cpuExecutor, so
     * setting a field twice queues two tasks.
     */
    public static class User {
        /**
         * Use this method to update target's first name. you should call it whenever you have access to
         * first name value.
         *
         * @param firstName first name value
         */
        public static void setFirstName(String firstName) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(firstName, "firstName");
            ExecutorsKt.cpuExecutor(new FirstNameTask(firstName));
        }

        /**
         * Use this method to update target's last name. you should call it whenever you have access to
         * last name value.
         *
         * @param lastName last name value
         */
        public static void setLastName(String lastName) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lastName, "lastName");
            ExecutorsKt.cpuExecutor(new LastNameTask(lastName));
        }

        /**
         * Use this method to update target' gender. you should call it whenever you have access to
         * gender value.
         *
         * @param gender gender value
         */
        public static void setGender(UserGender gender) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gender, "gender");
            ExecutorsKt.cpuExecutor(new GenderTask(gender));
        }

        /**
         * Use this method to update target's city. you should call it whenever you have access to
         * city value.
         *
         * @param city city value
         */
        public static void setCity(String city) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(city, "city");
            ExecutorsKt.cpuExecutor(new CityTask(city));
        }

        /**
         * Use this method to update target's country. you should call it whenever you have access to
         * country value.
         *
         * @param country country value
         */
        public static void setCountry(String country) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(country, "country");
            ExecutorsKt.cpuExecutor(new CountryTask(country));
        }

        /**
         * Use this method to update target's region. you should call it whenever you have access to
         * region value.
         *
         * @param region region value
         */
        public static void setRegion(String region) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(region, "region");
            ExecutorsKt.cpuExecutor(new RegionTask(region));
        }

        /**
         * Use this method to update target's email. you should call it whenever you have access to
         * email value.
         *
         * @param email email value
         */
        public static void setEmail(String email) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(email, "email");
            ExecutorsKt.cpuExecutor(new EmailTask(email));
        }

        /**
         * Use this method to update target's locality. you should call it whenever you have access to
         * locality value.
         *
         * @param locality locality value
         */
        public static void setLocality(String locality) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locality, "locality");
            ExecutorsKt.cpuExecutor(new LocalityTask(locality));
        }

        /**
         * Use this method to update target's birthday. you should call it whenever you have access to
         * birthday value.
         *
         * @param birthday birthday value
         */
        public static void setBirthday(Long birthday) {
            // birthday is a boxed Long and, unlike the other setters, does not go through
            // kotlin.jvm.internal.Intrinsics.i. A null birthday reaches BirthdayTask as is.
            ExecutorsKt.cpuExecutor(new BirthdayTask(birthday));
        }

        /**
         * Use this method to update target's phone number. you should call it whenever you have access to
         * phone number value.
         *
         * @param phoneNumber phone number value
         */
        public static void setPhoneNumber(String phoneNumber) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            ExecutorsKt.cpuExecutor(new PhoneNumberTask(phoneNumber));
        }

        /**
         * Use this method to update target's fcm token. you should call it whenever you have access to
         * fcm token value.
         *
         * @param fcmToken fcm token value
         */
        public static void setFcmToken(String fcmToken) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fcmToken, "fcmToken");
            ExecutorsKt.cpuExecutor(new FcmTokenTask(fcmToken));
        }

        /**
         * Use this method to update target's hashed email. you should call it whenever you have access to
         * hashed email value.
         *
         * @param email hashed email value
         */
        public static void setHashedEmail(String email) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(email, "hashedEmail");
            ExecutorsKt.cpuExecutor(new HashedEmailTask(email));
        }

        /**
         * Use this method to update target's hashed phone number. you should call it whenever you have access to
         * hashed phone number value.
         *
         * @param phoneNumber hashed phone number value
         */
        public static void setHashedPhoneNumber(String phoneNumber) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phoneNumber, "hashedPhoneNumber");
            ExecutorsKt.cpuExecutor(new HashedPhoneNumberTask(phoneNumber));
        }

        /**
         * Write user custom attributes using this method.
         *
         * @param key   attribute key
         * @param value attribute value
         */
        public static void setCustomAttribute(String key, Object value) {
            // value can be any Object and is handed to CustomAttributeTask without conversion.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
            ExecutorsKt.cpuExecutor(new CustomAttributeTask(key, value));
        }

        /**
         * Surrogate user id
         *
         * @param customId custom id
         */
        public static void setUserCustomId(String customId) {
            // Metrix gets the id first, then the same id is queued for analytics. Keep both steps
            // when changing either.
            Metrix.setUserCustomId(customId);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customId, "customId");
            ExecutorsKt.cpuExecutor(new UserCustomIdTask(customId));
        }

        /**
         * Delete stored user custom id
         */
        public static void deleteUserCustomId() {
            // Deletion reaches analytics as a UserCustomIdTask carrying "", the same task type
            // setUserCustomId queues.
            Metrix.deleteUserCustomId();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter("", "customId");
            ExecutorsKt.cpuExecutor(new UserCustomIdTask(""));
        }

        /**
         * Enabling and disabling use separate task types. Nothing here compares them, so calling
         * both queues both.
         */
        public static void channelEnabled(MessageChannel channel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channel, "channel");
            ExecutorsKt.cpuExecutor(new ChannelEnabledTask(channel));
        }

        public static void channelDisabled(MessageChannel channel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channel, "channel");
            ExecutorsKt.cpuExecutor(new ChannelDisabledTask(channel));
        }
    }
}
