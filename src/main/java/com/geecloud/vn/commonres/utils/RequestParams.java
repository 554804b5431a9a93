package com.geecloud.vn.commonres.utils;

import java.util.HashMap;

import appdata.UserSession;

public class RequestParams {
    /** The parameters every account call carries: the signed-in user's mid. */
    public static HashMap<String, Object> commonParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mid", UserSession.current().mid());
        return params;
    }
}
