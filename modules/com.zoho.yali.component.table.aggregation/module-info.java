/**
 * Exports the aggregation controller and view model, and needs the config and two-dimensional
 * context modules.
 */
module com.zoho.yali.component.table.aggregation
{
	requires com.zoho.yali.config;
	requires com.zoho.yali.core.ds.twodimensional;

	exports com.zoho.yali.component.table.aggregation;
}
