package app.client.core.ui.inject.services;

import android.app.Application;

import k1.c.c;
import util.supplier.a;

public final class SimpleTextProgramSettingViewModelFactory implements c {
  public final a<Application> applicationProvider;

  public SimpleTextProgramSettingViewModelFactory(a<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    // Needs only the Application; every call returns a new view model, fetched afresh.
    return new SimpleTextProgramSettingViewModel(applicationProvider.get());
  }
}
