/*
 * Inflates dialog_rating and keeps its close and submit buttons and the rating bar the user scores
 * with.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import androidx.databinding.ViewDataBinding;

import com.fenvirex.dompet.R;

/** Binding of layout dialog_rating. */
public class RatingBinding extends ViewDataBinding {
    public final View closeButton;
    public final View submitButton;
    /**
     * RatingBar.getRating gives the chosen stars as a float.
     */
    public final RatingBar ratingBar;

    RatingBinding(View root) {
        super(null, root, 0);
        closeButton = root.findViewById(R.id.close_button);
        submitButton = root.findViewById(R.id.submit_button);
        ratingBar = root.findViewById(R.id.rating_bar);
    }

    public static RatingBinding inflate(LayoutInflater inflater) {
        return new RatingBinding(inflater.inflate(R.layout.dialog_rating, null, false));
    }
}
