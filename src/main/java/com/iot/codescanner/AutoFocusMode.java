package com.iot.codescanner;

/**
 * AutoFocus Source Mode
 */
public enum AutoFocusMode
{

        /**
         * Only two modes exist, so code choosing a focus mode must handle both.
         */
        SAFE,

        CONTINUOUS
}
