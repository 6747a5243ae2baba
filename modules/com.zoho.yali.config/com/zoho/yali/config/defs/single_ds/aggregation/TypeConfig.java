/*
 * Lists the aggregate functions a request can name; callers import the constants statically.
 */
package com.zoho.yali.config.defs.single_ds.aggregation;

public enum TypeConfig
{
    sum, min, max, avg, count
}
