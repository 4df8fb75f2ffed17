package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the editor, which uses only the fragment manager that FragmentActivity gives it.
 */
public class BaseActivity extends FragmentActivity {
}
