package com.fenvirex.dompet.common;

import androidx.databinding.DataBinderMapper;

/**
 * Data-binding mapper of the com.fenvirex.dompet.common module, which the login and mine mappers collect;
 * it holds no layout of its own here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
