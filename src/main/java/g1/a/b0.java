/*
 * Holds two identical tables that map CoroutineStart ordinals to small case numbers: DEFAULT 1,
 * ATOMIC 2, UNDISPATCHED 3, LAZY 4. A switch can then branch on a fixed number instead of on the
 * enum's ordinal order.
 */
package g1.a;

import kotlinx.coroutines.CoroutineStart;

/**
 * Ordinal lookup tables for switch statements over {@link CoroutineStart}.
 */
public final class b0 {
    public static final int[] $SwitchMap$g1$a$c0 = new int[CoroutineStart.values().length];
    public static final int[] $SwitchMap$g1$a$c0$;

    static {
        $SwitchMap$g1$a$c0[CoroutineStart.DEFAULT.ordinal()] = 1;
        $SwitchMap$g1$a$c0[CoroutineStart.ATOMIC.ordinal()] = 2;
        $SwitchMap$g1$a$c0[CoroutineStart.UNDISPATCHED.ordinal()] = 3;
        $SwitchMap$g1$a$c0[CoroutineStart.LAZY.ordinal()] = 4;
        // The second table is sized and filled inside the static block. Any ordinal not assigned
        // here stays 0, which a switch over the table treats as its default case.
        $SwitchMap$g1$a$c0$ = new int[CoroutineStart.values().length];
        $SwitchMap$g1$a$c0$[CoroutineStart.DEFAULT.ordinal()] = 1;
        $SwitchMap$g1$a$c0$[CoroutineStart.ATOMIC.ordinal()] = 2;
        $SwitchMap$g1$a$c0$[CoroutineStart.UNDISPATCHED.ordinal()] = 3;
        $SwitchMap$g1$a$c0$[CoroutineStart.LAZY.ordinal()] = 4;
    }
}
