package payment;

import android.net.Uri;

import com.geecloud.vn.commonres.AppConfig;
import com.geecloud.vn.commonres.model.OrderBean;
import com.geecloud.vn.commonres.repay.PayType;

/** The loan server's repayment page for an order, a pay type and an amount. */
public class PaymentDescriptionBuilder {
    public static String build(PayType type, OrderBean order, String amount) {
        return Uri.parse(AppConfig.BASE_URL).buildUpon().appendEncodedPath("h5/repayment")
                .appendQueryParameter("payType", type.name())
                .appendQueryParameter("bizId", order.getBizId())
                .appendQueryParameter("amount", amount)
                .build().toString();
    }
}
