// Stand-in for Facebook's FacebookCallback.
package i3;

public interface r_2<R> {
  void onSuccess(R result);

  void onCancel();

  void onError(x3.h_2 error);
}
