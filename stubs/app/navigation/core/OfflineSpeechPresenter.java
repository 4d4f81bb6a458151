// Stand-in for src/main/java/app/navigation/core/OfflineSpeechPresenter.kt, which stays out of the build (written against navigation-module
// classes the tree doesn't hold). Written from NavigationActivity's calls only; delete it when that file joins.
package app.navigation.core;

import speech.SpeechFileLoader;

/**
 * Plays announcements from the offline voice's files; the loader changes when the voice does.
 */
public class OfflineSpeechPresenter {
    private SpeechFileLoader speechLoader;

    public OfflineSpeechPresenter(SpeechFileLoader speechLoader) { this.speechLoader = speechLoader; }

    public void setSpeechLoader(SpeechFileLoader speechLoader) { this.speechLoader = speechLoader; }

    public SpeechFileLoader getSpeechLoader() { return speechLoader; }
}
