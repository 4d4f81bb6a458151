/*
 * Abstract base type with no members, so it adds no behavior itself.
 */
package ir.obredex.data.source.db

abstract class BaseDatabase
