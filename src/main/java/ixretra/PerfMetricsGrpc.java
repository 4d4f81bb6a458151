/*
 * Client access to one unary StoreLogs call. getStoreLogsMethod lazily builds and caches the
 * method descriptor, using protobuf-lite marshallers based on the StoreLogsRequest and
 * StoreLogsResponse default instances. newStub wraps a Channel in a PerfMetricsStub, and its
 * storeLogs sends a single request through that descriptor and waits for the reply.
 */
package ixretra;

import io.grpc.MethodDescriptor;
import io.grpc.Channel;
import io.grpc.CallOptions;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.ClientCalls;


public final class PerfMetricsGrpc {

  private PerfMetricsGrpc() {
  }

  /**
   * Volatile, so a descriptor published inside the lock below is seen fully built by threads that
   * read it without locking.
   */
  private static volatile MethodDescriptor<StoreLogsRequest,
      StoreLogsResponse> getStoreLogsMethod;

  public static MethodDescriptor<StoreLogsRequest,
      StoreLogsResponse> getStoreLogsMethod() {
    MethodDescriptor<StoreLogsRequest, StoreLogsResponse> getStoreLogsMethod;
    if ((getStoreLogsMethod = PerfMetricsGrpc.getStoreLogsMethod) == null) {
      synchronized (PerfMetricsGrpc.class) {
        // Checked again under the lock because another thread may have built the descriptor after
        // the first check. This keeps one shared instance.
        if ((getStoreLogsMethod = PerfMetricsGrpc.getStoreLogsMethod) == null) {
          PerfMetricsGrpc.getStoreLogsMethod = getStoreLogsMethod =
              MethodDescriptor.<StoreLogsRequest, StoreLogsResponse>newBuilder()
              .setType(MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(MethodDescriptor.generateFullMethodName("balad.ixretra.v1.IxreTra", "StoreLogs"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoLiteUtils.marshaller(
                  StoreLogsRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoLiteUtils.marshaller(
                  StoreLogsResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getStoreLogsMethod;
  }

  /**
   * Creates a new blocking stub for the service
   */
  public static PerfMetricsStub newStub(Channel channel) {
    // The gRPC stub machinery uses this factory to create a PerfMetricsStub for a channel and call
    // options.
    AbstractStub.StubFactory<PerfMetricsStub> factory =
      new AbstractStub.StubFactory<PerfMetricsStub>() {
        @Override
        public PerfMetricsStub newStub(Channel channel, CallOptions callOptions) {
          return new PerfMetricsStub(channel, callOptions);
        }
      };
    return AbstractBlockingStub.newStub(factory, channel);
  }

  /**
   * Blocking stub for the service
   */
  public static final class PerfMetricsStub
      extends AbstractBlockingStub<PerfMetricsStub> {
    private PerfMetricsStub(Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when options change, for example through withDeadline. Each derived
     * stub is therefore a new PerfMetricsStub on the same channel.
     */
    @Override
    protected PerfMetricsStub build(Channel channel, CallOptions callOptions) {
        return new PerfMetricsStub(channel, callOptions);
    }

    public StoreLogsResponse storeLogs(StoreLogsRequest request) {
      // Blocks the calling thread until the server answers. A failed call is thrown as a
      // StatusRuntimeException rather than returned.
      return ClientCalls.blockingUnaryCall(getChannel(), getStoreLogsMethod(), getCallOptions(), request);
    }
  }
}
