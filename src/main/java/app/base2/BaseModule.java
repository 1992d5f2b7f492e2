/*
 * Abstract Glide module whose subclasses must supply their registered classes; getDefaultConfig
 * gives null unless overridden.
 */
package app.base2;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.module.AppGlideModule;

import java.util.Set;

public abstract class BaseModule extends AppGlideModule {

  public abstract Set<Class<?>> getRegisteredClasses();

  public RequestManagerRetriever.RequestManagerFactory getDefaultConfig(){
    return null;
  }
}
