package ir.obredex.domain.entity.advert

import kotlin.jvm.Transient

abstract class AdvertBadge<T> {
    @Transient
    val text: String? = null

    @Transient
    val textColor: String? = null

    @Transient
    val backgroundColor: String? = null

    @Transient
    val action: T? = null

    @Transient
    val icon: String? = null

}
