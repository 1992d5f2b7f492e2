/*
 * Maps ScheduleScreenType ordinals to case numbers Landscape=1, Portrait=2 and SelfDefine=3,
 * filled once when the class initializes.
 */
package app.injection;

import com.hikvision.ralrato.obj.vo.schedule.ScheduleScreenType;

// Ordinal lookup table for switches over ScheduleScreenType.
public final class ScreenTypeSwitchMap {
    /**
     * Sized from values(), so a lookup by any constant's ordinal stays in bounds. Unlisted
     * constants read 0 and match no case.
     */
    public static final int[] $SwitchMap$com$hikvision$ralrato$obj$vo$schedule$ScheduleScreenType = new int[ScheduleScreenType.values().length];

    static {
        $SwitchMap$com$hikvision$ralrato$obj$vo$schedule$ScheduleScreenType[ScheduleScreenType.Landscape.ordinal()] = 1;
        $SwitchMap$com$hikvision$ralrato$obj$vo$schedule$ScheduleScreenType[ScheduleScreenType.Portrait.ordinal()] = 2;
        $SwitchMap$com$hikvision$ralrato$obj$vo$schedule$ScheduleScreenType[ScheduleScreenType.SelfDefine.ordinal()] = 3;
    }
}
