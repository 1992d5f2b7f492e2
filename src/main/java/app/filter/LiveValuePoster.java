package app.filter;

import androidx.lifecycle.MutableLiveData;

/**
 * Captures a target and a value so the setValue call can run later on whichever thread runs this.
 */
public class LiveValuePoster<T> implements Runnable {
  public final MutableLiveData<T> target;
  public final T value;

  public LiveValuePoster( MutableLiveData<T> target, T value ){
    this.target = target;
    this.value = value;
  }

  @Override public void run(){
    target.setValue( value );
  }
}
