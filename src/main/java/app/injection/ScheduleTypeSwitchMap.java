/*
 * Maps ScheduleType ordinals to case numbers DAILY=1, WEEKLY=2 and LOOP=3 for a switch. Any other
 * constant keeps the default 0, which matches no case.
 */
package app.injection;

import com.hikvision.ralrato.obj.ScheduleType;

// Ordinal lookup table for switches over ScheduleType.
public final class ScheduleTypeSwitchMap {
    public static final int[] $SwitchMap$com$hikvision$ralrato$obj$ScheduleType = new int[ScheduleType.values().length];

    static {
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType[ScheduleType.DAILY.ordinal()] = 1;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType[ScheduleType.WEEKLY.ordinal()] = 2;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType[ScheduleType.LOOP.ordinal()] = 3;
    }
}
