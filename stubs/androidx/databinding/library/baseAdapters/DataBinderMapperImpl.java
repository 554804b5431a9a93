// Stand-in for androidx.databinding.library.baseAdapters.DataBinderMapperImpl (the data-binding
// library's own mapper, an AAR): it has no layouts of its own.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
