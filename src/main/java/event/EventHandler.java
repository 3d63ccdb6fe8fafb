/*
 * Abstract base that is both an RxJava Observable and Observer; subclasses implement handle, which
 * takes a Consumer.
 */
package event;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.functions.Consumer;

public abstract class EventHandler extends Observable implements Observer
{
   public abstract void handle(Consumer c);
}
