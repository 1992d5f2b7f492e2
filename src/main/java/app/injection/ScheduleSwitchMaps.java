/*
 * Holds four int tables indexed by enum ordinal, each mapping a constant to a small case number
 * for a switch. A constant with no entry keeps Java's default 0, which matches no case.
 * ScheduleType gets two tables because they number its constants differently. All four are filled
 * once when the class initializes.
 */
package app.injection;

import com.hikvision.ralrato.obj.Resolution;
import com.hikvision.ralrato.obj.ScheduleType;
import com.hikvision.ralrato.obj.vo.schedule.ScheduleScreenType;

// Ordinal lookup tables for switches over screen types, schedule types and resolutions.
public final class ScheduleSwitchMaps {
    /**
     * Sized from values(), so every constant has a slot. Only SelfDefine (1) and Portrait (2) are
     * set, so Landscape reads 0.
     */
    public static final int[] $SwitchMap$com$hikvision$ralrato$obj$vo$schedule$ScheduleScreenType = new int[ScheduleScreenType.values().length];
    public static final int[] $SwitchMap$com$hikvision$ralrato$obj$ScheduleType;
    /**
     * Numbers ScheduleType as LOOP=1, DAILY=2, WEEKLY=3, unlike the table above, where DAILY is 1
     * and WEEKLY is 2. A switch must read the table that matches its own case numbers.
     */
    public static final int[] $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$;
    public static final int[] $SwitchMap$com$hikvision$ralrato$obj$Resolution;

    static {
        $SwitchMap$com$hikvision$ralrato$obj$vo$schedule$ScheduleScreenType[ScheduleScreenType.SelfDefine.ordinal()] = 1;
        $SwitchMap$com$hikvision$ralrato$obj$vo$schedule$ScheduleScreenType[ScheduleScreenType.Portrait.ordinal()] = 2;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType = new int[ScheduleType.values().length];
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType[ScheduleType.DAILY.ordinal()] = 1;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType[ScheduleType.WEEKLY.ordinal()] = 2;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$ = new int[ScheduleType.values().length];
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$[ScheduleType.LOOP.ordinal()] = 1;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$[ScheduleType.DAILY.ordinal()] = 2;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$[ScheduleType.WEEKLY.ordinal()] = 3;
        $SwitchMap$com$hikvision$ralrato$obj$Resolution = new int[Resolution.values().length];
        // For example, R_3840_2160 looks up to 2 wherever its ordinal falls.
        $SwitchMap$com$hikvision$ralrato$obj$Resolution[Resolution.R_1920_1080.ordinal()] = 1;
        $SwitchMap$com$hikvision$ralrato$obj$Resolution[Resolution.R_3840_2160.ordinal()] = 2;
        $SwitchMap$com$hikvision$ralrato$obj$Resolution[Resolution.R_1080_1920.ordinal()] = 3;
        $SwitchMap$com$hikvision$ralrato$obj$Resolution[Resolution.R_2160_3840.ordinal()] = 4;
        $SwitchMap$com$hikvision$ralrato$obj$Resolution[Resolution.R_SELF_DEFINE.ordinal()] = 5;
    }
}
