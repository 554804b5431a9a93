package cn.zenbedex.android.referrer;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import cn.zenbedex.android.device.info.StorageManager;

import java.net.ProtocolException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReferrerTest {

    // The request method is a hidden string (""): the request fails before it connects
    @Test
    public void queryFailsOnTheHiddenRequestMethod() {
        assertThrows(ProtocolException.class,
                () -> ReferrerSource.queryReferrer("http://localhost:8808/referrer", new HashMap(), new byte[0], 0));
    }

    // The header name and separators are hidden strings: a referrer header sets no storage path
    @Test
    public void parserLeavesPathUnsetForHeadersWithHiddenNames() {
        Map<String, Object> headers = new HashMap<>();
        headers.put("", Collections.singletonList("utm_source=store; path=/data/referrer"));
        new ReferrerParser().onHeaders(headers);
        assertNull(StorageManager.getPathCache(StorageManager.getInstance()));
    }
}
