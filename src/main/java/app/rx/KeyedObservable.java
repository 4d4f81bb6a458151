/*
 * Observable that carries a fixed key, readable within its package.
 */
package app.rx;

import io.reactivex.Observable;

public abstract class KeyedObservable<K, T> extends Observable<T> {
	final K key;

	protected KeyedObservable(K key) {
		this.key = key;
	}
}
