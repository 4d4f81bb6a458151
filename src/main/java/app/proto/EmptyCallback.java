/*
 * Declares a package-private type that implements gRPC's stub-factory interface, with Object as
 * its stub type.
 */
package app.proto;

import io.grpc.stub.AbstractStub;

class EmptyCallback implements AbstractStub.StubFactory<Object> {
}
