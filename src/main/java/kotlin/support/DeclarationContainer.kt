package kotlin.support

import app.property.Classifier

public interface DeclarationContainer : Classifier {
    /**
     * Java class that backs this container.
     */
    public abstract val jClass: Class<*>
}
