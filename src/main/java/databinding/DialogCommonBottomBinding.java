/*
 * Inflates dialog_common_bottom and keeps its title, close button and list views for the dialog
 * code.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvirex.dompet.R;

/** Binding of layout dialog_common_bottom. */
public class DialogCommonBottomBinding extends ViewDataBinding {
    public final TextView titleText;
    public final View closeButton;
    public final RecyclerView recyclerView;

    DialogCommonBottomBinding(View root) {
        // No binding component and zero observed fields, so nothing here updates on data changes.
        super(null, root, 0);
        titleText = root.findViewById(R.id.title_text);
        closeButton = root.findViewById(R.id.close_button);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static DialogCommonBottomBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes are not applied until a parent
        // attaches it.
        return new DialogCommonBottomBinding(inflater.inflate(R.layout.dialog_common_bottom, null, false));
    }
}
