/*
 * Maps ScheduleScreenType ordinals to switch case numbers, with Landscape as 1, Portrait as 2 and
 * SelfDefine as 3.
 */
package app.injection;

import com.hikvision.ralrato.obj.vo.schedule.ScheduleScreenType;

// Ordinal lookup table for switches over ScheduleScreenType.
public final class ScreenTypeSwitchMapAlt {
    /**
     * The entries are written by ordinal() at runtime, so the numbers stay right if the enum's
     * declaration order changes. Any constant not listed reads 0.
     */
    public static final int[] $SwitchMap$com$hikvision$ralrato$obj$vo$schedule$ScheduleScreenType = new int[ScheduleScreenType.values().length];

    static {
        $SwitchMap$com$hikvision$ralrato$obj$vo$schedule$ScheduleScreenType[ScheduleScreenType.Landscape.ordinal()] = 1;
        $SwitchMap$com$hikvision$ralrato$obj$vo$schedule$ScheduleScreenType[ScheduleScreenType.Portrait.ordinal()] = 2;
        $SwitchMap$com$hikvision$ralrato$obj$vo$schedule$ScheduleScreenType[ScheduleScreenType.SelfDefine.ordinal()] = 3;
    }
}
