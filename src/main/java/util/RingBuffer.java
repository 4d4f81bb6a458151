package util;

import java.util.ArrayDeque;

/**
 * A queue that keeps only its last capacity elements: adding to a full one drops the oldest.
 */
public class RingBuffer<T> extends ArrayDeque<T> {
    private final int capacity;

    public RingBuffer(int capacity) {
        super(capacity);
        this.capacity = capacity;
    }

    @Override
    public void addLast(T element) {
        if (size() == capacity) {
            removeFirst();
        }
        super.addLast(element);
    }
}
