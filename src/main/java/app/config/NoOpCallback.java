package app.config;

import io.grpc.stub.AbstractStub;

/**
 * Declares no members, relying wholly on what AbstractStub.StubFactory provides.
 */
class NoOpCallback implements AbstractStub.StubFactory<Object> {
}
