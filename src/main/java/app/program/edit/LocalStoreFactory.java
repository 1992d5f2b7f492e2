package app.program.edit;

import app.common.data.template.ProgramRepository;
import app.data.picture.MaterialPictureStore;
import app.dispatch.UserRepository;
import java.io.File;

/**
 * Builds an EditProgramViewModel2 from a File, the program and user repositories and the picture
 * store.
 */
public final class LocalStoreFactory implements k1.c.c {

  public final m1.a.a<File> file;

  public final m1.a.a<ProgramRepository> cache;

  public final m1.a.a<MaterialPictureStore> loader;

  public final m1.a.a<UserRepository> database;

  public LocalStoreFactory(m1.a.a<File> file, m1.a.a<ProgramRepository> cache,
                           m1.a.a<MaterialPictureStore> loader,
      m1.a.a<UserRepository> database) {
    this.file = file;
    this.cache = cache;
    this.loader = loader;
    this.database = database;
  }

  /**
   * Each call builds a new view model and reads every field again, so instances are never shared.
   * Callers get an Object and must cast it.
   */
  @Override 
  public Object get() {
    return new EditProgramViewModel2(file.get(), cache.get(), loader.get(), database.get());
  }
}
