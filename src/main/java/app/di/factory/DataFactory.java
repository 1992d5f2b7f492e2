package app.di.factory;

import app.operate.factory.TerminalRepository;

import k1.c.c;

public final class DataFactory implements c {
  public final m1.a.a<TerminalRepository> provider;

  public DataFactory(m1.a.a<TerminalRepository> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    // Resolves the repository on every call, then builds a new view model from it.
    return new TimePlanContentViewModel(provider.get());
  }
}
