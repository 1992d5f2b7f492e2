package app.client.core.terminal.ui;

import app.prefs.AppPreferences;
import app.data.picture.TerminalPictureStore;
import app.operate.factory.TerminalRepository;
import app.dispatch.UserRepository;
import k1.c.c;
import util.supplier.a;

/**
 * Produces a new TerminalSearchViewModel per get() call. Nothing is cached between calls.
 */
public final class TerminalSearchViewModelFactory implements c {
    public final a<TerminalRepository> terminalRepository;

    public final a<UserRepository> userRepository;

    public final a<AppPreferences> preferences;

    public final a<TerminalPictureStore> pictureStore;

    public TerminalSearchViewModelFactory(a<TerminalRepository> terminalRepository,
                    a<UserRepository> userRepository,
                    a<AppPreferences> preferences,
                    a<TerminalPictureStore> pictureStore) {
        this.terminalRepository = terminalRepository;
        this.userRepository = userRepository;
        this.preferences = preferences;
        this.pictureStore = pictureStore;
    }

    @Override
    public Object get() {
        // Arguments are evaluated left to right, so the repository source is read before the user,
        // preferences and picture sources.
        return new TerminalSearchViewModel(terminalRepository.get(), userRepository.get(), preferences.get(), pictureStore.get());
    }
}
