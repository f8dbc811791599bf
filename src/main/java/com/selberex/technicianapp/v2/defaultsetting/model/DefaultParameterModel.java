package com.selberex.technicianapp.v2.defaultsetting.model;

import java.util.List;

/**
 * The get/CoolerModelParameter reply: a cooler model's parameter names and, at the same indexes,
 * their default values as text.
 */
public class DefaultParameterModel {
    private List<String> parameters;
    private List<String> defaultValues;

    public List<String> getParameters() {
        return parameters;
    }

    /**
     * Text values: callers parse each one for the parameter at the same index.
     */
    public List<String> getDefaultValues() {
        return defaultValues;
    }
}
