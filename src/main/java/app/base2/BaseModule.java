package app.base2;

import d.d.a.p.l.b;
import d.d.a.q.a;

import java.util.Set;

public abstract class BaseModule extends a {

  public abstract Set<Class<?>> getRegisteredClasses();

  /**
   * Returns null unless a subclass overrides it.
   */
  public b getDefaultConfig(){
    return null;
  }
}
