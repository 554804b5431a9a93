// Stand-in for the adapter library's generated data-binding mapper (an AAR, not usable here):
// none of its layouts is bound in this app.
package com.chad.library;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
