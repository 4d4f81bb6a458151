/*
 * An empty final subclass that takes everything from CoroutineIntrinsics and adds nothing.
 */
package app.coroutines;

public final class DefaultBaseFactory extends CoroutineIntrinsics {
}
