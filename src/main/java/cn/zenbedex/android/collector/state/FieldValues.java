package cn.zenbedex.android.collector.state;

/**
 * Collected values, one @MemberId field of type Entry each
 */
public class FieldValues {

    public static final class Entry {
        public boolean sensitive;
        public int kind;
        public Object value;

        // A blank string counts as no value
        public static Entry normalize(Entry entry) {
            if (entry.value instanceof String && ((String) entry.value).trim().isEmpty()) {
                entry.value = null;
            }
            return entry;
        }
    }
}
