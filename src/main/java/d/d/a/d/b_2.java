package d.d.a.d;

/**
 * A presenter: a(view) attaches the view, b() detaches it.
 */
public interface b_2<V extends c_2> {

    void a(V view);

    void b();
}
