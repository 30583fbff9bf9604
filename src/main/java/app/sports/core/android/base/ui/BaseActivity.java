package app.sports.core.android.base.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's screens.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
