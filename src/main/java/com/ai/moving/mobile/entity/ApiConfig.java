/*
 * Constants for the remote API: a base address plus relative endpoint paths.
 */
package com.ai.moving.mobile.entity;

public class ApiConfig {
    public static final String baseUrl = "http://api.example/m/";
    public static final String getPolicyInfo = "api/getPolicyInfo";
    public static final String queryConfigByKey = "api/queryConfigByKey";
}
