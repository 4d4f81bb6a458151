/*
 * Classifier exposing the Java Class behind it; ClassReference implements it.
 */
package kotlin.support

import kotlin.reflect.KClassifier

public interface DeclarationContainer : KClassifier {
    public abstract val jClass: Class<*>
}
