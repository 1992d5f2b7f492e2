/*
 * Creates an EditProgramViewModel2 from four providers held since construction. Each get() call
 * resolves all four at that moment and returns a new view model, typed as Object because the
 * factory interface is unparameterized.
 */
package app.program.edit;

import app.common.data.template.ProgramRepository;
import app.data.picture.MaterialPictureStore;
import app.dispatch.UserRepository;
import java.io.File;

public final class LocalStoreFactory implements dagger.internal.Factory {

  public final javax.inject.Provider<File> file;

  public final javax.inject.Provider<ProgramRepository> cache;

  public final javax.inject.Provider<MaterialPictureStore> loader;

  public final javax.inject.Provider<UserRepository> database;

  public LocalStoreFactory(javax.inject.Provider<File> file, javax.inject.Provider<ProgramRepository> cache,
                           javax.inject.Provider<MaterialPictureStore> loader,
      javax.inject.Provider<UserRepository> database) {
    this.file = file;
    this.cache = cache;
    this.loader = loader;
    this.database = database;
  }

  @Override 
  public Object get() {
    // No provider is touched before this call.
    return new EditProgramViewModel2(file.get(), cache.get(), loader.get(), database.get());
  }
}
