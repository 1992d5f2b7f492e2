/*
 * Stateless factory with a shared INSTANCE that returns a new, dependency-free WeekSpanViewModel
 * on each get call.
 */
package app.schedule.search;

import dagger.internal.Factory;

public final class WeekSpanViewModelFactory implements Factory {
  public static final WeekSpanViewModelFactory INSTANCE = new WeekSpanViewModelFactory();

  @Override
  public Object get() {
    return new WeekSpanViewModel();
  }
}
