// Stand-in for androidx.fragment.app.DialogFragment (an AAR, not usable here): a fragment that
// shows its view in a Dialog while it is started.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;

public class DialogFragment extends Fragment {
    private Dialog mDialog;

    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commit();
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This dialog has no theme; the library passes getTheme().
        return new Dialog(requireContext());
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void dismiss() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    /**
     * Here this is a plain dismiss that uses commit(); the library commits allowing state loss.
     */
    public void dismissAllowingStateLoss() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialog = onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() != null) {
            mDialog.setContentView(getView());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mDialog.show();
    }

    @Override
    public void onStop() {
        mDialog.hide();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        mDialog = null;
        super.onDestroy();
    }
}
