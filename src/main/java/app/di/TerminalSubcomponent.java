/*
 * Declares the AndroidInjector for ScheduleListFragment along with its nested Builder, which acts
 * as the injector factory.
 */
package app.di;

import app.schedule.search.ScheduleListFragment;

import dagger.android.AndroidInjector;

public interface TerminalSubcomponent extends AndroidInjector<ScheduleListFragment> {

    interface Builder extends AndroidInjector.Factory<ScheduleListFragment> {
    }
}
