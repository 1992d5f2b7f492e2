/*
 * Holds five lookup tables that turn a ScheduleType constant into a small case number by indexing
 * with its ordinal. Each table is sized to the enum's constant count and filled once in the static
 * initializer. Positions left unset stay 0, so a lookup for an unlisted constant yields 0, which
 * matches none of the numbers 1 to 5. The tables differ only in which constants they list and in
 * the order the numbers are handed out.
 */
package app.directconnect;

import com.hikvision.ralrato.obj.ScheduleType;

/**
 * Ordinal tables for switches over ScheduleType.
 */
public final class ScheduleTypeOrdinals {
    /**
     * Sized from ScheduleType.values() when the class loads, so a constant added to the enum gets
     * a slot that holds 0 until it is assigned below.
     */
    public static final int[] $SwitchMap$com$hikvision$ralrato$obj$ScheduleType = new int[ScheduleType.values().length];
    public static final int[] $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$;
    public static final int[] $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$$;
    public static final int[] $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$$$;
    public static final int[] $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$$$$;

    static {
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType[ScheduleType.LOOP.ordinal()] = 1;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType[ScheduleType.DAILY.ordinal()] = 2;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType[ScheduleType.WEEKLY.ordinal()] = 3;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType[ScheduleType.DEFAULT.ordinal()] = 4;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType[ScheduleType.SELF_DEFINE.ordinal()] = 5;
        // This table leaves out SELF_DEFINE, so the slot at SELF_DEFINE.ordinal() stays 0 while
        // DAILY maps to 1 and DEFAULT to 4.
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$ = new int[ScheduleType.values().length];
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$[ScheduleType.DAILY.ordinal()] = 1;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$[ScheduleType.WEEKLY.ordinal()] = 2;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$[ScheduleType.LOOP.ordinal()] = 3;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$[ScheduleType.DEFAULT.ordinal()] = 4;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$$ = new int[ScheduleType.values().length];
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$$[ScheduleType.DAILY.ordinal()] = 1;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$$[ScheduleType.LOOP.ordinal()] = 2;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$$[ScheduleType.WEEKLY.ordinal()] = 3;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$$[ScheduleType.DEFAULT.ordinal()] = 4;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$$[ScheduleType.SELF_DEFINE.ordinal()] = 5;
        // Like the second table, this one omits SELF_DEFINE; its DAILY, WEEKLY, LOOP, DEFAULT
        // order gives LOOP the value 3, whereas the first table gives LOOP 1.
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$$$ = new int[ScheduleType.values().length];
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$$$[ScheduleType.DAILY.ordinal()] = 1;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$$$[ScheduleType.WEEKLY.ordinal()] = 2;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$$$[ScheduleType.LOOP.ordinal()] = 3;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$$$[ScheduleType.DEFAULT.ordinal()] = 4;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$$$$ = new int[ScheduleType.values().length];
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$$$$[ScheduleType.DAILY.ordinal()] = 1;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$$$$[ScheduleType.LOOP.ordinal()] = 2;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$$$$[ScheduleType.WEEKLY.ordinal()] = 3;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$$$$[ScheduleType.DEFAULT.ordinal()] = 4;
        $SwitchMap$com$hikvision$ralrato$obj$ScheduleType$$$$[ScheduleType.SELF_DEFINE.ordinal()] = 5;
    }
}
