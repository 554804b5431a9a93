/*
 * Tests the channel picker dialog against the loan server, which stores channels per repayment id.
 * The dialog fetches the channels for its id and lists them in a RecyclerView. On a tap it passes
 * that channel's number to its PaymentListener and dismisses itself. A PostponeActivity only
 * supplies the host FragmentManager.
 */
package com.fenvirex.dompet.loan.ui.dialog;

import static com.fenvirex.dompet.loan.LoanTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvirex.dompet.R;
import com.fenvirex.dompet.loan.LoanTesting;
import com.fenvirex.dompet.loan.ui.PostponeActivity;
import com.geecloud.vn.commonres.repay.PayType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import loanserver.LoanServer;
import payment.PaymentListener;

@RunWith(RobolectricTestRunner.class)
public class VirtualCodeRepaymentDialogTest {
    private LoanServer server;

    @Before
    public void setUp() throws Exception {
        server = LoanTesting.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheRepaymentsChannelsAndPassesTheTappedChannelNumber() throws Exception {
        // R7 gets two channels and R8 gets one, so a list of exactly two shows that the dialog
        // filters by its id. The third argument is the number handed back on a tap.
        server.addChannel("R7", "Monnify", "1");
        server.addChannel("R7", "Paystack", "2");
        server.addChannel("R8", "Palmpay", "3");
        List<Integer> picked = new ArrayList<>();
        VirtualCodeRepaymentDialog fragment = VirtualCodeRepaymentDialog.Companion.newInstance("R7");
        fragment.setPaymentListener(new PaymentListener() {
            @Override
            public void onPaymentSelected(PayType type) {
            }

            @Override
            public void onPaymentSelected(int channel) {
                picked.add(channel);
            }
        });
        PostponeActivity host = Robolectric.buildActivity(PostponeActivity.class).setup().get();
        fragment.show(host.getSupportFragmentManager(), VirtualCodeRepaymentDialog.Companion.getTag());
        Dialog dialog = fragment.getDialog();
        RecyclerView list = dialog.findViewById(R.id.channel_list);
        // The channels arrive from the server asynchronously, so the rows are awaited.
        await(() -> list.getChildCount() == 2);
        assertEquals("Paystack", ((TextView) list.getChildAt(1).findViewById(R.id.tv_transfer_name)).getText().toString());

        // The second row was added with number "2", so tapping it reports the int 2 through the
        // int overload of the listener.
        list.getChildAt(1).performClick();
        assertEquals(List.of(2), picked);
        assertFalse(dialog.isShowing());
        // Dismissing the dialog also removes the fragment from the manager.
        assertNull(host.getSupportFragmentManager().findFragmentByTag(VirtualCodeRepaymentDialog.Companion.getTag()));
    }

    @Test
    public void aDialogRebuiltByTheFragmentManagerListsTheSameRepaymentsChannels() throws Exception {
        server.addChannel("R7", "Monnify", "1");
        // Mimics a fragment manager restore: a no-arg constructor plus only the arguments Bundle.
        // The list fills only if the dialog takes its repayment id from its arguments.
        VirtualCodeRepaymentDialog rebuilt = VirtualCodeRepaymentDialog.class.getConstructor().newInstance();
        rebuilt.setArguments(VirtualCodeRepaymentDialog.Companion.newInstance("R7").getArguments());
        PostponeActivity host = Robolectric.buildActivity(PostponeActivity.class).setup().get();
        rebuilt.show(host.getSupportFragmentManager(), VirtualCodeRepaymentDialog.Companion.getTag());
        RecyclerView list = rebuilt.getDialog().findViewById(R.id.channel_list);
        await(() -> list.getChildCount() == 1);
    }
}
