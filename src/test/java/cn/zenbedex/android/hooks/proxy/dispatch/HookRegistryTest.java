package cn.zenbedex.android.hooks.proxy.dispatch;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HookRegistryTest {

    // The hooked classes are named by hidden strings: Class.forName fails and the registry stays empty
    @Test
    public void installsNoHandlerForHiddenTargets() {
        assertNull(HookRegistry.getAllHandlers());
    }
}
