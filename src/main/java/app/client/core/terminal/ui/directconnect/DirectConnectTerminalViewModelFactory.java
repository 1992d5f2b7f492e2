/*
 * Supplies DirectConnectTerminalViewModel instances for Dagger, giving each one the Android
 * Application plus the terminal and user repositories, analytics tracker and picture store.
 * Because the factory holds a provider rather than the Application itself, the application is only
 * fetched when get() runs. Each call to get() constructs a separate view model.
 */
package app.client.core.terminal.ui.directconnect;

import app.terminal.directconnect.DirectConnectTerminalViewModel;
import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.data.picture.TerminalPictureStore;
import app.operate.factory.TerminalRepository;
import app.dispatch.UserRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DirectConnectTerminalViewModelFactory implements Factory {
    public final Provider<Application> application;

    public final Provider<TerminalRepository> terminalRepository;

    public final Provider<UserRepository> userRepository;

    public final Provider<AnalyticsTracker> analyticsTracker;

    public final Provider<TerminalPictureStore> pictureStore;

    /**
     * The parameter order here matches the field order and the order in which get() passes values
     * on; all five providers are stored without checks.
     */
    public DirectConnectTerminalViewModelFactory(Provider<Application> application,
                            Provider<TerminalRepository> terminalRepository,
                            Provider<UserRepository> userRepository,
                            Provider<AnalyticsTracker> analyticsTracker,
                            Provider<TerminalPictureStore> pictureStore) {
        this.application = application;
        this.terminalRepository = terminalRepository;
        this.userRepository = userRepository;
        this.analyticsTracker = analyticsTracker;
        this.pictureStore = pictureStore;
    }

    @Override
    public Object get() {
        return new DirectConnectTerminalViewModel(application.get(), terminalRepository.get(), userRepository.get(), analyticsTracker.get(), pictureStore.get());
    }
}
