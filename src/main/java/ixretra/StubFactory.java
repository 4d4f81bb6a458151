package ixretra;

/**
 * Declares no members of its own. It implements the interface with Object as the type argument.
 */
class StubFactory implements s3.b_2.a_2<Object> {
}
