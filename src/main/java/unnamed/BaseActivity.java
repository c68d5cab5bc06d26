package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base class of every screen.
 */
public class BaseActivity extends AppCompatActivity {
}
