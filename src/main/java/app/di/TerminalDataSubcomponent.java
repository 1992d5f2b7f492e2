/*
 * Declares the AndroidInjector for ScheduleDayContentFragment along with its nested Builder, which
 * acts as the injector factory.
 */
package app.di;

import app.schedule.content.day.ScheduleDayContentFragment;

import dagger.android.AndroidInjector;

public interface TerminalDataSubcomponent extends AndroidInjector<ScheduleDayContentFragment> {

    interface Builder extends AndroidInjector.Factory<ScheduleDayContentFragment> {
    }
}
