/*
 * Keeps the running Application in a static field so helpers such as ToastUtils and
 * PreferenceHelper can reach a context without one being passed in; getInstance returns null until
 * onCreate has run.
 */
package com.geecloud.vn.commonres.base;

import android.app.Application;

import app.measurement.MeasurementHost;
import cn.zenbedex.mobrisk.TDRiskOption;
import cn.zenbedex.mobrisk.bridge.RiskSdk;
import cn.zenbedex.mobrisk.util.ContextHolder;
import com.fenvirex.dompet.R;

/** The app's Application: the manifest names it; screens take the app context from getInstance(); it starts the risk SDK bridge. */
public class BaseApplicationFramework extends Application {
    private static BaseApplicationFramework instance;

    public static BaseApplicationFramework getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new MeasurementHost(this));
        ContextHolder.setAppContext(this);
        // The risk SDK options come from string resources, and the context holder is set before
        // RiskSdk.init runs.
        TDRiskOption riskOption = new TDRiskOption();
        riskOption.setPartnerCode(getString(R.string.risk_partner_code));
        riskOption.setAppKey(getString(R.string.risk_app_key));
        riskOption.setCountry(getString(R.string.risk_country));
        RiskSdk.init(riskOption);
    }
}
