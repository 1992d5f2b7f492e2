/*
 * Creates a TemplateViewModel on each get call, combining a ProgramRepository and an
 * AnalyticsTracker taken from the two providers held in fields.
 */
package app.inject.providers;

import app.analytics.AnalyticsTracker;
import app.common.data.template.ProgramRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PageFactory implements Factory {
  public final Provider<ProgramRepository> sourceProvider;

  public final Provider<AnalyticsTracker> configProvider;

  public PageFactory(Provider<ProgramRepository> sourceProvider,
      Provider<AnalyticsTracker> configProvider) {
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Object get() {
    // Nothing is cached, so two get calls yield two distinct view models.
    return new TemplateViewModel(sourceProvider.get(), configProvider.get());
  }
}
