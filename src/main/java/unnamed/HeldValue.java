package unnamed;

/** A value kept by a ValueHolder. */
public interface HeldValue {
}
