/*
 * Forwards owner lifecycle events to an InstructionView: when the owner is destroyed, the view's
 * unbind is called, provided the optional call logger approves it.
 */
package ir.obredex.navigation.ui.instruction;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class InstructionView_LifecycleAdapter implements GeneratedAdapter {

    final InstructionView instructionView;

    InstructionView_LifecycleAdapter(InstructionView instructionView) {
        this.instructionView = instructionView;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean hasLogger, MethodCallsLogger logger) {
        boolean hasLogger_ = logger != null;
        // When this boolean flag is true the method returns before the event is checked, so
        // nothing reaches the view.
        if (hasLogger) return;
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The logger, when present, is asked to approve the call under the name "unsubscribe",
            // one call at a time.
            if (!hasLogger_ || logger.approveCall("unsubscribe", 1)) {
                this.instructionView.unbind();
            }
        }
    }
}
