/*
 * Produces a new PagePropertyViewModel on each get() call, resolving the single stored
 * MaterialPictureStore provider only at that point.
 */
package app.program.edit;

import app.data.picture.MaterialPictureStore;

public final class WrapperFactory implements dagger.internal.Factory {

  public final javax.inject.Provider<MaterialPictureStore> loader;

  public WrapperFactory(javax.inject.Provider<MaterialPictureStore> loader) {
    this.loader = loader;
  }

  @Override 
  public Object get() {
    return new PagePropertyViewModel(loader.get());
  }
}
