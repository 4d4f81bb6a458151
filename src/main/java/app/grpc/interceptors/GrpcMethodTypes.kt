/*
 * True for the three streaming method types, and false for UNARY and UNKNOWN.
 */
package app.grpc.interceptors

import io.grpc.MethodDescriptor

fun MethodDescriptor.MethodType.isStreaming(): Boolean =
    this == MethodDescriptor.MethodType.BIDI_STREAMING ||
            this == MethodDescriptor.MethodType.CLIENT_STREAMING ||
            this == MethodDescriptor.MethodType.SERVER_STREAMING
