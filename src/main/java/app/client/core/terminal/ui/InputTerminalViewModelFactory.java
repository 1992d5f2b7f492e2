package app.client.core.terminal.ui;

import app.executor.factory.SadpManager;
import app.operate.factory.TerminalRepository;
import k1.c.c;
import util.supplier.a;

/**
 * Each get() returns a fresh InputTerminalViewModel. The SadpManager source is read before the
 * repository source.
 */
public final class InputTerminalViewModelFactory implements c {
    public final a<SadpManager> sadpManager;

    public final a<TerminalRepository> terminalRepository;

    public InputTerminalViewModelFactory(a<SadpManager> sadpManager,
                    a<TerminalRepository> terminalRepository) {
        this.sadpManager = sadpManager;
        this.terminalRepository = terminalRepository;
    }

    @Override
    public Object get() {
        return new InputTerminalViewModel(sadpManager.get(), terminalRepository.get());
    }
}
