/*
 * Gives each WifiListViewModel.ConnectionState a fixed integer label by ordinal: START 1, SUCCESS
 * 2, PASSWORD_ERROR 3, FAILURE 4.
 */
package app.module.login;

// Maps enum ordinals to switch case indices.
public final class LoginStateSwitchMap {
  /**
   * The length equals the number of ConnectionState constants, so any constant not assigned below
   * reads 0.
   */
  public static final int[] $SwitchMap$app$module$login$WifiListViewModel$ConnectState =
      new int[WifiListViewModel.ConnectionState.values().length];

  static {
    $SwitchMap$app$module$login$WifiListViewModel$ConnectState[WifiListViewModel.ConnectionState.START.ordinal()] = 1;
    $SwitchMap$app$module$login$WifiListViewModel$ConnectState[WifiListViewModel.ConnectionState.SUCCESS.ordinal()] = 2;
    $SwitchMap$app$module$login$WifiListViewModel$ConnectState[WifiListViewModel.ConnectionState.PASSWORD_ERROR.ordinal()] = 3;
    $SwitchMap$app$module$login$WifiListViewModel$ConnectState[WifiListViewModel.ConnectionState.FAILURE.ordinal()] = 4;
  }
}
