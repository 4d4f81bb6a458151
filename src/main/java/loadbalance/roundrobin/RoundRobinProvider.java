/*
 * Registers RoundRobinLoadBalancer with gRPC under the policy name round_robin, creating a
 * separate balancer for each helper passed to newLoadBalancer.
 */
package loadbalance.roundrobin;

import io.grpc.LoadBalancer;
import io.grpc.LoadBalancerProvider;
import io.grpc.NameResolver;

import java.util.Map;

/**
 * 负载均衡策略提供者，使用的是轮询法实现的负载均衡策略
 */
public final class RoundRobinProvider extends LoadBalancerProvider {
    public static final int INITIAL_INDEX = 0;

    @Override
    public LoadBalancer newLoadBalancer(LoadBalancer.Helper helper) {
        return new RoundRobinLoadBalancer(helper);
    }

    @Override
    public String getPolicyName() {
        return "round_robin";
    }

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public NameResolver.ConfigOrError parseLoadBalancingPolicyConfig(Map<String, ?> rawConfig) {

        // The raw config is ignored and a fixed string is always returned as the parsed config, so
        // parsing never reports an error.
        return NameResolver.ConfigOrError.fromConfig("no service config");
    }
}
