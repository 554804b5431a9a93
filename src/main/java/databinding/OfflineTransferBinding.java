/*
 * Wraps an already inflated dialog_offline_transfer_new root, holding its close button and channel
 * list, and routes the clickListener variable to the close button.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvirex.dompet.R;

/** Binding of layout dialog_offline_transfer_new; its variable clickListener handles the close button. */
public class OfflineTransferBinding extends ViewDataBinding {
    public final View closeButton;
    public final RecyclerView channelList;
    private View.OnClickListener mClickListener;

    public OfflineTransferBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        closeButton = root.findViewById(R.id.close_button);
        channelList = root.findViewById(R.id.channel_list);
    }

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Storing the listener alone would not wire it; passing null clears the close button's
     * listener.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
        closeButton.setOnClickListener(clickListener);
    }
}
