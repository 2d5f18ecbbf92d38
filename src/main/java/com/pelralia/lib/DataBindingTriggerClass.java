package com.pelralia.lib;

/**
 * DataBinding-Compiler resources.
 */
public class DataBindingTriggerClass {
}
