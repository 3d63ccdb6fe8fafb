package app.dialog2;

import app.dispatch2.h0_2;

import java.util.HashMap;
import java.util.Map;

import m5.o_2;

/**
 * One class with two roles chosen by the constructor: a map of dialogs keyed by tag, or a
 * composite over an array of h0_2. The type of store depends on which constructor ran, and each
 * method casts it to match.
 */
public final class DialogManager implements h0_2, o_2 {

  public DialogManager(h0_2[] subs) {
    store = subs;
  }

  /**
   * Any type other than 2 builds the tag map that getInstance uses. Type 2 uses p5.b_2 instead.
   */
  public DialogManager(int type) {
    if (type != 2) {
      store = new HashMap<String, BaseDialog>();
      return;
    }
    store = new p5.b_2();
  }

  public Object store;

  public static DialogManager instance;

  /**
   * Lazily creates the shared manager with the tag map on the first call.
   */
  public static DialogManager getInstance() {
    if (instance == null) {
      synchronized (DialogManager.class) {
        if (instance == null) {
          instance = new DialogManager(0);
        }
      }
    }
    return instance;
  }

  /**
   * A tag already in use has its older dialog dismissed first, so at most one dialog per tag is
   * tracked.
   */
  public void addDialog(BaseDialog dialog) {
    Map<String, BaseDialog> store = (Map<String, BaseDialog>) this.store;
    if (store.containsKey(dialog.tag)) {
      BaseDialog dialog1 = store.get(dialog.tag);
      if (dialog1 != null) {
        dialog1.dismiss();
      }
    }
    store.put(dialog.tag, dialog);
  }

  public void dismissByTag(String tag) {
    Map<String, BaseDialog> store = (Map<String, BaseDialog>) this.store;
    BaseDialog dialog = store.get(tag);
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  @Override
  public n5.b_2 f(String s, m5.a_2 format, int width, int height, Map map) {
    throw new IllegalArgumentException("Can only encode UPC-A, but got " + m5.a_2.QR_CODE);
  }

  /**
   * Returns the smallest a() among the parts, skipping Long.MIN_VALUE. If no value is left, it
   * returns Long.MIN_VALUE. For example, {5, MIN, 3} gives 3.
   */
  @Override
  public long a() {
    h0_2[] array = (h0_2[]) store;
    long x = Long.MAX_VALUE;
    for (h0_2 s : array) {
      long stamp = s.a();
      if (stamp != Long.MIN_VALUE) {
        x = Math.min(x, stamp);
      }
    }
    return x == Long.MAX_VALUE ? Long.MIN_VALUE : x;
  }

  @Override
  public boolean b() {
    h0_2[] array = (h0_2[]) store;
    for (h0_2 s : array) {
      if (s.b()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean c(long stamp) {
    // Each pass calls c on parts at the current minimum or at or below stamp. Passes repeat until
    // none reports a change, and the result is true if any pass did.
    boolean total = false;
    boolean one;
    do {
      long a = a();
      if (a == Long.MIN_VALUE) {
        return total;
      }
      h0_2[] array = (h0_2[]) store;
      one = false;
      for (h0_2 s : array) {
        long a1 = s.a();
        if (a1 == a || (a1 != Long.MIN_VALUE && a1 <= stamp)) {
          one |= s.c(stamp);
        }
      }
      total |= one;
      // we repeat until nothing was cleared anymore
    } while (one);

    return total;
  }

  @Override
  public long d() {
    h0_2[] array = (h0_2[]) store;
    long x = Long.MAX_VALUE;
    for (h0_2 s : array) {
      long stamp = s.d();
      if (stamp != Long.MIN_VALUE) {
        x = Math.min(x, stamp);
      }
    }
    return x == Long.MAX_VALUE ? Long.MIN_VALUE : x;
  }

  @Override
  public void e(long stamp) {
    h0_2[] array = (h0_2[]) store;
    for (h0_2 s : array) {
      s.e(stamp);
    }
  }
}
