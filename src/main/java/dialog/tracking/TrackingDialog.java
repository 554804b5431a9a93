package dialog.tracking;

import tracking.TrackingReporter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public abstract class TrackingDialog extends Dialog {

    public String pageName;

    public long startTime;

    public HashMap params = new HashMap();

    public TrackingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (!TextUtils.isEmpty(pageName)) {
            params.put("startTime", startTime);
            params.put("endTime", System.currentTimeMillis());
            TrackingReporter.report(pageName, params);
        }
    }

    @Override
    public void show() {
        super.show();
        startTime = System.currentTimeMillis();
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
