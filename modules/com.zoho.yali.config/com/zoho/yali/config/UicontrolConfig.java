/*
 * Holds, per column key, the ordered list of aggregations to compute for that column.
 */
package com.zoho.yali.config;

import com.zoho.yali.config.defs.single_ds.AggregationConfig;

import java.util.List;
import java.util.Map;

public record UicontrolConfig(Map<String, List<AggregationConfig>> aggregation)
{
}
