package g1.a;

/**
 * Ordinal lookup tables for switch statements over {@link c0}.
 */
public final class b0 {
    /**
     * Each table maps a c0 ordinal to a case number starting at 1. An entry left at 0 marks a
     * constant with no case.
     */
    public static final int[] $SwitchMap$g1$a$c0 = new int[c0.values().length];
    public static final int[] $SwitchMap$g1$a$c0$;

    static {
        $SwitchMap$g1$a$c0[c0.DEFAULT.ordinal()] = 1;
        $SwitchMap$g1$a$c0[c0.ATOMIC.ordinal()] = 2;
        $SwitchMap$g1$a$c0[c0.UNDISPATCHED.ordinal()] = 3;
        $SwitchMap$g1$a$c0[c0.LAZY.ordinal()] = 4;
        // The second table holds the same mapping as the first.
        $SwitchMap$g1$a$c0$ = new int[c0.values().length];
        $SwitchMap$g1$a$c0$[c0.DEFAULT.ordinal()] = 1;
        $SwitchMap$g1$a$c0$[c0.ATOMIC.ordinal()] = 2;
        $SwitchMap$g1$a$c0$[c0.UNDISPATCHED.ordinal()] = 3;
        $SwitchMap$g1$a$c0$[c0.LAZY.ordinal()] = 4;
    }
}
