// Stand-in for androidx.appcompat.app.AppCompatActivity (an AAR, not usable here): a
// FragmentActivity, which is a lifecycle owner and keeps its view models.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
