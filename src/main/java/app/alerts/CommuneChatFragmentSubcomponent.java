/*
 * Dagger Android injector for CommuneChatFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import commune.chat.CommuneChatFragment;

public interface CommuneChatFragmentSubcomponent extends AndroidInjector<CommuneChatFragment> {
    interface Factory extends AndroidInjector.Factory<CommuneChatFragment> {}
}
