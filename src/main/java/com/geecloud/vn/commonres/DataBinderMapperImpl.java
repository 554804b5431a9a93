package com.geecloud.vn.commonres;

import androidx.databinding.DataBinderMapper;

/**
 * Data-binding mapper of the com.geecloud.vn.commonres module, which the login and mine mappers collect;
 * it holds no layout of its own here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
