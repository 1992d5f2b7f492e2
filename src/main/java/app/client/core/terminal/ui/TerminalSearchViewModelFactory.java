/*
 * Creates TerminalSearchViewModel instances from providers of the terminal and user repositories,
 * app preferences and the picture store. The constructor only records the providers; get() pulls
 * one value from each and constructs a new view model with them.
 */
package app.client.core.terminal.ui;

import app.terminal.ui.TerminalSearchViewModel;
import app.prefs.AppPreferences;
import app.data.picture.TerminalPictureStore;
import app.operate.factory.TerminalRepository;
import app.dispatch.UserRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TerminalSearchViewModelFactory implements Factory {
    public final Provider<TerminalRepository> terminalRepository;

    public final Provider<UserRepository> userRepository;

    public final Provider<AppPreferences> preferences;

    public final Provider<TerminalPictureStore> pictureStore;

    public TerminalSearchViewModelFactory(Provider<TerminalRepository> terminalRepository,
                    Provider<UserRepository> userRepository,
                    Provider<AppPreferences> preferences,
                    Provider<TerminalPictureStore> pictureStore) {
        this.terminalRepository = terminalRepository;
        this.userRepository = userRepository;
        this.preferences = preferences;
        this.pictureStore = pictureStore;
    }

    /**
     * Providers are asked in argument order, left to right, so an exception from one provider
     * stops construction before any later provider is consulted.
     */
    @Override
    public Object get() {
        return new TerminalSearchViewModel(terminalRepository.get(), userRepository.get(), preferences.get(), pictureStore.get());
    }
}
