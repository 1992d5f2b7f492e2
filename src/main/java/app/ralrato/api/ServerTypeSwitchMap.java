/*
 * Maps ServerRouter.ServerType ordinals to case numbers HCP=1, FocSignServer=2 and DirectConnect=3
 * for a switch, filled once when the class initializes. A type not listed reads 0 and matches no
 * case.
 */
package app.ralrato.api;

// Ordinal lookup table for switches over ServerRouter.ServerType.
public final class ServerTypeSwitchMap {
    public static final int[] $SwitchMap$app$ralrato$api$ServerRouter$ServerType = new int[ServerRouter.ServerType.values().length];

    static {
        $SwitchMap$app$ralrato$api$ServerRouter$ServerType[ServerRouter.ServerType.HCP.ordinal()] = 1;
        $SwitchMap$app$ralrato$api$ServerRouter$ServerType[ServerRouter.ServerType.FocSignServer.ordinal()] = 2;
        $SwitchMap$app$ralrato$api$ServerRouter$ServerType[ServerRouter.ServerType.DirectConnect.ordinal()] = 3;
    }
}
