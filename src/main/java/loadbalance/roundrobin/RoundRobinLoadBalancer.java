/*
 * Spreads gRPC calls across subchannels in turn. When updateBalancingState runs, the balancer
 * inspects the subchannels it tracks, picks an overall connectivity state and a matching picker,
 * and reports them to the helper through updateState, which drops repeats. Every RoundRobinPicker
 * it builds shares this balancer's single AtomicInteger, so the rotation carries on across picker
 * rebuilds instead of restarting.
 */
package loadbalance.roundrobin;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;

import io.grpc.ConnectivityState;
import io.grpc.LoadBalancer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class RoundRobinLoadBalancer extends LoadBalancerBase {

    /**
     * Starts at a random value, possibly negative, so separate balancers do not all begin with the
     * same subchannel; nextIndex masks off the sign.
     */
    private final AtomicInteger index = new AtomicInteger(new Random().nextInt());

    protected LoadBalancer.SubchannelPicker currentPicker = new EmptyPicker();

    public RoundRobinLoadBalancer(LoadBalancer.Helper helper) {
        super(helper);
    }

    private void updateState(ConnectivityState newState, LoadBalancer.SubchannelPicker newPicker) {
        // Skips the helper call when neither state nor picker has changed; picker equality relies
        // on the equals overrides below, so a new EmptyPicker matches the current one.
        if (newState == currentState && newPicker.equals(currentPicker)) return;

        // 更新状态，通知 helper
        getHelper().updateBalancingState(newState, newPicker);

        // 更新当前状态信息
        currentState = newState;
        currentPicker = newPicker;
    }

    @Override
    protected void updateBalancingState() {
        List<Subchannel> activeList = getReadySubchannels();
        if (activeList.isEmpty()) {
            // 没有就绪的子通道
            for (Subchannel subchannel : getAllSubchannels()) {
                ConnectivityState subchannelState = subchannel.getState();
                // One subchannel still connecting or idle is enough to report CONNECTING with a
                // picker that yields no result, so calls wait for a later picker rather than fail.
                if (subchannelState == ConnectivityState.CONNECTING || subchannelState == ConnectivityState.IDLE) {
                    updateState(ConnectivityState.CONNECTING, new EmptyPicker());
                    return;
                }
            }
            // 子通道要么没有就绪、正在建立连接的，要么链接断开的
            updateState(ConnectivityState.TRANSIENT_FAILURE, buildPicker(getAllSubchannels()));
        } else {
            // 存在可用的子通道
            updateState(ConnectivityState.READY, buildPicker(activeList));
        }
    }

    protected LoadBalancer.SubchannelPicker buildPicker(Collection<Subchannel> subchannels) {
        List<LoadBalancer.SubchannelPicker> pickerList = new ArrayList<>();
        for (Subchannel subchannel : subchannels) {
            pickerList.add(subchannel.getPicker());
        }
        return new RoundRobinPicker(pickerList, index);
    }

    @VisibleForTesting
    static final class EmptyPicker extends LoadBalancer.SubchannelPicker {

        @Override
        public LoadBalancer.PickResult pickSubchannel(LoadBalancer.PickSubchannelArgs args) {
            return LoadBalancer.PickResult.withNoResult();
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof EmptyPicker;
        }

        @Override
        public int hashCode() {
            return EmptyPicker.class.hashCode();
        }
    }

    @VisibleForTesting
    static class RoundRobinPicker extends LoadBalancer.SubchannelPicker {
        private final List<LoadBalancer.SubchannelPicker> pickers;
        private final AtomicInteger index;
        private final int hash;

        public RoundRobinPicker(List<LoadBalancer.SubchannelPicker> pickers, AtomicInteger index) {
            // nextIndex takes a remainder by the list size, so at least one delegate is required;
            // an empty list throws IllegalArgumentException.
            Preconditions.checkArgument(!pickers.isEmpty(), "empty list");
            this.pickers = pickers;
            this.index = Preconditions.checkNotNull(index, "index");
            // A plain sum of the delegates' hash codes ignores their order, matching the
            // order-insensitive equals; overflow simply wraps.
            int sum = 0;
            for (LoadBalancer.SubchannelPicker picker : pickers) {
                sum += picker.hashCode();
            }
            hash = sum;
        }

        private int nextIndex() {
            // Clearing the sign bit keeps the value non-negative even after the counter wraps past
            // Integer.MAX_VALUE. For example, with three pickers a counter of -7 masks to
            // 2147483641, and 2147483641 % 3 gives 1.
            return (index.getAndIncrement() & Integer.MAX_VALUE) % pickers.size();
        }

        @Override
        public LoadBalancer.PickResult pickSubchannel(LoadBalancer.PickSubchannelArgs args) {
            return pickers.get(nextIndex()).pickSubchannel(args);
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof RoundRobinPicker)) {
                return false;
            }
            RoundRobinPicker mate = (RoundRobinPicker) other;
            if (mate == this) return true;
            // Pickers are equal only when they share the very same index object and hold the same
            // delegates; the cheap hash and size checks run before the HashSet is built.
            return hash == mate.hash && index == mate.index
                    && pickers.size() == mate.pickers.size()
                    && new HashSet<>(pickers).containsAll(mate.pickers);
        }

        @Override
        public int hashCode() {
            return hash;
        }

        @Override
        public String toString() {

            return MoreObjects.toStringHelper(RoundRobinPicker.class)
                    .add("subchannelPickers", pickers).toString();
        }
    }
}
