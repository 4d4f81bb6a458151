package app.proto;

/**
 * Adds no members; it only implements the interface for Object.
 */
class EmptyCallback implements s3.b_2.a_2<Object> {
}
