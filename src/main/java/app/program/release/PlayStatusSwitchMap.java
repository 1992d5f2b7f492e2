package app.program.release;

import app.program.release.task.TaskProgress;

// Maps enum ordinals to switch case indices.
public final class PlayStatusSwitchMap {
  /**
   * Indexed by TaskProgress.State ordinal. Start, Success, Failure and Complete map to labels 1 to
   * 4, and any other state reads 0.
   */
  public static final int[] $SwitchMap$app$program$release$task$TaskProgress$State =
      new int[TaskProgress.State.values().length];

  static {
    $SwitchMap$app$program$release$task$TaskProgress$State[TaskProgress.State.Start.ordinal()] = 1;
    $SwitchMap$app$program$release$task$TaskProgress$State[TaskProgress.State.Success.ordinal()] = 2;
    $SwitchMap$app$program$release$task$TaskProgress$State[TaskProgress.State.Failure.ordinal()] = 3;
    $SwitchMap$app$program$release$task$TaskProgress$State[TaskProgress.State.Complete.ordinal()] = 4;
  }
}
