// Stand-in for RxJava 2's io.reactivex.Observable under its obfuscated name: it wraps a real
// Observable and hands every subscription on to it.
package l.a;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public class l_2<T> extends Observable<T> {

  private final ObservableSource<T> source;

  public l_2(ObservableSource<T> source) {
    this.source = source;
  }

  @Override
  protected void subscribeActual(Observer<? super T> observer) {
    source.subscribe(observer);
  }
}
