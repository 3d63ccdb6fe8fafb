package event;

/** Told of every key posted to {@link EventCenter}; reads the value with EventCenter.get(key). */
public interface DAppEventListener {
    default void onEvent(String key) {
    }
}
