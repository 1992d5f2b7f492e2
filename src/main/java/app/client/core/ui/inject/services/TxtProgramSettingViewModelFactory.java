/*
 * Produces a new TxtProgramSettingViewModel each time get is called, feeding it the
 * MaterialRepository resolved from the provider.
 */
package app.client.core.ui.inject.services;

import app.inject.services.TxtProgramSettingViewModel;
import app.material.paging.MaterialRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TxtProgramSettingViewModelFactory implements Factory {
  /**
   * Held as a Provider rather than as a repository, so each get call asks for the repository anew.
   */
  public final Provider<MaterialRepository> sourceProvider;

  public TxtProgramSettingViewModelFactory(Provider<MaterialRepository> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Object get() {
    return new TxtProgramSettingViewModel(sourceProvider.get());
  }
}
