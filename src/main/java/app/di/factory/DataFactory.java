/*
 * Builds a new TimePlanContentViewModel on each get() call, passing it the TerminalRepository that
 * the stored provider yields at that moment.
 */
package app.di.factory;

import app.operate.factory.TerminalRepository;

import dagger.internal.Factory;

public final class DataFactory implements Factory {
  public final javax.inject.Provider<TerminalRepository> provider;

  public DataFactory(javax.inject.Provider<TerminalRepository> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    return new TimePlanContentViewModel(provider.get());
  }
}
