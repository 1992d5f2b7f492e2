/*
 * Holds three ordinal-indexed label tables for StaticType, DynamicType and MaterialType, filled
 * once when the class initializes. StaticType labels run from Flash at 1 to App at 6, DynamicType
 * has only Character at 1, and MaterialType maps Static to 1 and Dynamic to 2.
 */
package app.program.release;

import com.hikvision.ralrato.obj.DynamicType;
import com.hikvision.ralrato.obj.MaterialType;
import com.hikvision.ralrato.obj.StaticType;

// Maps enum ordinals to switch case indices.
public final class MaterialTypeSwitchMap {
  /**
   * Only six StaticType constants get labels here, so StaticType.Zip, which has a label in
   * MediaTypeSwitchMap, reads 0 in this table.
   */
  public static final int[] $SwitchMap$com$hikvision$ralrato$obj$StaticType = new int[StaticType.values().length];
  public static final int[] $SwitchMap$com$hikvision$ralrato$obj$DynamicType;
  public static final int[] $SwitchMap$com$hikvision$ralrato$obj$MaterialType;

  static {
    $SwitchMap$com$hikvision$ralrato$obj$StaticType[StaticType.Flash.ordinal()] = 1;
    $SwitchMap$com$hikvision$ralrato$obj$StaticType[StaticType.Audio.ordinal()] = 2;
    $SwitchMap$com$hikvision$ralrato$obj$StaticType[StaticType.PowerPoint.ordinal()] = 3;
    $SwitchMap$com$hikvision$ralrato$obj$StaticType[StaticType.Doc.ordinal()] = 4;
    $SwitchMap$com$hikvision$ralrato$obj$StaticType[StaticType.Excel.ordinal()] = 5;
    $SwitchMap$com$hikvision$ralrato$obj$StaticType[StaticType.App.ordinal()] = 6;
    // The DynamicType and MaterialType tables are created inside the static block, each sized from
    // its own enum.
    $SwitchMap$com$hikvision$ralrato$obj$DynamicType = new int[DynamicType.values().length];
    $SwitchMap$com$hikvision$ralrato$obj$DynamicType[DynamicType.Character.ordinal()] = 1;
    $SwitchMap$com$hikvision$ralrato$obj$MaterialType = new int[MaterialType.values().length];
    $SwitchMap$com$hikvision$ralrato$obj$MaterialType[MaterialType.Static.ordinal()] = 1;
    $SwitchMap$com$hikvision$ralrato$obj$MaterialType[MaterialType.Dynamic.ordinal()] = 2;
  }
}
