/*
 * Fixes the flow for computing aggregates. getViewModel makes a fresh empty view model and hands
 * the config's per-column aggregation lists, with the caller's context, to a subclass's
 * fetchDataAndConstructModel to fill. It then returns that model, so the config is shared across
 * calls but each call gets its own model.
 */
package com.zoho.yali.component.table.aggregation;

import com.zoho.yali.config.UicontrolConfig;
import com.zoho.yali.config.defs.single_ds.AggregationConfig;
import com.zoho.yali.core.ds.twodimensional.TwoDContext;

import java.util.List;
import java.util.Map;

public abstract class AggregationController
{
    private final UicontrolConfig config;

    protected AggregationController(UicontrolConfig config)
    {
        this.config = config;
    }

    public AggregationViewModel getViewModel(TwoDContext context)
    {
        AggregationViewModel model = new AggregationViewModel();
        fetchDataAndConstructModel(config.aggregation(), context, model);
        return model;
    }

    protected abstract void fetchDataAndConstructModel(Map<String, List<AggregationConfig>> aggrConfig, TwoDContext twoDContext, AggregationViewModel aggregationViewModel);

    /**
     * Example: (amount, sum, true) gives amount_sum_distinct, and without distinct it gives
     * amount_sum.
     */
    protected String getColumnAlias(String columnName, String type, boolean isDistinct)
    {
        return columnName + "_" + type + (isDistinct ? "_distinct" : "");
    }
}
