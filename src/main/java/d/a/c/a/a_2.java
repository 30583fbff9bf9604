package d.a.c.a;

import android.view.View;

import androidx.core.util.Pair;

import app.model.TutorialStep;

import java.util.List;

public final class a_2 {

    /** Adds the step that points at the view. */
    public static void a(View view, TutorialStep step, List<Pair<View, TutorialStep>> steps) {
        steps.add(new Pair<>(view, step));
    }
}
