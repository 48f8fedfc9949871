package com.valmelor.android.base_api_keep;

/**
 * 默认值
 */

public class DefaultValues {

    // 0
    public static final int ZERO = 0;
}
