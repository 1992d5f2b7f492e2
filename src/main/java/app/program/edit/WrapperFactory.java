package app.program.edit;

import app.data.picture.MaterialPictureStore;

/**
 * Builds a PagePropertyViewModel that needs only the picture store.
 */
public final class WrapperFactory implements k1.c.c {

  public final m1.a.a<MaterialPictureStore> loader;

  public WrapperFactory(m1.a.a<MaterialPictureStore> loader) {
    this.loader = loader;
  }

  @Override 
  public Object get() {
    return new PagePropertyViewModel(loader.get());
  }
}
