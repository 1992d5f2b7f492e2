/*
 * Hands out new SwitchTimeViewModel objects through one shared INSTANCE, and get() needs no
 * dependencies.
 */
package app.di.factory;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory {
  public static final ServiceFactory INSTANCE = new ServiceFactory();

  @Override
  public Object get() {
    return new SwitchTimeViewModel();
  }
}
