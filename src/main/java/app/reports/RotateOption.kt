/*
 * Abstract ImageOption subtype that only subclasses can construct; it adds no members.
 */
package app.reports

abstract class RotateOption protected constructor() : ImageOption()
