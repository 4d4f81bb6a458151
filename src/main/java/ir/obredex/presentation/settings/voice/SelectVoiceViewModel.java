/*
 * Builds the voice selection list and drives voice downloads and preview playback. Voices reach
 * the list only through app events of type 2100, whose state picks the step. One state rebuilds
 * the list from the voice store, another marks the store's selected voice, another plays a waiting
 * preview, and another passes the store's message on. The list holds a header followed by that
 * type's voices, machine voices first and then human ones. selectedIndices tracks the current and
 * previous selected positions so both rows can be redrawn. Preview files live under the files
 * directory; a missing one is downloaded first, and its voice is kept in pendingVoice until the
 * download reports back.
 */
package ir.obredex.presentation.settings.voice;

import timber.log.Timber;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import android.media.MediaPlayer;
import androidx.core.util.Pair;

import ir.obredex.AppContainer;
import ir.obredex.R;
import app.livedata.SingleLiveEvent;
import ir.obredex.domain.Analytics;
import ir.obredex.domain.AppEventListener;
import ir.obredex.domain.usecase.voice.LocationProvider;
import ir.obredex.domain.event.BusEvent;
import ir.obredex.domain.entity.config.VoiceConfigEntity;
import ir.obredex.presentation.BaladAndroidViewModel;
import ir.obredex.presentation.ResourceProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectVoiceViewModel extends BaladAndroidViewModel implements AppEventListener {
    private final LocationProvider locationProvider;
    private final Analytics analytics;
    /**
     * Holds at most one player; each new preview releases the previous one.
     */
    private MediaPlayer mediaPlayer;
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * The voice whose preview is being downloaded, played when the matching status arrives; only
     * the latest request is kept.
     */
    private VoiceItem pendingVoice;
    /**
     * The most recent voice or preview download, also held in disposables, kept so cancelDownload
     * can target it alone.
     */
    private io.reactivex.disposables.Disposable downloadDisposable;

    MutableLiveData<List<VoiceListItem>> voices = new MutableLiveData<>();
    /**
     * A pair of (current index, previous index) into voices; selecting index 3 after index 1 gives
     * (3, 1).
     */
    MutableLiveData<Pair<Integer, Integer>> selectedIndices;
    MutableLiveData<Boolean> loading = new MutableLiveData<>();
    SingleLiveEvent<String> previewEvent = new SingleLiveEvent<>();

    SelectVoiceViewModel(Application application,
                         AppContainer appContainer,
                         ResourceProvider resourceProvider,
                         LocationProvider locationProvider,
                         Analytics analytics) {
        super(application, appContainer, resourceProvider);
        this.locationProvider = locationProvider;
        this.analytics = analytics;
        selectedIndices = new MutableLiveData<>();
        // Starts from (-1, -1), and selectItem treats a negative previous index as no earlier
        // selection.
        selectedIndices.a(new Pair<>(-1, -1));
        appContainer.register(this);
        // Only starts the request; the list itself arrives later through an app event.
        loadVoices();
    }

    private void loadVoices() {
        locationProvider.loadVoices(disposables);
    }

    void downloadPreview(VoiceItem voice) {
        if (voice == null)
            return;
        loading.setValue(true);
        downloadDisposable = locationProvider.downloadPreview(voice.getVoice());
        disposables.add(downloadDisposable);
    }

    void selectVoice(VoiceItem voice) {
        if (voice == null || voice.isSelected())
            return;
        VoiceConfigEntity previous = appContainer.getVoiceStore().getSelectedVoice();
        // Labels use name_version, for example name x at version 2 gives x_2, with NULL when
        // nothing was selected before. Locale.ENGLISH keeps the digits ASCII on any device locale.
        analytics.logVoiceChanged(previous != null ? String.format(Locale.ENGLISH,"%s_%d",previous.getName(),previous.getVersion()):"NULL",String.format(Locale.ENGLISH,"%s_%d",voice.getVoice().getName(),voice.getVoice().getVersion()));
        loading.setValue(true);
        downloadDisposable = locationProvider.downloadVoice(voice.getVoice());
        disposables.add(downloadDisposable);
    }

    @Override
    public void onEvent(BusEvent event) {
        // Only events of type 2100 are handled; others are ignored.
        switch (event.getType()) {
            case 2100:
                onVoiceStatusChanged(event.getState());
                break;
        }
    }

    private void onVoiceStatusChanged(int eventStatus) {
        switch (eventStatus) {
            case 3:
                // Rebuilds the whole list, so earlier selected flags are dropped and the store's
                // selected voice is marked again.
                showVoices(appContainer.getVoiceStore().getVoices());
                break;
            case 4:
                loading.setValue(false);
                // Marks the store's selected voice in the list already shown, without rebuilding
                // it.
                selectCurrentVoice(voices.b());
                break;
            case 5:
                loading.setValue(false);
                playPendingPreview();
                break;
            case 6:
                loading.setValue(false);
                // The store's message is looked up as a string before being handed to
                // previewEvent.
                previewEvent.a(settings.getString(appContainer.getVoiceStore().getMessage()));
                break;
        }
    }

    private void showVoices(List<VoiceConfigEntity> legacyV) {
        if (legacyV == null)
            return;
        List<VoiceListItem> voiceList = buildVoiceList(legacyV);
        voices.a(voiceList);
        selectCurrentVoice(voiceList);
    }

    private void selectCurrentVoice(List<VoiceListItem> voiceList) {
        if (voiceList == null)
            return;
        VoiceConfigEntity current = appContainer.getVoiceStore().getSelectedVoice();
        int currentIndex = indexOf(voiceList, current);
        selectItem(voiceList, currentIndex);
    }

    private void selectItem(List<VoiceListItem> voiceList, int index) {
        if (index < 0)
            return;
        ((VoiceItem) voiceList.get(index)).setSelected(true);
        int previousIndex = selectedIndices.b().first;
        // The old row is cleared only when it is a real, different position, so selecting the same
        // voice twice leaves it selected.
        if (previousIndex >= 0 && previousIndex != index) {
            ((VoiceItem) voiceList.get(previousIndex)).setSelected(false);
        }
        selectedIndices.a(new Pair<>(index, previousIndex));
    }

    private int indexOf(List<VoiceListItem> voiceList, VoiceConfigEntity current) {
        int index = -1;
        if (current == null)
            return index;
        for (int i = 0; i < voiceList.size(); i++) {
            VoiceListItem item = voiceList.get(i);
            // Voices match by id, so a voice object from the store matches a list item built from
            // another instance; the first match wins.
            if (item instanceof VoiceItem && ((VoiceItem) item).getVoice().getId() == current.getId()) {
                index = i;
                break;
            }
        }
        return index;
    }

    private List<VoiceListItem> buildVoiceList(List<VoiceConfigEntity> legacyV) {
        List<VoiceListItem> list = new ArrayList<>();
        // Each section begins with its header even when it has no voices. For example, [human H1,
        // machine M1, machine M2] becomes [machine header, M1, M2, human header, H1].
        list.addAll(buildSection(legacyV, VoiceConfigEntity.VoiceType.MACHINE));
        list.addAll(buildSection(legacyV, VoiceConfigEntity.VoiceType.HUMAN));
        return list;
    }

    private List<VoiceListItem> buildSection(List<VoiceConfigEntity> legacyList, VoiceConfigEntity.VoiceType type) {
        List<VoiceListItem> list = new ArrayList<>();
        list.add(createHeader(type));
        for (VoiceConfigEntity v :
                legacyList) {
            if (v.getType() == type) {
                VoiceItem item = new VoiceItem(v, getLengthLabel(v.getLength()), false);
                list.add(item);
            }
        }
        return list;
    }

    private String getLengthLabel(VoiceConfigEntity.VoiceLength length) {
        // Any length other than SHORT, null included, gets the normal label.
        int stringRes = length == VoiceConfigEntity.VoiceLength.SHORT ?
                R.string.voice_Length_short :
                R.string.voice_length_normal;
        return settings.getString(R.string.holder_voice_length, settings.getString(stringRes));
    }

    private VoiceHeaderItem createHeader(VoiceConfigEntity.VoiceType type) {
        if (type == VoiceConfigEntity.VoiceType.MACHINE)
            return new VoiceHeaderItem(settings.getString(R.string.machine_voices_title), settings.getString(R.string.machine_voices_description), R.drawable.ic_computer_voice);
        else
            return new VoiceHeaderItem(settings.getString(R.string.human_voice_title), settings.getString(R.string.human_voice_description), R.drawable.vector_voice_settings);
    }

    public void playPreview(VoiceItem voice) {
        if (voice == null)
            return;
        analytics.logVoicePreview(String.format(Locale.ENGLISH,"%s_%d",voice.getVoice().getName(),voice.getVoice().getVersion()));

        File previewVoiceFile = getPreviewFile(voice);
        // An existing file plays at once; otherwise the preview is downloaded and played when its
        // status event arrives.
        if (previewVoiceFile.exists()) {
            playPreviewVoice(previewVoiceFile.getPath());
        } else {
            downloadPreview(voice);
            // Replaces any earlier waiting voice, so only the last requested preview plays.
            pendingVoice = voice;
        }
    }

    private void playPendingPreview() {
        if(pendingVoice == null)
            return;
        File previewVoiceFile = getPreviewFile(pendingVoice);
        // The voice is cleared whether or not the file appeared, so one download leads to at most
        // one playback.
        if (previewVoiceFile.exists())
            playPreviewVoice(previewVoiceFile.getPath());
        pendingVoice = null;
    }

    private File getPreviewFile(VoiceItem voice) {
        // The path takes the form files directory, then voices, then the voice's directory name,
        // then preview.mp3.
        String filePath = a().getFilesDir() + File.separator +
                "voices" + File.separator +
                voice.getVoice().getDirectoryName() + File.separator +
                "preview.mp3";
        return new File(filePath);
    }

    private void playPreviewVoice(String filePath) {
        Timber.d("playPreviewVoice() called with: filePath = [" + filePath + "]");
        if (mediaPlayer != null)
            mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(SelectVoiceViewModel::startPlayback);
        } catch (IOException e) {
            Timber.d(e);
        }
    }

    private static void startPlayback(MediaPlayer mp) {
        mp.start();
    }

    @Override
    protected void b() {
        // Unregistering stops further status events, and clearing the composite disposes every
        // pending load and download before the player is stopped and released.
        super.b();
        appContainer.unregister(this);
        disposables.clear();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void cancelDownload() {
        Timber.d("cancelDownload() called %s", disposables.d());
        if (downloadDisposable != null) {
            // Only the most recent download is targeted. Disposed, it sends no status, so the
            // loading flag is cleared here.
            disposables.remove(downloadDisposable);
            loading.setValue(false);
        }
        // Cleared even when nothing was running, so a later preview status plays nothing.
        downloadDisposable = null;
        pendingVoice = null;
    }
}
