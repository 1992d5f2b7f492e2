/*
 * Translates a WeekType value into a fixed integer label by indexing this table with its ordinal:
 * One through Six give 1 to 6, and Sun gives 7.
 */
package app.di.factory;

import com.hikvision.ralrato.obj.WeekType;

// Maps enum ordinals to switch case indices.
public final class WeekTypeSwitchMap {
  /**
   * The table is sized to the whole enum, so any WeekType constant not assigned in the static
   * block reads 0.
   */
  public static final int[] $SwitchMap$com$hikvision$ralrato$obj$WeekType = new int[WeekType.values().length];

  static {
    $SwitchMap$com$hikvision$ralrato$obj$WeekType[WeekType.One.ordinal()] = 1;
    $SwitchMap$com$hikvision$ralrato$obj$WeekType[WeekType.Two.ordinal()] = 2;
    $SwitchMap$com$hikvision$ralrato$obj$WeekType[WeekType.Three.ordinal()] = 3;
    $SwitchMap$com$hikvision$ralrato$obj$WeekType[WeekType.Four.ordinal()] = 4;
    $SwitchMap$com$hikvision$ralrato$obj$WeekType[WeekType.Five.ordinal()] = 5;
    $SwitchMap$com$hikvision$ralrato$obj$WeekType[WeekType.Six.ordinal()] = 6;
    $SwitchMap$com$hikvision$ralrato$obj$WeekType[WeekType.Sun.ordinal()] = 7;
  }
}
