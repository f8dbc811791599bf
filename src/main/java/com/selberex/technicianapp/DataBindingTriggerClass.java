package com.selberex.technicianapp;

/**
 * This a trigger class to call data binding class
 */
public class DataBindingTriggerClass {
}
