package unnamed;

/**
 * An action taking no argument.
 */
public interface Action {
    void call();
}
