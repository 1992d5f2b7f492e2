package app.program.edit;

import android.app.Application;
import app.analytics.AnalyticsTracker;
import app.common.data.template.ProgramRepository;
import app.dispatch.UserRepository;
import app.material.paging.MaterialRepository;
import java.io.File;

/**
 * Builds an EditProgramViewModel from the application, material, program and user repositories, an
 * analytics tracker and a File.
 */
public final class ApplicationFactory implements k1.c.c {

  public final m1.a.a<Application> application;

  public final m1.a.a<MaterialRepository> settings;

  public final m1.a.a<ProgramRepository> cache;

  public final m1.a.a<UserRepository> database;

  public final m1.a.a<AnalyticsTracker> config;

  public final m1.a.a<File> file;

  public ApplicationFactory(m1.a.a<Application> application,
      m1.a.a<MaterialRepository> settings, m1.a.a<ProgramRepository> cache,
      m1.a.a<UserRepository> database, m1.a.a<AnalyticsTracker> config,
      m1.a.a<File> file) {
    this.application = application;
    this.settings = settings;
    this.cache = cache;
    this.database = database;
    this.config = config;
    this.file = file;
  }

  /**
   * Returns a new EditProgramViewModel on every call and reads all six fields at that moment, not
   * at construction. The result is typed Object, so callers must cast it.
   */
  @Override 
  public Object get() {
    // The argument order follows the constructor. The field names do not match their types:
    // settings holds the MaterialRepository and config holds the AnalyticsTracker.
    return new EditProgramViewModel(application.get(), settings.get(), cache.get(), database.get(), config.get(), file.get());
  }
}
