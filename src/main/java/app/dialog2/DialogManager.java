package app.dialog2;

import com.google.android.exoplayer2.source.SequenceableLoader;

import java.util.HashMap;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

/**
 * One class with two roles chosen by the constructor: a map of dialogs keyed by tag, or a
 * composite over an array of SequenceableLoader. The type of store depends on which constructor ran, and each
 * method casts it to match.
 */
public final class DialogManager implements SequenceableLoader, Writer {

  public DialogManager(SequenceableLoader[] subs) {
    store = subs;
  }

  /**
   * Any type other than 2 builds the tag map that getInstance uses. Type 2 uses an EAN13Writer instead.
   */
  public DialogManager(int type) {
    if (type != 2) {
      store = new HashMap<String, BaseDialog>();
      return;
    }
    store = new EAN13Writer();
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

  /** Another name of dismissByTag that callers use. */
  public void dismiss(String tag) {
    dismissByTag(tag);
  }

  public void dismissByTag(String tag) {
    Map<String, BaseDialog> store = (Map<String, BaseDialog>) this.store;
    BaseDialog dialog = store.get(tag);
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  @Override
  public BitMatrix encode(String s, BarcodeFormat format, int width, int height) {
    return encode(s, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String s, BarcodeFormat format, int width, int height, Map map) {
    throw new IllegalArgumentException("Can only encode UPC-A, but got " + BarcodeFormat.QR_CODE);
  }

  /**
   * Returns the smallest next load position among the parts, skipping Long.MIN_VALUE. If no value is left, it
   * returns Long.MIN_VALUE. For example, {5, MIN, 3} gives 3.
   */
  @Override
  public long getNextLoadPositionUs() {
    SequenceableLoader[] array = (SequenceableLoader[]) store;
    long x = Long.MAX_VALUE;
    for (SequenceableLoader s : array) {
      long stamp = s.getNextLoadPositionUs();
      if (stamp != Long.MIN_VALUE) {
        x = Math.min(x, stamp);
      }
    }
    return x == Long.MAX_VALUE ? Long.MIN_VALUE : x;
  }

  @Override
  public boolean isLoading() {
    SequenceableLoader[] array = (SequenceableLoader[]) store;
    for (SequenceableLoader s : array) {
      if (s.isLoading()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean continueLoading(long stamp) {
    // Each pass calls continueLoading on parts at the current minimum or at or below stamp. Passes repeat until
    // none reports a change, and the result is true if any pass did.
    boolean total = false;
    boolean one;
    do {
      long a = getNextLoadPositionUs();
      if (a == Long.MIN_VALUE) {
        return total;
      }
      SequenceableLoader[] array = (SequenceableLoader[]) store;
      one = false;
      for (SequenceableLoader s : array) {
        long a1 = s.getNextLoadPositionUs();
        if (a1 == a || (a1 != Long.MIN_VALUE && a1 <= stamp)) {
          one |= s.continueLoading(stamp);
        }
      }
      total |= one;
      // we repeat until nothing was cleared anymore
    } while (one);

    return total;
  }

  @Override
  public long getBufferedPositionUs() {
    SequenceableLoader[] array = (SequenceableLoader[]) store;
    long x = Long.MAX_VALUE;
    for (SequenceableLoader s : array) {
      long stamp = s.getBufferedPositionUs();
      if (stamp != Long.MIN_VALUE) {
        x = Math.min(x, stamp);
      }
    }
    return x == Long.MAX_VALUE ? Long.MIN_VALUE : x;
  }

  @Override
  public void reevaluateBuffer(long stamp) {
    SequenceableLoader[] array = (SequenceableLoader[]) store;
    for (SequenceableLoader s : array) {
      s.reevaluateBuffer(stamp);
    }
  }
}
