package unnamed;

/**
 * An action taking one argument.
 */
public interface Callback<T> {
    void call(T t);
}
