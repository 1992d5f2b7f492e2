/*
 * Supplies a fresh SimpleTextProgramSettingViewModel on every get call, built from the Application
 * obtained through the stored provider.
 */
package app.client.core.ui.inject.services;

import android.app.Application;
import app.inject.services.SimpleTextProgramSettingViewModel;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SimpleTextProgramSettingViewModelFactory implements Factory {
  public final Provider<Application> applicationProvider;

  public SimpleTextProgramSettingViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    // get returns Object because Factory is used without a type argument, so callers must cast the
    // result to the view model type.
    return new SimpleTextProgramSettingViewModel(applicationProvider.get());
  }
}
