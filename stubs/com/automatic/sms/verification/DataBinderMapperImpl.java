// Stand-in for the SMS verification library's generated data-binding mapper (an AAR, not
// usable here): none of its layouts is bound in this app.
package com.automatic.sms.verification;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
