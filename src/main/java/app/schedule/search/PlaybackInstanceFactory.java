/*
 * Stateless factory that returns a new, dependency-free SchedulePlayViewModel on every get call.
 */
package app.schedule.search;

import dagger.internal.Factory;

public final class PlaybackInstanceFactory implements
    Factory {
  public static final PlaybackInstanceFactory INSTANCE = new PlaybackInstanceFactory();

  @Override
  public Object get() {
    return new SchedulePlayViewModel();
  }
}
