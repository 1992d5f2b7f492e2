package util.supplier;

/**
 * Supplies a value of type {@code T}.
 */
public interface Supplier<T> {
    /**
     * No contract on null results or on returning the same instance.
     */
    T get();
}
