/*
 * Supplies SelectMaterialViewModel instances. The constructor stores four providers, and each
 * get() call resolves all of them and builds a fresh view model, returned as Object through the
 * unparameterized factory interface.
 */
package app.ui.material.select;

import app.data.picture.MaterialPictureStore;
import app.dispatch.UserRepository;
import app.file.factory.AppExecutors;
import app.material.paging.MaterialRepository;

public final class ListenerFactory implements dagger.internal.Factory {

  public final javax.inject.Provider<MaterialRepository> settings;

  public final javax.inject.Provider<UserRepository> database;

  public final javax.inject.Provider<AppExecutors> network;

  public final javax.inject.Provider<MaterialPictureStore> loader;

  public ListenerFactory(javax.inject.Provider<MaterialRepository> settings,
      javax.inject.Provider<UserRepository> database, javax.inject.Provider<AppExecutors> network,
      javax.inject.Provider<MaterialPictureStore> loader) {
    this.settings = settings;
    this.database = database;
    this.network = network;
    this.loader = loader;
  }

  @Override 
  public Object get() {
    // Resolution is deferred to this point, so a provider that fails raises its error here rather
    // than when the factory is built.
    return new SelectMaterialViewModel(settings.get(), database.get(), network.get(), loader.get());
  }
}
