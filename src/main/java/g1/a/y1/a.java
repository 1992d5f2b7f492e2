package g1.a.y1;

/**
 * Ordinal lookup table for switch statements over {@link b.b_2}.
 */
public final class a {
    /**
     * Case numbers start at 1, so any b.b_2 constant not listed below keeps the value 0.
     */
    public static final int[] $SwitchMap$g1$a$y1$b$b_2 = new int[b.b_2.values().length];

    static {
        $SwitchMap$g1$a$y1$b$b_2[b.b_2.PARKING.ordinal()] = 1;
        $SwitchMap$g1$a$y1$b$b_2[b.b_2.BLOCKING.ordinal()] = 2;
        $SwitchMap$g1$a$y1$b$b_2[b.b_2.CPU_ACQUIRED.ordinal()] = 3;
        $SwitchMap$g1$a$y1$b$b_2[b.b_2.DORMANT.ordinal()] = 4;
        $SwitchMap$g1$a$y1$b$b_2[b.b_2.TERMINATED.ordinal()] = 5;
    }
}
