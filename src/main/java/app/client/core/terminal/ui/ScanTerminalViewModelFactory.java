package app.client.core.terminal.ui;

import app.executor.factory.SadpManager;
import k1.c.c;
import util.supplier.a;

/**
 * Each get() builds a new ScanTerminalViewModel from the single held SadpManager source.
 */
public final class ScanTerminalViewModelFactory implements c {
    public final a<SadpManager> sadpManager;

    public ScanTerminalViewModelFactory(a<SadpManager> sadpManager) {
        this.sadpManager = sadpManager;
    }

    @Override
    public Object get() {
        return new ScanTerminalViewModel(sadpManager.get());
    }
}
