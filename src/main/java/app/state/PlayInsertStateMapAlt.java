/*
 * Holds the same PlayState and InsertState labels as PlayInsertStateMap, in separate arrays:
 * PlayState from SCREEN_OFF at 1 to SCHEDULE_STOP at 5, and InsertState from NULL at 1 to
 * INSERTING at 4.
 */
package app.state;

import com.hikvision.ralrato.obj.InsertState;
import com.hikvision.ralrato.obj.PlayState;

// Maps enum ordinals to switch case indices.
public final class PlayInsertStateMapAlt {
  /**
   * Each class allocates its own array, so writing to this table leaves PlayInsertStateMap's copy
   * unchanged.
   */
  public static final int[] $SwitchMap$com$hikvision$ralrato$obj$PlayState = new int[PlayState.values().length];
  public static final int[] $SwitchMap$com$hikvision$ralrato$obj$InsertState;

  static {
    $SwitchMap$com$hikvision$ralrato$obj$PlayState[PlayState.SCREEN_OFF.ordinal()] = 1;
    $SwitchMap$com$hikvision$ralrato$obj$PlayState[PlayState.HDMI.ordinal()] = 2;
    $SwitchMap$com$hikvision$ralrato$obj$PlayState[PlayState.VGA.ordinal()] = 3;
    $SwitchMap$com$hikvision$ralrato$obj$PlayState[PlayState.SCHEDULE_PLAY.ordinal()] = 4;
    $SwitchMap$com$hikvision$ralrato$obj$PlayState[PlayState.SCHEDULE_STOP.ordinal()] = 5;
    // InsertState.NULL is an enum constant, not a null reference, so it has an ordinal like the
    // others.
    $SwitchMap$com$hikvision$ralrato$obj$InsertState = new int[InsertState.values().length];
    $SwitchMap$com$hikvision$ralrato$obj$InsertState[InsertState.NULL.ordinal()] = 1;
    $SwitchMap$com$hikvision$ralrato$obj$InsertState[InsertState.FAILED.ordinal()] = 2;
    $SwitchMap$com$hikvision$ralrato$obj$InsertState[InsertState.SENDING.ordinal()] = 3;
    $SwitchMap$com$hikvision$ralrato$obj$InsertState[InsertState.INSERTING.ordinal()] = 4;
  }
}
