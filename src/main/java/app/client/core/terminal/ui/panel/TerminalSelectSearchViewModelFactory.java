package app.client.core.terminal.ui.panel;

import app.prefs.AppPreferences;
import app.operate.factory.TerminalRepository;
import k1.c.c;
import util.supplier.a;

/**
 * Each get() returns a new TerminalSelectSearchViewModel, reading the repository source before the
 * preferences source.
 */
public final class TerminalSelectSearchViewModelFactory implements c {
    public final a<TerminalRepository> terminalRepository;

    public final a<AppPreferences> preferences;

    public TerminalSelectSearchViewModelFactory(a<TerminalRepository> terminalRepository, a<AppPreferences> preferences) {
        this.terminalRepository = terminalRepository;
        this.preferences = preferences;
    }

    @Override
    public Object get() {
        return new TerminalSelectSearchViewModel(terminalRepository.get(), preferences.get());
    }
}
