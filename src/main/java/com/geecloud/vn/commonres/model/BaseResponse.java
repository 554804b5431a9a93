package com.geecloud.vn.commonres.model;

/** The loan server's answer {"rtcode", "msg", "data"}, under the name the credit-increase submit reads it by. */
public class BaseResponse extends network.BaseResponse<Object> {
}
