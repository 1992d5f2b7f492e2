package app.filter;

import app.lifecycle.e0;

/**
 * Captures a target and a value so the b call can run later on whichever thread runs this.
 */
public class LiveValuePoster<T> implements Runnable {
  public final e0<T> target;
  public final T value;

  public LiveValuePoster( e0<T> target, T value ){
    this.target = target;
    this.value = value;
  }

  @Override public void run(){
    target.b( value );
  }
}
