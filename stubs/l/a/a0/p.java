// Stand-in for RxJava 2's io.reactivex.functions.Predicate under its obfuscated name: a(T) is
// the test, and it can be passed wherever the real Predicate is wanted.
package l.a.a0;

import io.reactivex.functions.Predicate;

public interface p<T> extends Predicate<T> {

  boolean a(T t) throws Exception;

  @Override
  default boolean test(T t) throws Exception {
    return a(t);
  }
}
