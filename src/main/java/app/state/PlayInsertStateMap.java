/*
 * Labels PlayState and InsertState constants by ordinal in two tables filled at class
 * initialization. SCREEN_OFF, HDMI, VGA, SCHEDULE_PLAY and SCHEDULE_STOP get 1 to 5, and NULL,
 * FAILED, SENDING and INSERTING get 1 to 4.
 */
package app.state;

import com.hikvision.ralrato.obj.InsertState;
import com.hikvision.ralrato.obj.PlayState;

// Maps enum ordinals to switch case indices.
public final class PlayInsertStateMap {
  /**
   * Indexed by PlayState ordinal, and a constant not assigned below reads 0.
   */
  public static final int[] $SwitchMap$com$hikvision$ralrato$obj$PlayState = new int[PlayState.values().length];
  public static final int[] $SwitchMap$com$hikvision$ralrato$obj$InsertState;

  static {
    $SwitchMap$com$hikvision$ralrato$obj$PlayState[PlayState.SCREEN_OFF.ordinal()] = 1;
    $SwitchMap$com$hikvision$ralrato$obj$PlayState[PlayState.HDMI.ordinal()] = 2;
    $SwitchMap$com$hikvision$ralrato$obj$PlayState[PlayState.VGA.ordinal()] = 3;
    $SwitchMap$com$hikvision$ralrato$obj$PlayState[PlayState.SCHEDULE_PLAY.ordinal()] = 4;
    $SwitchMap$com$hikvision$ralrato$obj$PlayState[PlayState.SCHEDULE_STOP.ordinal()] = 5;
    // This table is sized from InsertState, so its length does not depend on the PlayState table.
    $SwitchMap$com$hikvision$ralrato$obj$InsertState = new int[InsertState.values().length];
    $SwitchMap$com$hikvision$ralrato$obj$InsertState[InsertState.NULL.ordinal()] = 1;
    $SwitchMap$com$hikvision$ralrato$obj$InsertState[InsertState.FAILED.ordinal()] = 2;
    $SwitchMap$com$hikvision$ralrato$obj$InsertState[InsertState.SENDING.ordinal()] = 3;
    $SwitchMap$com$hikvision$ralrato$obj$InsertState[InsertState.INSERTING.ordinal()] = 4;
  }
}
