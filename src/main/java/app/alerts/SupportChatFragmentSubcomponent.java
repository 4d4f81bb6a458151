/*
 * Dagger Android injector for SupportChatFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.support.chat.SupportChatFragment;

public interface SupportChatFragmentSubcomponent extends AndroidInjector<SupportChatFragment> {
    interface Factory extends AndroidInjector.Factory<SupportChatFragment> {}
}
