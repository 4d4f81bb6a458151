package app.scope

import kotlin.reflect.KClass

/**
 * Extension to get the qualified name of a KClass.
 */
val <T : Any> KClass<T>.className: String?
    get() = qualifiedName
