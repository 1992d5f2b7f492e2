/*
 * Builds TerminalListViewModel objects from four providers: the terminal repository, user
 * repository, analytics tracker and picture store. It takes the same dependencies as
 * MultiOperateViewModelFactory but passes them to a list view model. The providers are stored as
 * given and only resolved within get().
 */
package app.client.core.terminal.ui;

import app.terminal.ui.TerminalListViewModel;
import app.analytics.AnalyticsTracker;
import app.data.picture.TerminalPictureStore;
import app.operate.factory.TerminalRepository;
import app.dispatch.UserRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TerminalListViewModelFactory implements Factory {
    public final Provider<TerminalRepository> terminalRepository;

    public final Provider<UserRepository> userRepository;

    public final Provider<AnalyticsTracker> analyticsTracker;

    public final Provider<TerminalPictureStore> pictureStore;

    public TerminalListViewModelFactory(Provider<TerminalRepository> terminalRepository,
                     Provider<UserRepository> userRepository,
                     Provider<AnalyticsTracker> analyticsTracker,
                     Provider<TerminalPictureStore> pictureStore) {
        this.terminalRepository = terminalRepository;
        this.userRepository = userRepository;
        this.analyticsTracker = analyticsTracker;
        this.pictureStore = pictureStore;
    }

    /**
     * A new view model is constructed on every call, while whether the dependencies are shared
     * between calls depends on how the providers are scoped.
     */
    @Override
    public Object get() {
        return new TerminalListViewModel(terminalRepository.get(), userRepository.get(), analyticsTracker.get(), pictureStore.get());
    }
}
