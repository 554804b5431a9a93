package com.geecloud.vn.commonres.base;

import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationFrameworkTest {
    @Test
    public void manifestStartsTheAppsApplication() {
        assertSame(RuntimeEnvironment.getApplication(), BaseApplicationFramework.getInstance());
    }
}
