package app.client.core.terminal.ui;

import app.data.picture.TerminalPictureStore;
import app.operate.factory.TerminalRepository;
import k1.c.c;
import util.supplier.a;

/**
 * Creates a new TerminalDetailViewModel on every get() call.
 */
public final class TerminalDetailViewModelFactory implements c {
    public final a<TerminalRepository> terminalRepository;

    public final a<TerminalPictureStore> pictureStore;

    public TerminalDetailViewModelFactory(a<TerminalRepository> terminalRepository,
                     a<TerminalPictureStore> pictureStore) {
        this.terminalRepository = terminalRepository;
        this.pictureStore = pictureStore;
    }

    @Override
    public Object get() {
        // The repository source is read before the picture store source, in the constructor's
        // parameter order.
        return new TerminalDetailViewModel(terminalRepository.get(), pictureStore.get());
    }
}
