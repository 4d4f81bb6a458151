/*
 * Package-private class that implements gRPC's AbstractStub.StubFactory for Object and declares no
 * members of its own.
 */
package ixretra;

import io.grpc.stub.AbstractStub;

class StubFactory implements AbstractStub.StubFactory<Object> {
}
