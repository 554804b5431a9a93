/*
 * Checks the generated data binding mappers of the login and mine modules. Every layout they list
 * is inflated and the mapper is asked for its binding. checkEveryLayout ties each tag key to its
 * layout id, binding class, root view and reverse lookup. It then checks that an unknown id gives
 * a null binding and an unknown tag gives 0.
 */
package com.fenvirex.dompet.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    private static void checkEveryLayout(DataBinderMapper mapper, Map<String, Integer> tags, int count) {
        // count pins the size of the tag map, so a layout added or removed fails this check.
        assertEquals(count, tags.size());
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        for (Map.Entry<String, Integer> entry : tags.entrySet()) {
            View root = inflater.inflate(entry.getValue(), null);
            assertEquals(entry.getKey(), root.getTag());
            ViewDataBinding binding = mapper.getDataBinder(null, root, entry.getValue());
            // Strips "layout/" and the two-character suffix, so "layout/ac_credit_increase_0"
            // becomes "ac_credit_increase". That name must match the one rebuilt from the binding
            // class.
            String name = entry.getKey().substring("layout/".length(), entry.getKey().length() - 2);
            assertEquals(name, toLayoutName(binding.getClass().getSimpleName()));
            assertSame(root, binding.getRoot());
            assertEquals((int) entry.getValue(), mapper.getLayoutId(entry.getKey()));
        }
        assertNull(mapper.getDataBinder(null, new View(RuntimeEnvironment.getApplication()), 0));
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
    }

    /** AcCreditIncreaseBindingImpl -> ac_credit_increase; LoanButtonNextLayout1BindingImpl -> loan_button_next_layout1. */
    private static String toLayoutName(String bindingClass) {
        // The lookbehind puts an underscore before every capital except the first character, so no
        // name starts with an underscore.
        return bindingClass.replace("BindingImpl", "").replaceAll("(?<=.)([A-Z])", "_$1").toLowerCase();
    }

    @Test
    public void everyLoginAndMineLayoutGetsItsBinding() {
        checkEveryLayout(new com.fenvirex.dompet.login.DataBinderMapperImpl(),
                com.fenvirex.dompet.login.DataBinderMapperImpl.LayoutTagMap.tagToLayoutId, 7);
        // The login mapper holds 7 layouts and the mine mapper 27.
        checkEveryLayout(new DataBinderMapperImpl(), DataBinderMapperImpl.LayoutTagMap.tagToLayoutId, 27);
    }
}
