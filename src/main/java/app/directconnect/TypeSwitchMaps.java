/*
 * Keeps three ordinal-indexed lookup tables, one each for ScheduleType, StaticType and
 * MaterialType. Indexing a table with a constant's ordinal gives that constant's case number, and
 * any constant not assigned in the static block reads as 0.
 */
package app.directconnect;

import com.hikvision.ralrato.obj.MaterialType;
import com.hikvision.ralrato.obj.ScheduleType;
import com.hikvision.ralrato.obj.StaticType;

/**
 * Ordinal tables for switches over ScheduleType, StaticType and MaterialType.
 */
public final class TypeSwitchMaps
{
    public static final int[] $SwitchMap$com$hikvision$ralrato$obj$ScheduleType = new int[ScheduleType.values().length];
    public static final int[] $SwitchMap$com$hikvision$ralrato$obj$StaticType;
    public static final int[] $SwitchMap$com$hikvision$ralrato$obj$MaterialType;

    static
    {
        // This ScheduleType table lists four constants; SELF_DEFINE is not set, so its slot keeps
        // 0, unlike the first table in ScheduleTypeOrdinals, which gives it 5.
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType[ScheduleType.LOOP.ordinal()] = 1;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType[ScheduleType.DAILY.ordinal()] = 2;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType[ScheduleType.WEEKLY.ordinal()] = 3;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType[ScheduleType.DEFAULT.ordinal()] = 4;
        // Each remaining table is created just before it is filled, since a final static array
        // declared without an initializer must be assigned exactly once in this block.
        $SwitchMap$com$hikvision$ralrato$obj$StaticType = new int[StaticType.values().length];
        $SwitchMap$com$hikvision$ralrato$obj$StaticType[StaticType.Picture.ordinal()] = 1;
        $SwitchMap$com$hikvision$ralrato$obj$StaticType[StaticType.Video.ordinal()] = 2;
        $SwitchMap$com$hikvision$ralrato$obj$StaticType[StaticType.Document.ordinal()] = 3;
        $SwitchMap$com$hikvision$ralrato$obj$StaticType[StaticType.Pdf.ordinal()] = 4;
        $SwitchMap$com$hikvision$ralrato$obj$StaticType[StaticType.Web.ordinal()] = 5;
        $SwitchMap$com$hikvision$ralrato$obj$MaterialType = new int[MaterialType.values().length];
        $SwitchMap$com$hikvision$ralrato$obj$MaterialType[MaterialType.Static.ordinal()] = 1;
        $SwitchMap$com$hikvision$ralrato$obj$MaterialType[MaterialType.Dynamic.ordinal()] = 2;
    }
}
