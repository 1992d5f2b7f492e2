package app.client.core.terminal.ui;

import app.analytics.AnalyticsTracker;
import app.data.picture.TerminalPictureStore;
import app.operate.factory.TerminalRepository;
import app.dispatch.UserRepository;
import k1.c.c;
import util.supplier.a;

/**
 * Builds a new MultiOperateViewModel per get() call from four held sources, which the constructor
 * stores without null checks.
 */
public final class MultiOperateViewModelFactory implements c {
    public final a<TerminalRepository> terminalRepository;

    public final a<UserRepository> userRepository;

    public final a<AnalyticsTracker> analyticsTracker;

    public final a<TerminalPictureStore> pictureStore;

    public MultiOperateViewModelFactory(a<TerminalRepository> terminalRepository,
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
        // A null field shows up here as a NullPointerException. Arguments are read left to right
        // in constructor order.
        return new MultiOperateViewModel(terminalRepository.get(), userRepository.get(), analyticsTracker.get(), pictureStore.get());
    }
}
