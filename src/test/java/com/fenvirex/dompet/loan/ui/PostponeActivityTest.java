/*
 * Robolectric tests for the postpone screen, run against a local loan server that LoanTesting
 * starts and points the app at before each test. setUp stores order B100 on that server and resets
 * config and flags that other tests can leave behind, and tearDown stops the server. Most tests
 * open the activity through open, which waits until the server's answer has filled the screen.
 * They then click a view and check the toast, dialog, started intent or server record that
 * follows. Started activities are taken one intent per call from the application's shadow queue
 * through nextStarted.
 */
package com.fenvirex.dompet.loan.ui;

import static com.fenvirex.dompet.loan.LoanTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.lang.reflect.Field;

import com.fenvirex.dompet.R;
import com.fenvirex.dompet.loan.LoanTesting;
import com.geecloud.vn.commonres.model.OrderBean;
import com.lorririx.framworklib.h5.WebViewAc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import config.AppConfigBean;
import config.ConfigManager;
import config.FeatureFlags;
import databinding.PostponeBinding;
import loanserver.LoanServer;

@RunWith(RobolectricTestRunner.class)
public class PostponeActivityTest {
    /**
     * A nonzero due time for the orders that should show the due date row; order B300 uses 0
     * instead.
     */
    private static final long PRE_DUE = 1_741_132_800_000L;
    private LoanServer server;

    @Before
    public void setUp() throws Exception {
        server = LoanTesting.startServer();
        // B100's figures drive the assertions below: a postpone fee of 3000 with 1000 paid leaves
        // 2000 unpaid, and the contract's 50000 plus those 2000 gives a total unpaid of 52000; 2
        // and 7 appear as the postpone times and as "7 days".
        server.putOrder("B100", "50000", "3000", "1000", PRE_DUE, 2, 7);
        // A null config gives every test the app's defaults, so a config set by one test, such as
        // the OFF test, does not carry over.
        ConfigManager.setConfig(null);
        // Both repayment-code flags start off, so offline transfer skips the choice dialog unless
        // a test turns one of them on.
        FeatureFlags.getInstance().setEnabled("REPAYMENT_CODE_PAYSTACK", false);
        FeatureFlags.getInstance().setEnabled("REPAYMENT_CODE_PALMPAY", false);
        // Without this reset, the payment-started assertion in the online repayment test could
        // pass on a value left over from before.
        Field started = FeatureFlags.class.getDeclaredField("paymentStarted"); // static: set by an earlier test
        started.setAccessible(true);
        started.set(null, false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The OrderBean extra carries only the biz id. The wait ends when the unpaid amount text is
     * filled, which means the server's postpone info has reached the screen and later clicks act
     * on loaded data.
     */
    private PostponeActivity open(String bizId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostponeActivity.class)
                .putExtra("orderBean", new OrderBean(bizId));
        PostponeActivity activity = Robolectric.buildActivity(PostponeActivity.class, intent).setup().get();
        await(() -> activity.getMViewDataBinding().unpaidPostponeAmountView.getText().length() > 0);
        return activity;
    }

    private Intent nextStarted() {
        // Pops the oldest started intent, so consecutive calls see later starts; it returns null
        // when nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theLauncherIsThePostponeScreen() {
        // The launch intent comes from the manifest's launcher entry. The test checks that it
        // resolves to PostponeActivity and that the screen starts without any extras and without
        // finishing.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(PostponeActivity.class.getName(), launch.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(PostponeActivity.class, launch).setup().get().isFinishing());
    }

    @Test
    public void showsThePostponeInfoTheServerHoldsForTheOrder() throws Exception {
        PostponeBinding b = open("B100").getMViewDataBinding();
        // Amounts are shown with the currency sign, thousands grouping and two decimals, so the
        // unpaid 2000 reads as 2,000.00 after the sign.
        assertEquals("\u20A62,000.00", b.unpaidPostponeAmountView.getText().toString());
        assertEquals("\u20A63,000.00", b.postponeAmountView.getText().toString());
        assertEquals("\u20A61,000.00", b.paidPostponeAmountView.getText().toString());
        assertEquals("\u20A650,000.00", b.contractAmountView.getText().toString());
        assertEquals("\u20A652,000.00", b.totalUnpaidAmountView.getText().toString());
        assertEquals("2", b.postponeTimesView.getText().toString());
        assertEquals("7 days", b.postponePeriodView.getText().toString());
        assertEquals(View.VISIBLE, b.dueDateLayout.getVisibility());
        assertEquals(View.VISIBLE, b.onlineRepaymentView.getVisibility());
    }

    @Test
    public void anOrderWithoutADueDateHidesTheDueDateRow() throws Exception {
        // B300 has a due time of 0, and that alone hides the row.
        server.putOrder("B300", "50000", "3000", "0", 0, 0, 7);
        assertEquals(View.GONE, open("B300").getMViewDataBinding().dueDateLayout.getVisibility());
    }

    @Test
    public void onlyTheExactValueOffHidesAChannel() throws Exception {
        // Only the exact upper-case value hides ONLINE_REPAYMENT's view. The lower-case value
        // leaves the offline transfer view visible, and the card view, which neither setting
        // names, stays visible too.
        AppConfigBean config = new AppConfigBean();
        config.setONLINE_REPAYMENT("OFF");
        config.setOFFLINE_TRANSFER("off");
        ConfigManager.setConfig(config);
        PostponeBinding b = open("B100").getMViewDataBinding();
        assertEquals(View.GONE, b.onlineRepaymentView.getVisibility());
        assertEquals(View.VISIBLE, b.offlineTransferView.getVisibility());
        assertEquals(View.VISIBLE, b.payWithCardAutomaticView.getVisibility());
    }

    @Test
    public void onlineRepaymentOpensTheRepaymentPage() throws Exception {
        open("B100").getMViewDataBinding().onlineRepaymentView.performClick();
        Intent started = nextStarted();
        assertEquals(WebViewAc.class.getName(), started.getComponent().getClassName());
        // The amount in the URL is B100's unpaid postpone amount, 2000, not the contract amount.
        assertEquals(server.url() + "h5/repayment?payType=ONLINE&bizId=B100&amount=2000",
                started.getStringExtra(WebViewAc.EXTRA_URL));
        assertEquals("Online repayment", started.getStringExtra(WebViewAc.EXTRA_TITLE));
        // The same click also sets the shared payment-started flag that setUp cleared.
        assertTrue(FeatureFlags.isPaymentStarted());
        WebViewAc page = Robolectric.buildActivity(WebViewAc.class, started).setup().get();
        // The page's WebView is taken as the first child of the content frame, and its last loaded
        // URL must equal the extra.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(started.getStringExtra(WebViewAc.EXTRA_URL), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void offlineTransferStartsTheButtonsPayType() throws Exception {
        // With only this flag on, the dialog hides the other button. Tapping the shown button
        // closes the dialog before the page starts with that button's pay type.
        FeatureFlags.getInstance().setEnabled("REPAYMENT_CODE_PALMPAY", true);
        open("B100").getMViewDataBinding().offlineTransferView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.paystack_button).getVisibility());
        dialog.findViewById(R.id.palmpay_button).performClick();
        assertFalse(dialog.isShowing());
        Intent started = nextStarted();
        assertTrue(started.getStringExtra(WebViewAc.EXTRA_URL).contains("payType=OFFLINE_PALMPAY"));
        assertEquals("Online transfer", started.getStringExtra(WebViewAc.EXTRA_TITLE));
    }

    @Test
    public void withBothRepaymentCodesOffOfflineTransferGoesStraightToMonnify() throws Exception {
        // With both flags left off by setUp, the click opens no dialog and starts the page at
        // once.
        open("B100").getMViewDataBinding().offlineTransferView.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(nextStarted().getStringExtra(WebViewAc.EXTRA_URL).contains("payType=OFFLINE_MONIFY"));
    }

    @Test
    public void cardWithholdingWithoutACardOpensTheGuide() throws Exception {
        open("B100").getMViewDataBinding().payWithCardAutomaticView.performClick();
        // Card withholding first fetches the cards from the server on io threads, so the started
        // route is awaited rather than read at once.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // With no card stored on the server, the click routes to the withholding guide.
        assertEquals("router://host/loan/OpenWithholdingGuideActivity", nextStarted().getDataString());
    }

    @Test
    public void cardWithholdingWaitsForACardBeingVerified() throws Exception {
        // A card with status "1" makes the click show only the wait tip, and no withholding
        // request reaches the server.
        server.addCard("5399000011112222", "1");
        PostponeActivity activity = open("B100");
        activity.getMViewDataBinding().payWithCardAutomaticView.performClick();
        String wait = activity.getString(R.string.loan_text_deduct_bank_card_wait_tips);
        await(() -> wait.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.withholdings.isEmpty());
    }

    @Test
    public void cardWithholdingWithholdsTheUnpaidAmountAndToastsTheServersAnswer() throws Exception {
        server.addCard("5399000011112222", "0");
        // B100 is still the order withheld first; B200 is used only in the second half.
        server.putOrder("B200", "50000", "3000", "3000", PRE_DUE, 1, 7); // nothing left to withhold
        open("B100").getMViewDataBinding().payWithCardAutomaticView.performClick();
        await(() -> "Withholding initiated successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The request carries B100's unpaid amount, 2000, as a string.
        assertEquals("2000", server.withholdings.get(0).get("amount"));

        open("B200").getMViewDataBinding().payWithCardAutomaticView.performClick();
        await(() -> "Failed to initiate withholding".equals(ShadowToast.getTextOfLatestToast()));
        // The count stays at one, from the B100 request, because the failed B200 attempt adds no
        // record.
        assertEquals(1, server.withholdings.size());
    }

    @Test
    public void cardWithholdingBeforeThePostponeInfoHasLoadedWithholdsNothing() throws Exception {
        server.addCard("5399000011112222", "0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostponeActivity.class)
                .putExtra("orderBean", new OrderBean("B404")); // the server knows no such order
        // The activity is built without open, because B404's info never arrives and open would
        // time out waiting for it.
        PostponeActivity activity = Robolectric.buildActivity(PostponeActivity.class, intent).setup().get();
        activity.getMViewDataBinding().payWithCardAutomaticView.performClick();
        // Loaded bank cards show that the click has been handled. With the postpone info still
        // missing, the screen stays open and no withholding is sent.
        await(() -> activity.getMViewModel().bankCardsData().getValue() != null);
        assertFalse(activity.isFinishing());
        assertTrue(server.withholdings.isEmpty());
    }

    @Test
    public void offlineRepaymentOpensItsRoute() throws Exception {
        open("B100").getMViewDataBinding().offlineRepaymentView.performClick();
        assertEquals("router://host/mine/OfflineRepaymentAccountAc", nextStarted().getDataString());
    }

    @Test
    public void titleBarBackFinishesAndCustomerServiceOpensContactUs() throws Exception {
        PostponeActivity activity = open("B100");
        // The back and customer-service buttons are looked up inside the binding's title bar view.
        View titleBar = activity.getMViewDataBinding().titleBar;
        titleBar.findViewById(R.id.view_bar_iv_customer_service).performClick();
        assertEquals("router://host/mine/ContactUsAc", nextStarted().getDataString());
        titleBar.findViewById(R.id.view_bar_iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
