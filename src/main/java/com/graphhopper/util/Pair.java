/*
 * Holds two values of independent types as a mutable pair, each readable and replaceable on its
 * own.
 */
package com.graphhopper.util;

public class Pair<T, K> {
    private T o1;
    private K o2;

    public Pair(T o1, K o2) {
        this.o1 = o1;
        this.o2 = o2;
    }

    public T getO1() {
        return o1;
    }

    public K getO2() {
        return o2;
    }

    public void setO1(T o1) {
        this.o1 = o1;
    }

    public void setO2(K o2) {
        this.o2 = o2;
    }
}
