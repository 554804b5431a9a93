/*
 * Tests CreditIncreaseViewModel's three server steps in order against the loan server, with member
 * M1 signed in. uploadLocalFiles sends each bean's file, writes the returned URL back into that
 * bean, then posts true, or false on failure. submitMaterial then sends the uploaded material and
 * posts a result, and getDetail reads the materials back. The beans hold the server URLs that the
 * later steps and assertions rely on.
 */
package com.fenvirex.dompet.mine.viewmodel;

import static com.fenvirex.dompet.loan.LoanTesting.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenvirex.dompet.loan.LoanTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import creditmodel.CreditIncreaseDetailBean;
import creditmodel.CreditIncreaseInfo;
import loanserver.LoanServer;

@RunWith(RobolectricTestRunner.class)
public class CreditIncreaseViewModelTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private LoanServer server;

    @Before
    public void setUp() throws Exception {
        server = LoanTesting.startServer();
        CouponsInfoViewModelTest.signIn(app, "M1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each file's content is its own name, which lets the test match the uploaded bytes to their
     * file; the files live in a per-test temporary folder.
     */
    private CreditIncreaseDetailBean bean(int type, String name) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), name.getBytes());
        return new CreditIncreaseDetailBean(type, file.getPath());
    }

    @Test
    public void uploadsSubmitsAndReadsBackTheMaterials() throws Exception {
        CreditIncreaseViewModel model = new CreditIncreaseViewModel(app);
        ArrayList<CreditIncreaseDetailBean> beans = new ArrayList<>(List.of(bean(1, "salary.jpg"),
                bean(4, "id_front.jpg"), bean(4, "id_back.jpg")));
        // One bean has type 1 and two have type 4.
        model.uploadLocalFiles(beans);
        await(() -> Boolean.TRUE.equals(model.getUploadDoneLiveData().getValue()));
        assertEquals(3, server.uploads.size());
        assertTrue(beans.get(1).getServerUrl().endsWith("/id_front.jpg"));
        // The server records each upload's bytes under the URL it returned for that upload.
        assertArrayEquals("id_front.jpg".getBytes(), server.uploads.get(beans.get(1).getServerUrl()));

        model.submitMaterial();
        await(() -> model.getSubmitLiveData().getValue() != null);
        // The posted value is a Double, so it is compared as 2.0.
        assertEquals(2.0, model.getSubmitLiveData().getValue()); // the type-4 pair goes as one material

        model.getDetail();
        await(() -> model.getDetailLiveData().getValue() != null);
        CreditIncreaseInfo info = (CreditIncreaseInfo) model.getDetailLiveData().getValue();
        assertEquals(2, info.getMaterials().size());
        assertEquals(beans.get(0).getServerUrl(), info.getMaterials().get(0).getUrls());
        assertEquals(4, info.getMaterials().get(1).getType());
        // The two type-4 URLs are joined with a comma in the beans' order.
        assertEquals(beans.get(1).getServerUrl() + "," + beans.get(2).getServerUrl(), info.getMaterials().get(1).getUrls());
    }

    @Test
    public void failedUploadPostsFalse() throws Exception {
        // The server is stopped before the upload, so the call fails.
        server.stop();
        CreditIncreaseViewModel model = new CreditIncreaseViewModel(app);
        model.uploadLocalFiles(new ArrayList<>(List.of(bean(1, "salary.jpg"))));
        await(() -> Boolean.FALSE.equals(model.getUploadDoneLiveData().getValue()));
    }
}
