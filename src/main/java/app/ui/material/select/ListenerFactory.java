package app.ui.material.select;

import app.data.picture.MaterialPictureStore;
import app.dispatch.UserRepository;
import app.file.factory.AppExecutors;
import app.material.paging.MaterialRepository;

/**
 * Builds a SelectMaterialViewModel. The field named network holds the AppExecutors, not a network
 * client.
 */
public final class ListenerFactory implements k1.c.c {

  public final m1.a.a<MaterialRepository> settings;

  public final m1.a.a<UserRepository> database;

  public final m1.a.a<AppExecutors> network;

  public final m1.a.a<MaterialPictureStore> loader;

  public ListenerFactory(m1.a.a<MaterialRepository> settings,
      m1.a.a<UserRepository> database, m1.a.a<AppExecutors> network,
      m1.a.a<MaterialPictureStore> loader) {
    this.settings = settings;
    this.database = database;
    this.network = network;
    this.loader = loader;
  }

  /**
   * Returns a fresh SelectMaterialViewModel on every call, reading all four fields at that time.
   * Callers must cast the Object result.
   */
  @Override 
  public Object get() {
    return new SelectMaterialViewModel(settings.get(), database.get(), network.get(), loader.get());
  }
}
