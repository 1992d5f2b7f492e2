package app.client.core.ui.inject.services;

import app.material.paging.MaterialRepository;
import k1.c.c;
import util.supplier.a;

public final class TxtProgramSettingViewModelFactory implements c {
  public final a<MaterialRepository> sourceProvider;

  public TxtProgramSettingViewModelFactory(a<MaterialRepository> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Object get() {
    // Like the PDF factory: one MaterialRepository, a new view model per call.
    return new TxtProgramSettingViewModel(sourceProvider.get());
  }
}
