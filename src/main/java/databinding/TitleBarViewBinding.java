/*
 * Inflates the common_title_bar_view merge layout straight into a given parent and keeps its back,
 * title, customer-service, message and right-hand views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenvirex.dompet.R;

/** Binding of layout common_title_bar_view, a merge layout inflated into its parent. */
public class TitleBarViewBinding extends ViewDataBinding {
    public final View titleBarLayout;
    public final ImageView viewBarIvBack;
    public final TextView titleText;
    public final ImageView viewBarIvCustomerService;
    public final FrameLayout viewBarFlMessage;
    public final ImageView viewBarIvRight;

    TitleBarViewBinding(View root) {
        super(null, root, 0);
        titleBarLayout = root.findViewById(R.id.title_bar_layout);
        viewBarIvBack = root.findViewById(R.id.view_bar_iv_back);
        titleText = root.findViewById(R.id.title_text);
        viewBarIvCustomerService = root.findViewById(R.id.view_bar_iv_customer_service);
        viewBarFlMessage = root.findViewById(R.id.view_bar_fl_message);
        viewBarIvRight = root.findViewById(R.id.view_bar_iv_right);
    }

    public static TitleBarViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With a parent given, inflate attaches the merged children to it and returns the parent,
        // so the result is ignored and a merge layout needs this non-null parent.
        inflater.inflate(R.layout.common_title_bar_view, parent);
        // The binding's root is the parent itself, so each lookup searches all of parent's
        // children, not only the title bar's.
        return new TitleBarViewBinding(parent);
    }
}
