/*
 * Base fragment class that declares the FragmentNavigation callback, through which a host activity
 * accepts a fragment to push. On attach it checks whether the attaching context implements that
 * callback.
 */
package belvarex.diet.tracker.update_version.Fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    public static final String ARGS_INSTANCE = "com.f22labs.instalikefragmenttransaction";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof FragmentNavigation) {
            FragmentNavigation fragmentNavigation = (FragmentNavigation) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Contract for a host that can display a given fragment on request.
     */
    public interface FragmentNavigation {
        public void pushFragment(Fragment fragment);
    }
}
