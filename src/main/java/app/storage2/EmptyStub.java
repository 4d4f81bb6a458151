/*
 * Declares an empty final class with no members of its own.
 */
package app.storage2;

public final class EmptyStub {}
