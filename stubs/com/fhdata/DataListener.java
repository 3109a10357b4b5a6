package com.fhdata;

import com.alibaba.fastjson.JSONObject;

/** Replacement for the com.fhdata client: the answer of a data server request. */
public interface DataListener {

    void onSuccess(JSONObject json);

    void onFail(String msg);
}
