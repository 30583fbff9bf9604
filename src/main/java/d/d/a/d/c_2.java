package d.d.a.d;

/**
 * A view that a presenter drives.
 */
public interface c_2 {
}
