/*
 * Maps WorkerState ordinals to case numbers for a switch: PARKING 1, BLOCKING 2, CPU_ACQUIRED 3,
 * DORMANT 4, TERMINATED 5. The table is filled once in the static initializer, and any ordinal not
 * assigned here stays 0.
 */
package g1.a.y1;

import kotlinx.coroutines.scheduling.CoroutineScheduler.WorkerState;

/**
 * Ordinal lookup table for switch statements over {@link WorkerState}.
 */
public final class a {
    public static final int[] $SwitchMap$g1$a$y1$b$b_2 = new int[WorkerState.values().length];

    static {
        $SwitchMap$g1$a$y1$b$b_2[WorkerState.PARKING.ordinal()] = 1;
        $SwitchMap$g1$a$y1$b$b_2[WorkerState.BLOCKING.ordinal()] = 2;
        $SwitchMap$g1$a$y1$b$b_2[WorkerState.CPU_ACQUIRED.ordinal()] = 3;
        $SwitchMap$g1$a$y1$b$b_2[WorkerState.DORMANT.ordinal()] = 4;
        $SwitchMap$g1$a$y1$b$b_2[WorkerState.TERMINATED.ordinal()] = 5;
    }
}
