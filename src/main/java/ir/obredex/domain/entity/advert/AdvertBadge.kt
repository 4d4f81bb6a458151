/*
 * Abstract base for advert badges whose nullable text, colours, icon and action of type T default
 * to null.
 */
package ir.obredex.domain.entity.advert

import kotlin.jvm.Transient

abstract class AdvertBadge<T> {
    @Transient
    open val text: String? = null

    @Transient
    open val textColor: String? = null

    @Transient
    open val backgroundColor: String? = null

    @Transient
    open val action: T? = null

    @Transient
    open val icon: String? = null

}
