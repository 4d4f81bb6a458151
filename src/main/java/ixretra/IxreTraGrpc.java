package ixretra;

import io.grpc.c0_2;

public final class IxreTraGrpc {

  /**
   * The private constructor stops instantiation, so only the static members can be used.
   */
  private IxreTraGrpc() {
  }

  private static volatile c0_2<StoreLogsRequest,
      StoreLogsResponse> getStoreLogsMethod;

  public static c0_2<StoreLogsRequest,
      StoreLogsResponse> getStoreLogsMethod() {
    c0_2<StoreLogsRequest, StoreLogsResponse> getStoreLogsMethod;
    // Double-checked locking. Once the value is set, the unlocked read avoids the lock. The second
    // read inside the lock keeps two threads from both building the descriptor. The field is
    // volatile so other threads see a fully built value.
    if ((getStoreLogsMethod = IxreTraGrpc.getStoreLogsMethod) == null) {
      synchronized (IxreTraGrpc.class) {
        if ((getStoreLogsMethod = IxreTraGrpc.getStoreLogsMethod) == null) {
          IxreTraGrpc.getStoreLogsMethod = getStoreLogsMethod =
              c0_2.<StoreLogsRequest, StoreLogsResponse>g()
              .f(c0_2.d_2.UNARY)
              .b(c0_2.b("balad.ixretra.v1.IxreTra", "StoreLogs"))
              .e(true)
              .c(r3.b_2.b(
                  StoreLogsRequest.getDefaultInstance()))
              .d(r3.b_2.b(
                  StoreLogsResponse.getDefaultInstance()))
              .a();
        }
      }
    }
    return getStoreLogsMethod;
  }

  /**
   * Creates a new blocking stub for the service
   */
  public static IxreTraStub newStub(io.grpc.d_2 channel) {
    s3.b_2.a_2<IxreTraStub> factory =
      new s3.b_2.a_2<IxreTraStub>() {
        @Override
        public IxreTraStub a(
            io.grpc.d_2 channel, io.grpc.c_2 callOptions) {
          return new IxreTraStub(channel, callOptions);
        }
      };
    return s3.a_2.c(factory, channel);
  }

  /**
   * Blocking stub for the service
   */
  public static final class IxreTraStub
      extends s3.a_2<IxreTraStub> {
    private IxreTraStub(io.grpc.d_2 channel, io.grpc.c_2 callOptions) {
      super(channel, callOptions);
    }

    public StoreLogsResponse storeLogs(StoreLogsRequest request) {
      return s3.c_2.b(
          b(), getStoreLogsMethod(), a(), request);
    }
  }
}
