package app.client.core.ui.inject.services;

import app.material.paging.MaterialRepository;
import k1.c.c;
import util.supplier.a;

public final class PdfProgramSettingViewModelFactory implements c {
  public final a<MaterialRepository> sourceProvider;

  public PdfProgramSettingViewModelFactory(a<MaterialRepository> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Object get() {
    // A new view model per call; the repository is fetched from sourceProvider each time.
    return new PdfProgramSettingViewModel(sourceProvider.get());
  }
}
