package d.d.a.d;

import java.lang.ref.WeakReference;

/**
 * A presenter that holds its view weakly and runs actions on it while it is attached.
 */
public class a_2<V extends c_2> implements b_2<V> {

    /** An action on the view. */
    public interface a_3<V> {
        void a(V view);
    }

    public WeakReference<V> a;

    @Override
    public void a(V view) {
        a = new WeakReference<>(view);
    }

    @Override
    public void b() {
        if (a != null) {
            a.clear();
            a = null;
        }
    }

    /**
     * Runs the action on the attached view; with no view attached it does nothing, or throws when
     * exceptionIfNotAttached is set.
     */
    public void a(boolean exceptionIfNotAttached, a_3<V> action) {
        V view = a == null ? null : a.get();
        if (view != null) {
            action.a(view);
        } else if (exceptionIfNotAttached) {
            throw new IllegalStateException("No view attached");
        }
    }
}
