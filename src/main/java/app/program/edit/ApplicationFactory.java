/*
 * Builds an EditProgramViewModel on demand from six injected providers. The constructor only
 * stores them, and each get() call asks every provider for a value and passes the results
 * positionally, so every call yields a new view model. The result is returned as Object because
 * the factory interface is used without a type argument.
 */
package app.program.edit;

import android.app.Application;
import app.analytics.AnalyticsTracker;
import app.common.data.template.ProgramRepository;
import app.dispatch.UserRepository;
import app.material.paging.MaterialRepository;
import java.io.File;

public final class ApplicationFactory implements dagger.internal.Factory {

  public final javax.inject.Provider<Application> application;

  public final javax.inject.Provider<MaterialRepository> settings;

  public final javax.inject.Provider<ProgramRepository> cache;

  public final javax.inject.Provider<UserRepository> database;

  public final javax.inject.Provider<AnalyticsTracker> config;

  public final javax.inject.Provider<File> file;

  public ApplicationFactory(javax.inject.Provider<Application> application,
      javax.inject.Provider<MaterialRepository> settings, javax.inject.Provider<ProgramRepository> cache,
      javax.inject.Provider<UserRepository> database, javax.inject.Provider<AnalyticsTracker> config,
      javax.inject.Provider<File> file) {
    this.application = application;
    this.settings = settings;
    this.cache = cache;
    this.database = database;
    this.config = config;
    this.file = file;
  }

  @Override 
  public Object get() {
    // Providers are read here rather than in the constructor, so each dependency is created or
    // fetched only when a view model is actually requested.
    return new EditProgramViewModel(application.get(), settings.get(), cache.get(), database.get(), config.get(), file.get());
  }
}
