/*
 * Supplies TerminalDetailViewModel instances backed by the terminal repository and picture store
 * that its two providers yield. Nothing is resolved in the constructor; both providers are read
 * inside get(), once per call.
 */
package app.client.core.terminal.ui;

import app.terminal.ui.TerminalDetailViewModel;
import app.data.picture.TerminalPictureStore;
import app.operate.factory.TerminalRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TerminalDetailViewModelFactory implements Factory {
    public final Provider<TerminalRepository> terminalRepository;

    public final Provider<TerminalPictureStore> pictureStore;

    public TerminalDetailViewModelFactory(Provider<TerminalRepository> terminalRepository,
                     Provider<TerminalPictureStore> pictureStore) {
        this.terminalRepository = terminalRepository;
        this.pictureStore = pictureStore;
    }

    /**
     * Each call returns a distinct view model instance.
     */
    @Override
    public Object get() {
        return new TerminalDetailViewModel(terminalRepository.get(), pictureStore.get());
    }
}
