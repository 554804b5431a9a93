package com.lorririx.commonui;

import androidx.databinding.DataBinderMapper;

/**
 * Data-binding mapper of the com.lorririx.commonui module, which the login and mine mappers collect;
 * it holds no layout of its own here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
