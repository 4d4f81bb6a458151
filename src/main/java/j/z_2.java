/*
 * Adapts a DoubleStream to the B_2 interface by holding the stream in field a and forwarding each
 * call to it. Operations that return another double stream go back through j, so their results
 * stay wrapped. Those returning object, long or int streams, optionals, iterators or spliterators
 * convert the result with a matching helper first. Terminal operations such as count, sum, reduce
 * and toArray return the underlying result directly.
 */
package j$.util.stream;

import j$.util.Spliterator;

import java.util.Iterator;
import java.util.PrimitiveIterator;
import java.util.function.BiConsumer;
import java.util.function.DoubleBinaryOperator;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleFunction;
import java.util.function.ObjDoubleConsumer;
import java.util.function.Supplier;
import java.util.stream.BaseStream;
import java.util.stream.DoubleStream;

public final class z_2 implements B_2, AutoCloseable {
    /**
     * Every call is delegated to this stream; being final, it is fixed at construction.
     */
    public final DoubleStream a;

    public z_2(DoubleStream a) {
        this.a = a;
    }

    /**
     * Converts a DoubleStream to B_2: null gives null, an A_2 is unwrapped to its own a field
     * instead of being wrapped again, and any other stream is wrapped in a new z_2.
     */
    public static B_2 j(DoubleStream stream) {
        if (stream == null) {
            return null;
        }
        return stream instanceof A_2 ? ((A_2) stream).a : new z_2(stream);
    }

    public final B_2 a() {
        return j(this.a.takeWhile(null));
    }

    public final j$.util.A_2 average() {
        return j$.com.android.tools.r8.a_2.A(this.a.average());
    }

    public final B_2 b() {
        return j(this.a.filter(null));
    }

    public final Stream boxed() {
        return T2.j(this.a.boxed());
    }

    public final B_2 c() {
        return j(this.a.dropWhile(null));
    }

    public final void close() {
        this.a.close();
    }

    public final Object collect(Supplier supplier, ObjDoubleConsumer objDoubleConsumer, BiConsumer biConsumer) {
        return this.a.collect(supplier, objDoubleConsumer, biConsumer);
    }

    public final long count() {
        return this.a.count();
    }

    public final B_2 distinct() {
        return j(this.a.distinct());
    }

    public final B_2 e() {
        return j(this.a.map(null));
    }

    /**
     * Compares by the wrapped stream: another z_2 is unwrapped first, so two wrappers are equal
     * exactly when their streams are, and hashCode also uses the stream, keeping the two
     * consistent.
     */
    public final boolean equals(Object obj) {
        DoubleStream doubleStream = this.a;
        if (obj instanceof z_2) {
            obj = ((z_2) obj).a;
        }
        return doubleStream.equals(obj);
    }

    public final j$.util.A_2 findAny() {
        return j$.com.android.tools.r8.a_2.A(this.a.findAny());
    }

    public final j$.util.A_2 findFirst() {
        return j$.com.android.tools.r8.a_2.A(this.a.findFirst());
    }

    public final void forEach(DoubleConsumer doubleConsumer) {
        this.a.forEach(doubleConsumer);
    }

    public final void forEachOrdered(DoubleConsumer doubleConsumer) {
        this.a.forEachOrdered(doubleConsumer);
    }

    public final boolean h() {
        return this.a.allMatch(null);
    }

    public final int hashCode() {
        return this.a.hashCode();
    }

    public final k0_2 i() {
        return i0_2.j(this.a.mapToLong(null));
    }

    public final boolean isParallel() {
        return this.a.isParallel();
    }

    /**
     * Converts the primitive iterator: null stays null, an F_2 is unwrapped to its a field, and
     * anything else is wrapped in E_2.
     */
    public final j$.util.G_2 iterator_2() {
        PrimitiveIterator.OfDouble it = this.a.iterator();
        if (it == null) {
            return null;
        }
        return it instanceof j$.util.F_2 ? ((j$.util.F_2) it).a : new j$.util.E_2(it);
    }

    /**
     * Returns the underlying iterator, reached through BaseStream, without any conversion.
     */
    public final Iterator iterator() {
        return ((BaseStream) this.a).iterator();
    }

    public final B_2 limit(long j) {
        return j(this.a.limit(j));
    }

    public final Stream mapToObj(DoubleFunction doubleFunction) {
        return T2.j(this.a.mapToObj(doubleFunction));
    }

    public final j$.util.A_2 max() {
        return j$.com.android.tools.r8.a_2.A(this.a.max());
    }

    public final j$.util.A_2 min() {
        return j$.com.android.tools.r8.a_2.A(this.a.min());
    }

    public final boolean o() {
        return this.a.anyMatch(null);
    }

    public final g_2 onClose(Runnable runnable) {
        return e_2.j(this.a.onClose(runnable));
    }

    public final B_2 parallel() {
        return j(this.a.parallel());
    }

    /**
     * The _2 variants call through BaseStream and convert with e_2.j, returning g_2 rather than
     * B_2.
     */
    public final g_2 parallel_2() {
        return e_2.j(((BaseStream) this.a).parallel());
    }

    public final B_2 peek(DoubleConsumer doubleConsumer) {
        return j(this.a.peek(doubleConsumer));
    }

    public final double reduce(double d, DoubleBinaryOperator doubleBinaryOperator) {
        return this.a.reduce(d, doubleBinaryOperator);
    }

    public final j$.util.A_2 reduce(DoubleBinaryOperator doubleBinaryOperator) {
        return j$.com.android.tools.r8.a_2.A(this.a.reduce(doubleBinaryOperator));
    }

    public final IntStream s() {
        return IntStream$VivifiedWrapper.convert(this.a.mapToInt(null));
    }

    public final B_2 sequential() {
        return j(this.a.sequential());
    }

    public final g_2 sequential_2() {
        return e_2.j(((BaseStream) this.a).sequential());
    }

    public final B_2 skip(long j) {
        return j(this.a.skip(j));
    }

    public final B_2 sorted() {
        return j(this.a.sorted());
    }

    /**
     * This one goes through BaseStream and e0_2.a, while spliterator_2 takes the double
     * spliterator and converts it with S_2.a.
     */
    public final Spliterator spliterator() {
        return j$.util.e0_2.a(((BaseStream) this.a).spliterator());
    }

    public final j$.util.U_2 spliterator_2() {
        return j$.util.S_2.a(this.a.spliterator());
    }

    public final double sum() {
        return this.a.sum();
    }

    /**
     * The terminal operation runs and consumes the stream, then an Error is always thrown, so no
     * statistics object is ever returned.
     */
    public final j$.util.w_2 summaryStatistics() {
        this.a.summaryStatistics();
        throw new Error("Java 8+ API desugaring (library desugaring) cannot convert from java.util.DoubleSummaryStatistics");
    }

    public final double[] toArray() {
        return this.a.toArray();
    }

    public final g_2 unordered() {
        return e_2.j(this.a.unordered());
    }

    /**
     * Builds a new u_2 with 5 passed to its constructor, stores the given function in its b field,
     * and hands that adapter to DoubleStream.flatMap; the result is wrapped again through j.
     */
    public final B_2 d(j$.time.u_2 flatMapFunction) {
        DoubleStream doubleStream = this.a;
        j$.time.u_2 flatMapFunction2 = new j$.time.u_2(5);
        flatMapFunction2.b = flatMapFunction;
        return j(doubleStream.flatMap(flatMapFunction2));
    }

    public final boolean z() {
        return this.a.noneMatch(null);
    }
}
