package app.program.release;

import app.ui.program.detail.LoadProgress;

// Maps enum ordinals to switch case indices.
public final class PlayStatusSwitchMap {
  /**
   * Indexed by LoadProgress.Phase ordinal. Start, Success, Failure and Complete map to labels 1 to
   * 4, and any other state reads 0.
   */
  public static final int[] $SwitchMap$app$program$release$task$TaskProgress$State =
      new int[LoadProgress.Phase.values().length];

  static {
    $SwitchMap$app$program$release$task$TaskProgress$State[LoadProgress.Phase.Start.ordinal()] = 1;
    $SwitchMap$app$program$release$task$TaskProgress$State[LoadProgress.Phase.Success.ordinal()] = 2;
    $SwitchMap$app$program$release$task$TaskProgress$State[LoadProgress.Phase.Failure.ordinal()] = 3;
    $SwitchMap$app$program$release$task$TaskProgress$State[LoadProgress.Phase.Complete.ordinal()] = 4;
  }
}
