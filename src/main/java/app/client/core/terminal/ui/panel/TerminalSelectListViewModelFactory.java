/*
 * Supplies a new TerminalSelectListViewModel on each get() call, passing in the terminal
 * repository obtained from its one stored provider at that moment.
 */
package app.client.core.terminal.ui.panel;

import app.provider.panel.TerminalSelectListViewModel;
import app.operate.factory.TerminalRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TerminalSelectListViewModelFactory implements Factory {
    public final Provider<TerminalRepository> terminalRepository;

    public TerminalSelectListViewModelFactory(Provider<TerminalRepository> terminalRepository) {
        this.terminalRepository = terminalRepository;
    }

    /**
     * The result is returned as Object.
     */
    @Override
    public Object get() {
        return new TerminalSelectListViewModel(terminalRepository.get());
    }
}
