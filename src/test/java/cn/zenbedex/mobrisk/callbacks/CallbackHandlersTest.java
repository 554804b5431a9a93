/*
 * Wraps each callback interface in a java.lang.reflect.Proxy around its handler, calls the
 * interface's methods, and checks that none of them reaches the wrapped app callback. The calls
 * list is the shared record: every wrapped callback appends to it, and it must still be empty at
 * the end. The risk proxy's toString also returns null, which shows the handler answers Object
 * methods as well.
 */
package cn.zenbedex.mobrisk.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.zenbedex.mobrisk.TDErrorCodeCallback;
import cn.zenbedex.mobrisk.TDRiskCallback;
import cn.zenbedex.mobrisk.TDRiskCaptchaCallback;
import cn.zenbedex.mobrisk.TDRiskLivenessCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The method names the handlers answer to are hidden strings: no call reaches the app's callback. */
@RunWith(RobolectricTestRunner.class)
public class CallbackHandlersTest {

    /**
     * Each wrapped callback appends here when called, so any forwarded call would show up in the
     * final comparison.
     */
    private final List<String> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        // The proxy uses the interface's own class loader and sends every call, toString included,
        // to the handler.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    @Test
    public void handlersPassNoCallWhoseNameIsHidden() {
        TDRiskCallback risk = proxy(TDRiskCallback.class, new RiskCallbackHandler(calls::add));
        risk.onEvent("event");
        // toString goes through the handler too, which answers it with null.
        assertNull(risk.toString());

        proxy(TDErrorCodeCallback.class, new ErrorCodeCallbackHandler((code, message) -> calls.add(message)))
                .onResult(1, "error");

        TDRiskCaptchaCallback captcha = proxy(TDRiskCaptchaCallback.class, new CaptchaCallbackHandler(new TDRiskCaptchaCallback() {
            public void onReady() { calls.add("ready"); }
            public void onSuccess(String token) { calls.add(token); }
            public void onFailed(int code, String message) { calls.add(message); }
        }));
        captcha.onReady();
        captcha.onSuccess("token");
        captcha.onFailed(2, "failed");

        TDRiskLivenessCallback liveness = proxy(TDRiskLivenessCallback.class, new LivenessCallbackHandler(new TDRiskLivenessCallback() {
            public void onSuccess(String result) { calls.add(result); }
            public void onError(String code, String message, String sequenceId) { calls.add(message); }
        }));
        liveness.onSuccess("result");
        liveness.onError("3", "error", "seq");

        // Compared with an empty list, so no handler forwarded any of the calls made above.
        assertEquals(new ArrayList<String>(), calls);
    }
}
