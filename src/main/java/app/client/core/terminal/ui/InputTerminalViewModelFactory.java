/*
 * Supplies a new InputTerminalViewModel on each get() call. The constructor stores the providers
 * untouched, and they are only queried when get() runs, so the dependencies are looked up only
 * when a view model is needed.
 */
package app.client.core.terminal.ui;

import app.executor.factory.SadpManager;
import app.operate.factory.TerminalRepository;
import app.terminal.ui.InputTerminalViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class InputTerminalViewModelFactory implements Factory {
    public final Provider<SadpManager> sadpManager;

    public final Provider<TerminalRepository> terminalRepository;

    public InputTerminalViewModelFactory(Provider<SadpManager> sadpManager,
                    Provider<TerminalRepository> terminalRepository) {
        this.sadpManager = sadpManager;
        this.terminalRepository = terminalRepository;
    }

    /**
     * Arguments are passed in the same order as the view model constructor's parameters.
     */
    @Override
    public Object get() {
        return new InputTerminalViewModel(sadpManager.get(), terminalRepository.get());
    }
}
