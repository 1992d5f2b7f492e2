/*
 * Keeps four ordinal-indexed label tables, built once during class initialization: two for
 * StaticType, one for DynamicType and one for MaterialType. Both StaticType tables hold identical
 * labels: Flash 1, Audio 2, PowerPoint 3, Doc 4, Excel 5, Zip 6 and App 7, so a lookup gives the
 * same number whichever of them is used. DynamicType maps Character to 1, and MaterialType maps
 * Static to 1 and Dynamic to 2.
 */
package app.program.release;

import com.hikvision.ralrato.obj.DynamicType;
import com.hikvision.ralrato.obj.MaterialType;
import com.hikvision.ralrato.obj.StaticType;

// Maps enum ordinals to switch case indices.
public final class MediaTypeSwitchMap {
  /**
   * App gets label 7 here because Zip takes 6, while MaterialTypeSwitchMap has no Zip entry and
   * gives App 6, so labels from the two classes are not interchangeable.
   */
  public static final int[] $SwitchMap$com$hikvision$ralrato$obj$StaticType = new int[StaticType.values().length];
  public static final int[] $SwitchMap$com$hikvision$ralrato$obj$StaticType$;
  public static final int[] $SwitchMap$com$hikvision$ralrato$obj$DynamicType;
  public static final int[] $SwitchMap$com$hikvision$ralrato$obj$MaterialType;

  static {
    $SwitchMap$com$hikvision$ralrato$obj$StaticType[StaticType.Flash.ordinal()] = 1;
    $SwitchMap$com$hikvision$ralrato$obj$StaticType[StaticType.Audio.ordinal()] = 2;
    $SwitchMap$com$hikvision$ralrato$obj$StaticType[StaticType.PowerPoint.ordinal()] = 3;
    $SwitchMap$com$hikvision$ralrato$obj$StaticType[StaticType.Doc.ordinal()] = 4;
    $SwitchMap$com$hikvision$ralrato$obj$StaticType[StaticType.Excel.ordinal()] = 5;
    $SwitchMap$com$hikvision$ralrato$obj$StaticType[StaticType.Zip.ordinal()] = 6;
    $SwitchMap$com$hikvision$ralrato$obj$StaticType[StaticType.App.ordinal()] = 7;
    // The second StaticType table is sized from the same enum and filled with the same seven
    // entries.
    $SwitchMap$com$hikvision$ralrato$obj$StaticType$ = new int[StaticType.values().length];
    $SwitchMap$com$hikvision$ralrato$obj$StaticType$[StaticType.Flash.ordinal()] = 1;
    $SwitchMap$com$hikvision$ralrato$obj$StaticType$[StaticType.Audio.ordinal()] = 2;
    $SwitchMap$com$hikvision$ralrato$obj$StaticType$[StaticType.PowerPoint.ordinal()] = 3;
    $SwitchMap$com$hikvision$ralrato$obj$StaticType$[StaticType.Doc.ordinal()] = 4;
    $SwitchMap$com$hikvision$ralrato$obj$StaticType$[StaticType.Excel.ordinal()] = 5;
    $SwitchMap$com$hikvision$ralrato$obj$StaticType$[StaticType.Zip.ordinal()] = 6;
    $SwitchMap$com$hikvision$ralrato$obj$StaticType$[StaticType.App.ordinal()] = 7;
    $SwitchMap$com$hikvision$ralrato$obj$DynamicType = new int[DynamicType.values().length];
    $SwitchMap$com$hikvision$ralrato$obj$DynamicType[DynamicType.Character.ordinal()] = 1;
    $SwitchMap$com$hikvision$ralrato$obj$MaterialType = new int[MaterialType.values().length];
    $SwitchMap$com$hikvision$ralrato$obj$MaterialType[MaterialType.Static.ordinal()] = 1;
    $SwitchMap$com$hikvision$ralrato$obj$MaterialType[MaterialType.Dynamic.ordinal()] = 2;
  }
}
