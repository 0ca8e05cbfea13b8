package com.gardanex.ingenium.yourcoaching.Activity.Model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * A server answer with an untyped result: its JSON numbers arrive as Double.
 */
public class SignUpAfterOtpResponse {

    @SerializedName("success")
    private Integer success;
    @SerializedName("result")
    private Map<String, Object> result;

    public Integer getSuccess() {
        return success;
    }

    public Map<String, Object> getResult() {
        return result;
    }
}
