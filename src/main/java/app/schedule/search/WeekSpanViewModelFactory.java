package app.schedule.search;

import k1.c.c;

public final class WeekSpanViewModelFactory implements c {
  /**
   * Stateless shared instance; each get still creates a new WeekSpanViewModel.
   */
  public static final WeekSpanViewModelFactory INSTANCE = new WeekSpanViewModelFactory();

  @Override
  public Object get() {
    return new WeekSpanViewModel();
  }
}
