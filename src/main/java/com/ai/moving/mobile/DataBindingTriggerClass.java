package com.ai.moving.mobile;

/**
 * 此类供DataBinding使用.
 */
public class DataBindingTriggerClass {}
