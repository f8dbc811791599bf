package com.selberex.technicianapp.v2.defaultsetting.model;

import java.util.List;

/**
 * The get/CoolerModel reply: the cooler models that have default parameters for a device type.
 */
public class CoolerModel {
    /**
     * Set only from the reply; stays null when the reply has no list.
     */
    private List<String> coolerModels;

    public List<String> getCoolerModels() {
        return coolerModels;
    }
}
