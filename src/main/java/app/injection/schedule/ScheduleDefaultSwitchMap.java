/*
 * Maps five ScheduleType constants to case numbers 1 to 5 in the order DAILY, WEEKLY, LOOP,
 * SELF_DEFINE, DEFAULT. The table is built once when the class initializes, and any constant not
 * listed reads 0.
 */
package app.injection.schedule;

import com.hikvision.ralrato.obj.ScheduleType;

// Ordinal lookup table for switches over ScheduleType.
public final class ScheduleDefaultSwitchMap {
    /**
     * Indexing by ordinal() at runtime keeps the numbers correct even if the enum's declaration
     * order changes.
     */
    public static final int[] $SwitchMap$com$hikvision$ralrato$obj$ScheduleType = new int[ScheduleType.values().length];

    static {
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType[ScheduleType.DAILY.ordinal()] = 1;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType[ScheduleType.WEEKLY.ordinal()] = 2;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType[ScheduleType.LOOP.ordinal()] = 3;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType[ScheduleType.SELF_DEFINE.ordinal()] = 4;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType[ScheduleType.DEFAULT.ordinal()] = 5;
    }
}
