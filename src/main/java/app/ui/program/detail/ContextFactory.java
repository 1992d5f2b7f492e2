/*
 * Constructs ProgramDetailViewModel instances from seven providers captured at construction.
 * Nothing is resolved until get(), which reads every provider once, left to right in declaration
 * order, and passes the results positionally into a new view model each time. The result is
 * returned as Object because the factory interface is used without a type argument.
 */
package app.ui.program.detail;

import android.app.Application;
import app.analytics.AnalyticsTracker;
import app.common.data.template.ProgramRepository;
import app.data.picture.MaterialPictureStore;
import app.dispatch.UserRepository;
import app.material.paging.MaterialRepository;
import java.io.File;

public final class ContextFactory implements dagger.internal.Factory {

  public final javax.inject.Provider<Application> application;

  public final javax.inject.Provider<MaterialRepository> settings;

  public final javax.inject.Provider<ProgramRepository> cache;

  public final javax.inject.Provider<UserRepository> database;

  public final javax.inject.Provider<MaterialPictureStore> loader;

  public final javax.inject.Provider<AnalyticsTracker> config;

  public final javax.inject.Provider<File> file;

  public ContextFactory(javax.inject.Provider<Application> application,
      javax.inject.Provider<MaterialRepository> settings, javax.inject.Provider<ProgramRepository> cache,
      javax.inject.Provider<UserRepository> database,
                        javax.inject.Provider<MaterialPictureStore> loader,
      javax.inject.Provider<AnalyticsTracker> config, javax.inject.Provider<File> file) {
    this.application = application;
    this.settings = settings;
    this.cache = cache;
    this.database = database;
    this.loader = loader;
    this.config = config;
    this.file = file;
  }

  @Override 
  public Object get() {
    // Every argument is fetched again on each call, so two calls may receive the same or different
    // dependency objects depending on each provider, but the view model itself is always a new
    // instance.
    return new ProgramDetailViewModel(application.get(), settings.get(), cache.get(), database.get(), loader.get(), config.get(), file.get());
  }
}
