package com.gardanex.ingenium.yourcoaching.Model;

/**
 * The answer to a posted change; the app only checks that it arrived.
 */
public class SuccessResponse {
}
