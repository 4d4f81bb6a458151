// Stand-in for the Metrix SDK's message types (attribution service, not rebuilt here).
package ir.metrix.analytics.messaging

enum class RevenueCurrency { IRR, USD, EUR }

enum class UserGender { MALE, FEMALE, OTHER }

enum class MessageChannel { SMS, EMAIL, PUSH }
