/*
 * Creates a new PdfProgramSettingViewModel on each get call from the MaterialRepository that the
 * held provider supplies at that moment.
 */
package app.client.core.ui.inject.services;

import app.inject.services.PdfProgramSettingViewModel;
import app.material.paging.MaterialRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PdfProgramSettingViewModelFactory implements Factory {
  public final Provider<MaterialRepository> sourceProvider;

  public PdfProgramSettingViewModelFactory(Provider<MaterialRepository> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Object get() {
    // Fetching the repository here, rather than in the constructor, defers resolving it until a
    // view model is requested.
    return new PdfProgramSettingViewModel(sourceProvider.get());
  }
}
