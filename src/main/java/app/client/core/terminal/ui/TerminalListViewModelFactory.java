package app.client.core.terminal.ui;

import app.analytics.AnalyticsTracker;
import app.data.picture.TerminalPictureStore;
import app.operate.factory.TerminalRepository;
import app.dispatch.UserRepository;
import k1.c.c;
import util.supplier.a;

/**
 * Each get() call yields a fresh TerminalListViewModel and calls get() on all four held fields.
 */
public final class TerminalListViewModelFactory implements c {
    public final a<TerminalRepository> terminalRepository;

    public final a<UserRepository> userRepository;

    public final a<AnalyticsTracker> analyticsTracker;

    public final a<TerminalPictureStore> pictureStore;

    public TerminalListViewModelFactory(a<TerminalRepository> terminalRepository,
                     a<UserRepository> userRepository,
                     a<AnalyticsTracker> analyticsTracker,
                     a<TerminalPictureStore> pictureStore) {
        this.terminalRepository = terminalRepository;
        this.userRepository = userRepository;
        this.analyticsTracker = analyticsTracker;
        this.pictureStore = pictureStore;
    }

    @Override
    public Object get() {
        // Java evaluates arguments left to right, so the repository source is read first and the
        // picture store source last.
        return new TerminalListViewModel(terminalRepository.get(), userRepository.get(), analyticsTracker.get(), pictureStore.get());
    }
}
