/*
 * Collects aggregate results as column key to display name to value, keeping insertion order at
 * both levels.
 */
package com.zoho.yali.component.table.aggregation;

import java.util.LinkedHashMap;
import java.util.Map;

public class AggregationViewModel
{
    private final Map<String, Map<String, Object>> values = new LinkedHashMap<>();

    public void addValue(String columnName, String displayName, Object value)
    {
        // A repeated display name for the same column replaces the earlier value.
        values.computeIfAbsent(columnName, name -> new LinkedHashMap<>()).put(displayName, value);
    }

    public Map<String, Map<String, Object>> values()
    {
        return values;
    }
}
