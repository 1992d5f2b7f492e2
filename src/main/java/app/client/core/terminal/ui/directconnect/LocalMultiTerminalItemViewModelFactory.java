package app.client.core.terminal.ui.directconnect;

import app.operate.factory.TerminalRepository;
import k1.c.c;
import util.supplier.a;

/**
 * Each get() call builds a separate LocalMultiTerminalItemViewModel. No instance is shared between
 * calls.
 */
public final class LocalMultiTerminalItemViewModelFactory implements c {
    public final a<TerminalRepository> terminalRepository;

    public LocalMultiTerminalItemViewModelFactory(a<TerminalRepository> terminalRepository) {
        this.terminalRepository = terminalRepository;
    }

    @Override
    public Object get() {
        return new LocalMultiTerminalItemViewModel(terminalRepository.get());
    }
}
