/*
 * Inflates dialog_payment_method and keeps its close button and the three channel buttons named by
 * their ids.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenvirex.dompet.R;

/** Binding of layout dialog_payment_method. */
public class PaymentMethodBinding extends ViewDataBinding {
    public final View closeButton;
    public final View paystackButton;
    public final View palmpayButton;
    public final View monnifyButton;

    /**
     * No binding component and zero observed fields; each lookup leaves its field null if the id
     * is missing.
     */
    PaymentMethodBinding(View root) {
        super(null, root, 0);
        closeButton = root.findViewById(R.id.close_button);
        paystackButton = root.findViewById(R.id.paystack_button);
        palmpayButton = root.findViewById(R.id.palmpay_button);
        monnifyButton = root.findViewById(R.id.monnify_button);
    }

    public static PaymentMethodBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes are not applied until a parent
        // attaches it.
        return new PaymentMethodBinding(inflater.inflate(R.layout.dialog_payment_method, null, false));
    }
}
