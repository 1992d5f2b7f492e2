package app.ui.program.detail;

import android.app.Application;
import app.analytics.AnalyticsTracker;
import app.common.data.template.ProgramRepository;
import app.data.picture.MaterialPictureStore;
import app.dispatch.UserRepository;
import app.material.paging.MaterialRepository;
import java.io.File;

/**
 * Builds a ProgramDetailViewModel from seven dependencies, including the picture store, which the
 * edit view model does not take.
 */
public final class ContextFactory implements k1.c.c {

  public final m1.a.a<Application> application;

  public final m1.a.a<MaterialRepository> settings;

  public final m1.a.a<ProgramRepository> cache;

  public final m1.a.a<UserRepository> database;

  public final m1.a.a<MaterialPictureStore> loader;

  public final m1.a.a<AnalyticsTracker> config;

  public final m1.a.a<File> file;

  public ContextFactory(m1.a.a<Application> application,
      m1.a.a<MaterialRepository> settings, m1.a.a<ProgramRepository> cache,
      m1.a.a<UserRepository> database,
                        m1.a.a<MaterialPictureStore> loader,
      m1.a.a<AnalyticsTracker> config, m1.a.a<File> file) {
    this.application = application;
    this.settings = settings;
    this.cache = cache;
    this.database = database;
    this.loader = loader;
    this.config = config;
    this.file = file;
  }

  /**
   * Each call creates a separate ProgramDetailViewModel and reads every field then, so nothing is
   * cached between calls. Callers receive an Object and must cast it.
   */
  @Override 
  public Object get() {
    // All seven argument types differ, so a reordered call fails to compile. Settings holds the
    // MaterialRepository and config holds the AnalyticsTracker.
    return new ProgramDetailViewModel(application.get(), settings.get(), cache.get(), database.get(), loader.get(), config.get(), file.get());
  }
}
