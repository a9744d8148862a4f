// Stand-in for androidx.fragment's FragmentActivity in the role the code names AppActivity: the
// activity that hosts the app's fragments and dialogs (requireActivity() returns it).
package unnamed;

/** An activity that hosts fragments. */
public class AppActivity extends androidx.fragment.app.FragmentActivity {
}
