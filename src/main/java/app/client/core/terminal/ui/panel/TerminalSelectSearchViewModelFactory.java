/*
 * Creates TerminalSelectSearchViewModel objects from the terminal repository and app preferences
 * that its two providers return when get() is called; the constructor only keeps the providers.
 */
package app.client.core.terminal.ui.panel;

import app.provider.panel.TerminalSelectSearchViewModel;
import app.prefs.AppPreferences;
import app.operate.factory.TerminalRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TerminalSelectSearchViewModelFactory implements Factory {
    public final Provider<TerminalRepository> terminalRepository;

    public final Provider<AppPreferences> preferences;

    public TerminalSelectSearchViewModelFactory(Provider<TerminalRepository> terminalRepository, Provider<AppPreferences> preferences) {
        this.terminalRepository = terminalRepository;
        this.preferences = preferences;
    }

    /**
     * The repository is resolved before the preferences, following argument order.
     */
    @Override
    public Object get() {
        return new TerminalSelectSearchViewModel(terminalRepository.get(), preferences.get());
    }
}
