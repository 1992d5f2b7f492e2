/*
 * Builds a new LocalMultiOperateViewModel on each get() call from the terminal repository that its
 * single provider returns.
 */
package app.client.core.terminal.ui.directconnect;

import app.operate.factory.TerminalRepository;
import app.terminal.directconnect.LocalMultiOperateViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalMultiTerminalItemViewModelFactory implements Factory {
    public final Provider<TerminalRepository> terminalRepository;

    public LocalMultiTerminalItemViewModelFactory(Provider<TerminalRepository> terminalRepository) {
        this.terminalRepository = terminalRepository;
    }

    /**
     * The repository is looked up when this method is called, not when the factory is created.
     */
    @Override
    public Object get() {
        return new LocalMultiOperateViewModel(terminalRepository.get());
    }
}
