package app.inject.providers;

import app.analytics.AnalyticsTracker;
import app.common.data.template.ProgramRepository;
import k1.c.c;
import util.supplier.a;

public final class PageFactory implements c {
  public final a<ProgramRepository> sourceProvider;

  public final a<AnalyticsTracker> configProvider;

  public PageFactory(a<ProgramRepository> sourceProvider,
      a<AnalyticsTracker> configProvider) {
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Object get() {
    // Each call builds a fresh TemplateViewModel and pulls both dependencies again; nothing is
    // cached here.
    return new TemplateViewModel(sourceProvider.get(), configProvider.get());
  }
}
