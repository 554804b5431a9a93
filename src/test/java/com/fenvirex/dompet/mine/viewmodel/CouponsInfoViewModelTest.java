/*
 * Tests CouponsInfoViewModel against the loan server, which stores coupons per member id and
 * status. getCoupons reads the signed-in member id from shared preferences, calls the server and
 * posts the resulting list to its LiveData. A failed call posts null and shows a toast. With no
 * member id, nothing is posted or shown.
 */
package com.fenvirex.dompet.mine.viewmodel;

import static com.fenvirex.dompet.loan.LoanTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.fenvirex.dompet.loan.LoanTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import appdata.UserSession;
import loanserver.LoanServer;

@RunWith(RobolectricTestRunner.class)
public class CouponsInfoViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LoanServer server;

    @Before
    public void setUp() throws Exception {
        server = LoanTesting.startServer();
        // M1 has C1 with status "0" and C2 with "1", and M2's C3 also has "0". Filtering on both
        // member and status therefore leaves exactly C1 for M1 with "0".
        server.addCoupon("M1", "C1", "5000", "0");
        server.addCoupon("M1", "C2", "2000", "1");
        server.addCoupon("M2", "C3", "1000", "0");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * commit writes synchronously, so the member id is stored before the model reads it.
     * CreditIncreaseViewModelTest reuses this helper.
     */
    static void signIn(Context context, String mid) {
        context.getSharedPreferences(UserSession.PREFERENCES, Context.MODE_PRIVATE).edit().putString("mid", mid).commit();
    }

    @Test
    public void signedInUserGetsTheCouponsOfTheStatus() throws Exception {
        signIn(app, "M1");
        CouponsInfoViewModel model = new CouponsInfoViewModel(app);
        model.getCoupons("0");
        await(() -> model.getCouponsLiveData().getValue() != null);
        List<?> coupons = (List<?>) model.getCouponsLiveData().getValue();
        assertEquals(1, coupons.size());
        assertEquals("C1", ((Map<?, ?>) coupons.get(0)).get("couponId"));
    }

    @Test
    public void failedCallGivesNullAndAToast() throws Exception {
        signIn(app, "M1");
        server.stop();
        CouponsInfoViewModel model = new CouponsInfoViewModel(app);
        // The non-null starting value lets the await tell the failure's null apart from the
        // initial null.
        model.getCouponsLiveData().setValue(List.of());
        model.getCoupons("0");
        await(() -> model.getCouponsLiveData().getValue() == null);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void signedOutUserCallsNothing() {
        CouponsInfoViewModel model = new CouponsInfoViewModel(app);
        model.getCoupons("0");
        // One idle runs everything posted to the main thread, so a queued loading state or value
        // would already be visible here.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(model.getShowLoading().getValue());
        assertNull(model.getCouponsLiveData().getValue());
    }
}
