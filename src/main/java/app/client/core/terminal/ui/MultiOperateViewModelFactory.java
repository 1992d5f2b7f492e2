/*
 * Creates MultiOperateViewModel instances for Dagger from four injected providers: the terminal
 * and user repositories, an analytics tracker and a picture store. The constructor only keeps the
 * providers; get() resolves each one and hands all four to a new view model.
 */
package app.client.core.terminal.ui;

import app.terminal.ui.MultiOperateViewModel;
import app.analytics.AnalyticsTracker;
import app.data.picture.TerminalPictureStore;
import app.operate.factory.TerminalRepository;
import app.dispatch.UserRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MultiOperateViewModelFactory implements Factory {
    public final Provider<TerminalRepository> terminalRepository;

    public final Provider<UserRepository> userRepository;

    public final Provider<AnalyticsTracker> analyticsTracker;

    public final Provider<TerminalPictureStore> pictureStore;

    /**
     * No null checks are made here, so a null provider surfaces as a NullPointerException only
     * when get() is called.
     */
    public MultiOperateViewModelFactory(Provider<TerminalRepository> terminalRepository,
                    Provider<UserRepository> userRepository,
                    Provider<AnalyticsTracker> analyticsTracker,
                    Provider<TerminalPictureStore> pictureStore) {
        this.terminalRepository = terminalRepository;
        this.userRepository = userRepository;
        this.analyticsTracker = analyticsTracker;
        this.pictureStore = pictureStore;
    }

    @Override
    public Object get() {
        return new MultiOperateViewModel(terminalRepository.get(), userRepository.get(), analyticsTracker.get(), pictureStore.get());
    }
}
