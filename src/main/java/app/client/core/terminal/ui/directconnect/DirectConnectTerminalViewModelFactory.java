package app.client.core.terminal.ui.directconnect;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.data.picture.TerminalPictureStore;
import app.operate.factory.TerminalRepository;
import app.dispatch.UserRepository;
import k1.c.c;
import util.supplier.a;

/**
 * Creates a new DirectConnectTerminalViewModel per get() call. The Application source comes first
 * here, unlike LocalTerminalListViewModelFactory, where it is last.
 */
public final class DirectConnectTerminalViewModelFactory implements c {
    public final a<Application> application;

    public final a<TerminalRepository> terminalRepository;

    public final a<UserRepository> userRepository;

    public final a<AnalyticsTracker> analyticsTracker;

    public final a<TerminalPictureStore> pictureStore;

    /**
     * Fields are assigned without null checks, so a null source shows up only when get() is
     * called.
     */
    public DirectConnectTerminalViewModelFactory(a<Application> application,
                            a<TerminalRepository> terminalRepository,
                            a<UserRepository> userRepository,
                            a<AnalyticsTracker> analyticsTracker,
                            a<TerminalPictureStore> pictureStore) {
        this.application = application;
        this.terminalRepository = terminalRepository;
        this.userRepository = userRepository;
        this.analyticsTracker = analyticsTracker;
        this.pictureStore = pictureStore;
    }

    @Override
    public Object get() {
        // Argument order must follow the constructor, and the sources are read left to right.
        return new DirectConnectTerminalViewModel(application.get(), terminalRepository.get(), userRepository.get(), analyticsTracker.get(), pictureStore.get());
    }
}
