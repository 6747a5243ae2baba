/**
 * Exports the configuration records and the aggregate-function enum, and depends on no other
 * project module.
 */
module com.zoho.yali.config
{
	exports com.zoho.yali.config;
	exports com.zoho.yali.config.defs.single_ds;
	exports com.zoho.yali.config.defs.single_ds.aggregation;
}
