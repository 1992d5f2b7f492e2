package app.client.core.terminal.ui.panel;

import app.operate.factory.TerminalRepository;
import k1.c.c;
import util.supplier.a;

/**
 * Each get() constructs a new TerminalSelectListViewModel from the single held repository source.
 */
public final class TerminalSelectListViewModelFactory implements c {
    public final a<TerminalRepository> terminalRepository;

    public TerminalSelectListViewModelFactory(a<TerminalRepository> terminalRepository) {
        this.terminalRepository = terminalRepository;
    }

    @Override
    public Object get() {
        return new TerminalSelectListViewModel(terminalRepository.get());
    }
}
